// Stand-in for the Android support library's Fragment (no registry serves it): the platform Fragment.
package android.support.v4.app;

/**
 * Unlike the library's Fragment, this is a platform Fragment.
 */
public class Fragment extends android.app.Fragment {
}
