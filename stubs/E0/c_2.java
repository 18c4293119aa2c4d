package E0;

import android.view.View;

import java.util.ArrayList;

/** Stand-in for RecyclerView's ChildHelper (renamed c_2): callback d_2, bucket e and the hidden views. */
public final class c_2 {
    public final Object d_2;
    public final Object e;
    public final ArrayList<View> hidden = new ArrayList<>();

    public c_2(Object callback, Object bucket) {
        d_2 = callback;
        e = bucket;
    }

    public void T(View view) {
        hidden.remove(view);
    }
}
