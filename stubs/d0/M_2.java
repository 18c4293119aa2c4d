package d0;

import java.util.ArrayList;

/** Stand-in for RecyclerView's Recycler (renamed M_2): scrapped holders and the pool of recycled ones. */
public final class M_2 {
    public final ArrayList<V_2> scrap = new ArrayList<>();
    public final ArrayList<V_2> pool = new ArrayList<>();

    public void j(V_2 holder) {
        scrap.remove(holder);
    }

    public void g(V_2 holder) {
        holder.r = null;
        pool.add(holder);
    }
}
