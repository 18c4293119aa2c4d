/*
 * On a click, it finishes the target activity whatever button was pressed. target must be an
 * Activity, or the cast throws ClassCastException.
 */
package ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Kind 1: "Yes" in the exit dialog closes the app.
 */
public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ExitConfirmListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Activity) target).finish();
    }
}
