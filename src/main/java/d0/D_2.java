/*
 * Abstract base with four abstract hooks for subclasses. Its two concrete methods take a holder
 * and act on bits in the holder's j flags. b may hand the holder to the RecyclerView in its r
 * field. c works through the RecyclerView reached via field a, taking the holder's view out
 * through that view's child helper and cache.
 */
package d0;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class D_2 {
    public y_2 a;
    public ArrayList b;
    public long c;
    public long d;
    public long e;
    public long f;

    /**
     * Calls holder.r.F(holder) only when holder.f() is false, bit 4 of holder.j is clear and r is
     * non-null; otherwise it does nothing.
     */
    public static void b(V_2 holder) {
        int flags = holder.j;
        if (!holder.f() && (flags & 4) == 0) {
            RecyclerView recyclerView = holder.r;
            if (recyclerView != null) {
                recyclerView.F(holder);
            }
        }
    }

    public abstract boolean a(V_2 holder, V_2 otherHolder, O.q_2 info, O.q_2 otherInfo);

    public abstract void d(V_2 holder);

    public abstract void e();

    public abstract boolean f();

    /**
     * Does nothing when field a is null. Otherwise it calls holder.n(true), drops h when i is
     * already null, and clears i. Unless bit 16 of holder.j is set, it then runs the removal steps
     * below.
     */
    public final void c(V_2 holder) {
        boolean removed;
        y_2 listener = this.a;
        if (listener != null) {
            holder.n(true);
            if (holder.h != null && holder.i == null) {
                holder.h = null;
            }
            holder.i = null;
            // Detach the holder's view from its RecyclerView unless the flag forbids it
            if ((holder.j & 16) == 0) {
                RecyclerView recyclerView = listener.a;
                recyclerView.a0();
                E0.c_2 helper = recyclerView.g;
                H2.c_2 host = (H2.c_2) helper.d_2;
                ViewGroup parent = (RecyclerView) host.d;
                View view = holder.a;
                int indexOfChild = parent.indexOfChild(view);
                // An index of -1 means the view is not a direct child, so only helper.T runs. For
                // a real child, the flag at that index in helper.e decides: if set, it is cleared
                // and T and host.Z run; if clear, nothing is removed.
                if (indexOfChild == -1) {
                    helper.T(view);
                    removed = true;
                } else {
                    b_2 indexFlags = (b_2) helper.e;
                    if (indexFlags.d(indexOfChild)) {
                        indexFlags.f(indexOfChild);
                        helper.T(view);
                        host.Z(indexOfChild);
                        removed = true;
                    } else {
                        removed = false;
                    }
                }
                if (removed) {
                    V_2 removedHolder = RecyclerView.I(view);
                    M_2 cache = recyclerView.d_2;
                    cache.j(removedHolder);
                    cache.g(removedHolder);
                }
                // Every path through this block reaches b0 after the a0 call at its start, so the
                // two stay paired. A removed view's holder was already passed to cache.j and
                // cache.g.
                recyclerView.b0(!removed);
                if (removed || !holder.j()) {
                    return;
                }
                // Reached only when nothing was removed and holder.j() returned true.
                recyclerView.removeDetachedView(view, false);
            }
        }
    }
}
