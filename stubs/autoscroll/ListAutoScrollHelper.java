package autoscroll;

import android.widget.ListView;

/** Stand-in for AndroidX's ListViewAutoScrollHelper: scrolls a list while a touch rests near its edge. */
public class ListAutoScrollHelper {
    public final ClampedScroller scroller = new ClampedScroller();
    public final ListView listTarget;
    public final ListView target;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public ListAutoScrollHelper(ListView list) {
        listTarget = list;
        target = list;
    }

    // True while the list can still scroll the way the scroller points.
    public boolean shouldAnimate() {
        float velocity = scroller.targetVelocityY;
        return velocity != 0 && listTarget.canScrollList(velocity > 0 ? 1 : -1);
    }
}
