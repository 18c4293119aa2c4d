package recyclerview.animation;

/** Stand-in for DefaultItemAnimator's ChangeInfo: the holder that fades out and the one that fades in. */
public final class ChangeInfo {
    public final ViewHolder oldHolder;
    public final ViewHolder newHolder;

    public ChangeInfo(ViewHolder oldHolder, ViewHolder newHolder) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
    }
}
