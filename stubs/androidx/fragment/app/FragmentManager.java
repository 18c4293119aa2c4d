package androidx.fragment.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;

/** Stand-in for AndroidX's FragmentManager: runs committed transactions on the main thread. */
public class FragmentManager {
    final Activity activity;
    final ArrayList<BackStackRecord> pending = new ArrayList<>();
    final SparseArray<Fragment> shown = new SparseArray<>();

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public final Fragment findFragmentById(int id) {
        return shown.get(id);
    }

    final void enqueue(BackStackRecord transaction) {
        pending.add(transaction);
        if (pending.size() == 1) {
            new Handler(Looper.getMainLooper()).post(() -> execPendingActions(true));
        }
    }

    // Runs the pending transactions now.
    public final void execPendingActions(boolean allowStateLoss) {
        // allowStateLoss is ignored here; AndroidX's manager throws when it is false and the state
        // is already saved.
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
    }
}
