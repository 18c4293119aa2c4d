package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for AppCompat's Toolbar: its menu view c. */
public class Toolbar extends FrameLayout {
    public ActionMenuView c;

    public Toolbar(Context context) {
        super(context);
    }
}
