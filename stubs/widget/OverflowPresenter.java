package widget;

import android.view.View;
import android.widget.PopupMenu;

/** Stand-in for AppCompat's ActionMenuPresenter: shows the overflow items in a popup at its button. */
public class OverflowPresenter {
    public final PopupMenu overflow;

    public OverflowPresenter(View overflowButton) {
        overflow = new PopupMenu(overflowButton.getContext(), overflowButton);
    }

    /**
     * Unlike ActionMenuPresenter, this shows the popup every time, with no checks and no boolean
     * result.
     */
    public void showOverflowMenu() {
        overflow.show();
    }
}
