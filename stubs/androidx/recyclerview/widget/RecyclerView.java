package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import d0.M_2;
import d0.V_2;
import d0.b_2;
import d0.y_2;
import recyclerview.animation.DefaultItemAnimator;
import recyclerview.animation.ItemAnimator;

/**
 * Stand-in for AndroidX's RecyclerView: item animator J, child helper g, recycler d_2, and k0 set
 * while the animator's run is posted.
 */
public class RecyclerView extends ViewGroup {
    public ItemAnimator J = new DefaultItemAnimator();
    public final E0.c_2 g = new E0.c_2(new H2.c_2(this), new b_2());
    public final M_2 d_2 = new M_2();
    public boolean k0;
    private int interceptDepth;

    public RecyclerView(Context context) {
        super(context);
        J.a = new y_2(this);
    }

    public static V_2 I(View view) {
        return (V_2) view.getTag();
    }

    // The holder's position among the children.
    public int F(V_2 holder) {
        return indexOfChild(holder.a);
    }

    public void a0() {
        interceptDepth++;
    }

    public void b0(boolean layout) {
        if (--interceptDepth == 0 && layout) {
            requestLayout();
        }
    }

    @Override
    public void removeDetachedView(View child, boolean animate) {
        super.removeDetachedView(child, animate);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
