package H2;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for ChildHelper's callback into its RecyclerView d (renamed c_2). */
public final class c_2 {
    public final Object d;

    public c_2(RecyclerView recyclerView) {
        d = recyclerView;
    }

    public void Z(int index) {
        ((RecyclerView) d).removeViewAt(index);
    }
}
