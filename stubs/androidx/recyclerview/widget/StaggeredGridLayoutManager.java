package androidx.recyclerview.widget;

/** Stand-in for AndroidX's StaggeredGridLayoutManager: its spans' start lines and the gap check v0. */
public class StaggeredGridLayoutManager {
    public final RecyclerView recyclerView;
    public final int[] spanStarts;

    public StaggeredGridLayoutManager(RecyclerView recyclerView, int[] spanStarts) {
        this.recyclerView = recyclerView;
        this.spanStarts = spanStarts;
    }

    // Spans that start at different lines leave a gap: a new layout is asked for.
    public boolean v0() {
        for (int start : spanStarts) {
            if (start != spanStarts[0]) {
                recyclerView.requestLayout();
                return true;
            }
        }
        return false;
    }
}
