package androidx.fragment.app;

import android.app.Activity;

/** Stand-in for AndroidX's FragmentManager under its own name; E_2 holds what it does. */
public class FragmentManager extends E_2 {
    public FragmentManager(Activity activity) {
        super(activity);
    }
}
