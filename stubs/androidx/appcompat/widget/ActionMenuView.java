package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import widget.OverflowPresenter;

/** Stand-in for AppCompat's ActionMenuView: its overflow presenter v. */
public class ActionMenuView extends LinearLayout {
    public OverflowPresenter v;

    public ActionMenuView(Context context) {
        super(context);
    }
}
