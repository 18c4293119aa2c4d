package settling;

import android.view.View;

import app.web.ActionRunnable;

/** Stand-in for BottomSheetBehavior's StateSettlingTracker: posts settling steps toward a target state. */
public class SettlingTracker {
    public final Object behavior;
    public final View sheet;
    public boolean settlingPosted;
    public int targetState;

    public SettlingTracker(Object behavior, View sheet) {
        this.behavior = behavior;
        this.sheet = sheet;
    }

    public void continueSettlingTo(int state) {
        // Unlike Material's tracker, no check that the sheet view exists first.
        targetState = state;
        if (!settlingPosted) {
            sheet.postOnAnimation(new ActionRunnable(8, this));
            settlingPosted = true;
        }
    }
}
