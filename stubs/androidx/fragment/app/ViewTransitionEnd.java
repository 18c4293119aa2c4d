package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the fragment animation end action: its container, view and animation info. */
public final class ViewTransitionEnd {
    /** Stand-in for the animation info whose special effect an animation completes. */
    public static final class AnimationInfo {
        public boolean completed;

        public void completeSpecialEffect() {
            completed = true;
        }
    }

    public final ViewGroup container;
    public final View view;
    public final AnimationInfo animationInfo;

    public ViewTransitionEnd(ViewGroup container, View view, AnimationInfo animationInfo) {
        this.container = container;
        this.view = view;
        this.animationInfo = animationInfo;
    }
}
