/*
 * A dialog button listener whose only action is dismissing the dialog; it ignores which button was
 * pressed.
 */
package ui;

import android.content.DialogInterface;

// "No" in the exit dialog: closes the dialog and stays in the app.
public final class ExitCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
