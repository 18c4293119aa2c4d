package androidx.activity;

import activity.BaseActivity;

/** Stand-in for AndroidX activity's fallback back-press hook (renamed g). */
public final class g {
    public static void e(BaseActivity activity) {
        activity.defaultBackPressed();
    }
}
