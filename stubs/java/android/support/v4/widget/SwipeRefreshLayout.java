// Stand-in for the Android support library's SwipeRefreshLayout (no registry serves it): a frame that keeps its
// refreshing state.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private boolean refreshing;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshing(boolean refreshing) {
        // Only stored. No spinner is shown, unlike the library.
        this.refreshing = refreshing;
    }
}
