package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Stand-in for AndroidX's SwipeRefreshLayout: pulling its content down far enough starts a refresh. */
public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    public boolean refreshing;
    public int[] colors;
    private OnRefreshListener listener;
    private float downY = -1;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag; SwipeRefreshLayout also shows or hides its spinner.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setColorSchemeColors(int... colors) {
        this.colors = colors;
    }

    // A pull starts only when the content is scrolled to its top.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = getChildCount() > 0 && getChildAt(0).canScrollVertically(-1) ? -1 : event.getY();
        }
        return downY >= 0 && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() > downY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && downY >= 0 && !refreshing
                && event.getY() - downY > 64 * getResources().getDisplayMetrics().density) {
            refreshing = true;
            // Throws NullPointerException when no listener was set, where SwipeRefreshLayout skips
            // a null listener.
            listener.onRefresh();
        }
        return downY >= 0;
    }
}
