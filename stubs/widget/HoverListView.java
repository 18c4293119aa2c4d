package widget;

import android.content.Context;
import android.widget.ListView;

/** Stand-in for AndroidX's DropDownListView: drawable state waits while a hover is being resolved. */
public class HoverListView extends ListView {
    public Runnable resolveHoverRunnable;

    public HoverListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        // Unlike DropDownListView, no selector update follows the super call.
        if (resolveHoverRunnable == null) {
            super.drawableStateChanged();
        }
    }
}
