package recyclerview.animation;

import android.view.View;

import java.util.ArrayList;

/** Stand-in for DefaultItemAnimator's batch runner: type 0 moves, 1 changes, 2 additions. */
public final class PendingAnimationRunner implements Runnable {
    private final DefaultItemAnimator animator;
    private final ArrayList<?> batch;
    private final int type;

    public PendingAnimationRunner(DefaultItemAnimator animator, ArrayList<?> batch, int type) {
        this.animator = animator;
        this.batch = batch;
        this.type = type;
    }

    @Override
    public void run() {
        for (Object item : batch) {
            if (type == 0) {
                MoveInfo move = (MoveInfo) item;
                View view = move.holder.itemView;
                view.setTranslationX(move.deltaX);
                view.setTranslationY(move.deltaY);
                // No end listener is set, so finished animations are never reported;
                // DefaultItemAnimator dispatches add, move and change finished.
                view.animate().translationX(0f).translationY(0f).setDuration(animator.moveDuration).start();
            } else if (type == 1) {
                ChangeInfo change = (ChangeInfo) item;
                change.oldHolder.itemView.animate().alpha(0f).setDuration(animator.changeDuration).start();
                change.newHolder.itemView.setAlpha(0f);
                change.newHolder.itemView.animate().alpha(1f).setDuration(animator.changeDuration).start();
            } else {
                View view = ((ViewHolder) item).itemView;
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(animator.addDuration).start();
            }
        }
        batch.clear();
        (type == 0 ? animator.movesList : type == 1 ? animator.changesList : animator.additionsList).remove(batch);
    }
}
