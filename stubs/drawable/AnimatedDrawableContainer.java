package drawable;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;

import app.web.ActionRunnable;

/** Stand-in for AndroidX's DrawableContainer fade: the drawable fades in from fadeStart over fadeDuration. */
public class AnimatedDrawableContainer extends ColorDrawable {
    public long fadeStart;
    public long fadeDuration = 200;

    public AnimatedDrawableContainer(int color) {
        super(color);
        setAlpha(0);
    }

    // One fade step; while the fade lasts, the next step is scheduled when asked (ActionRunnable kind 22).
    public void animate(boolean schedule) {
        long now = SystemClock.uptimeMillis();
        float done = Math.min(1f, Math.max(0f, (now - fadeStart) / (float) fadeDuration));
        setAlpha((int) (255 * done));
        if (schedule && done < 1f) {
            scheduleSelf(new ActionRunnable(22, this), now + 16);
        }
    }
}
