package recyclerview.animation;

import android.animation.ValueAnimator;
import android.view.View;

/** Stand-in for RecyclerView's FastScroller: state 1 showing, 2 shown, 3 hiding; the animator sets the bar's alpha. */
public class FastScroller {
    public int animationState;
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0f, 1f);

    public FastScroller(View scrollBar) {
        showHideAnimator.addUpdateListener(animation -> scrollBar.setAlpha((Float) animation.getAnimatedValue()));
    }
}
