package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Stand-in for AndroidX's BackStackRecord: one transaction that puts a fragment's view into its container. */
public final class BackStackRecord {
    final FragmentManager manager;
    int containerId;
    Fragment fragment;
    int op;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    // op 1 adds the fragment to the container, op 2 replaces what the container shows.
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.op = op;
    }

    // This manager keeps no back stack.
    public void disallowAddToBackStack() {
    }

    public void commitInternal(boolean allowStateLoss) {
        manager.enqueue(this);
    }

    void run() {
        ViewGroup container = manager.activity.findViewById(containerId);
        if (op == 2) {
            container.removeAllViews();
        }
        fragment.host = manager.activity;
        container.addView(fragment.onCreateView(LayoutInflater.from(manager.activity), container));
        manager.shown.put(containerId, fragment);
    }
}
