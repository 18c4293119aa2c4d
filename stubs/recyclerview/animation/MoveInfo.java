package recyclerview.animation;

/** Stand-in for DefaultItemAnimator's MoveInfo: a holder and the offset it moves back from. */
public final class MoveInfo {
    public final ViewHolder holder;
    public final int deltaX;
    public final int deltaY;

    public MoveInfo(ViewHolder holder, int deltaX, int deltaY) {
        this.holder = holder;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }
}
