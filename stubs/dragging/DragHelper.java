package dragging;

import android.view.View;
import android.widget.OverScroller;

import app.web.ActionRunnable;

/** Stand-in for AndroidX's ViewDragHelper: settles a captured view with a scroller. */
public class DragHelper {
    public int dragState;
    public final View capturedView;
    public final OverScroller scroller;

    public DragHelper(View capturedView) {
        this.capturedView = capturedView;
        scroller = new OverScroller(capturedView.getContext());
    }

    // One settling step; when the scroller is done, going idle is posted (ActionRunnable kind 10).
    public boolean continueSettling() {
        if (dragState == 2) {
            boolean moving = scroller.computeScrollOffset();
            capturedView.offsetTopAndBottom(scroller.getCurrY() - capturedView.getTop());
            if (!moving) {
                capturedView.post(new ActionRunnable(10, this));
            }
        }
        return dragState == 2;
    }

    public void setDragState(int state) {
        dragState = state;
    }
}
