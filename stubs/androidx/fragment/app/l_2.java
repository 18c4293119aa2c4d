package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

/** Stand-in for AndroidX's DialogFragment (renamed l_2): its dismiss listener U and dialog c0. */
public abstract class l_2 extends o_2 {
    public DialogInterface.OnDismissListener U;
    public Dialog c0;
}
