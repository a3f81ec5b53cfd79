// Stand-in for the Android support library's AppCompatActivity (no registry serves it): the platform Activity,
// its action bar and its fragment manager.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {

    /**
     * Returns the platform ActionBar, not the library's own ActionBar type.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
