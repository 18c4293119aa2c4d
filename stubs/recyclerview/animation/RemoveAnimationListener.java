package recyclerview.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/** Stand-in for DefaultItemAnimator's removal listener: a faded-out holder is handed to D_2.c. */
public final class RemoveAnimationListener extends AnimatorListenerAdapter {
    private final DefaultItemAnimator animator;
    private final ViewHolder holder;
    private final ViewPropertyAnimator animation;
    private final View view;

    public RemoveAnimationListener(DefaultItemAnimator animator, ViewHolder holder, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    /**
     * Unlike DefaultItemAnimator, no start callback is made here, so the removal is never reported
     * as starting.
     */
    @Override
    public void onAnimationEnd(Animator ignored) {
        animation.setListener(null);
        view.setAlpha(1f);
        animator.removeAnimations.remove(holder);
        animator.c(holder);
    }
}
