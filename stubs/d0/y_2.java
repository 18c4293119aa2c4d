package d0;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for RecyclerView's item animator listener (renamed y_2): the RecyclerView it reports to. */
public final class y_2 {
    public final RecyclerView a;

    public y_2(RecyclerView recyclerView) {
        a = recyclerView;
    }
}
