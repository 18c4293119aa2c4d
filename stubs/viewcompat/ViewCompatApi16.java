package viewcompat;

import android.view.View;

/** Stand-in for AndroidX's ViewCompat API 16 helpers: runs an action on the view's next frames. */
public final class ViewCompatApi16 {
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    public static void postOnAnimationDelayed(View view, Runnable action, long delayMillis) {
        view.postOnAnimationDelayed(action, delayMillis);
    }
}
