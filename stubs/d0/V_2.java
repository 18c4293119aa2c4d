package d0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for RecyclerView's ViewHolder (renamed V_2): view a, flags j (4 invalid, 8 removed, 16
 * not recyclable, 256 detached for now), owner r, shadowed holder h and shadowing holder i.
 */
public class V_2 {
    public final View a;
    public int j;
    public RecyclerView r;
    public V_2 h;
    public V_2 i;
    private int notRecyclableCount;

    public V_2(View view) {
        a = view;
        view.setTag(this);
    }

    public boolean f() {
        return (j & 8) != 0;
    }

    // Not-recyclable requests nest; the flag clears when each has been taken back.
    public void n(boolean recyclable) {
        notRecyclableCount = recyclable ? Math.max(0, notRecyclableCount - 1) : notRecyclableCount + 1;
        j = notRecyclableCount == 0 ? j & ~16 : j | 16;
    }

    public boolean j() {
        return (j & 256) != 0;
    }
}
