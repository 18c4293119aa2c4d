package androidx.fragment.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;

/** Stand-in for AndroidX's FragmentManager (renamed E_2): runs committed transactions on the main thread. */
public class E_2 {
    final Activity activity;
    final ArrayList<a_2> pending = new ArrayList<>();
    final SparseArray<o_2> shown = new SparseArray<>();

    public E_2(Activity activity) {
        this.activity = activity;
    }

    public final Fragment findFragmentById(int id) {
        return shown.get(id);
    }

    final void enqueue(a_2 transaction) {
        pending.add(transaction);
        if (pending.size() == 1) {
            new Handler(Looper.getMainLooper()).post(() -> w(true));
        }
    }

    // Runs the pending transactions now; true when there were any.
    public final boolean w(boolean allowStateLoss) {
        boolean ran = !pending.isEmpty();
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
        return ran;
    }
}
