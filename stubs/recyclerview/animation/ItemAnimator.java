package recyclerview.animation;

import d0.D_2;

/** Stand-in for RecyclerView's ItemAnimator under its own name; D_2 holds what it does. */
public abstract class ItemAnimator extends D_2 {
    public long addDuration = 120;
    public long removeDuration = 120;
    public long moveDuration = 250;
    public long changeDuration = 250;
}
