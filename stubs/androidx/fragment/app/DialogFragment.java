package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

/** Stand-in for AndroidX's DialogFragment: its dismiss listener and dialog. */
public abstract class DialogFragment extends Fragment {
    public DialogInterface.OnDismissListener mOnDismissListener;
    public Dialog mDialog;
}
