package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Stand-in for AndroidX's BackStackRecord (renamed a_2): one transaction that puts a fragment's view into its container. */
public final class a_2 {
    final E_2 manager;
    int containerId;
    o_2 fragment;
    int op;

    public a_2(E_2 manager) {
        this.manager = manager;
    }

    // op 1 adds the fragment to the container, op 2 replaces what the container shows.
    public void f(int containerId, o_2 fragment, String tag, int op) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.op = op;
    }

    // disallowAddToBackStack: this manager keeps no back stack.
    public a_2 c() {
        return this;
    }

    public int e(boolean allowStateLoss) {
        manager.enqueue(this);
        return -1;
    }

    void run() {
        ViewGroup container = manager.activity.findViewById(containerId);
        if (op == 2) {
            container.removeAllViews();
        }
        fragment.host = manager.activity;
        container.addView(fragment.r(LayoutInflater.from(manager.activity), container));
        manager.shown.put(containerId, fragment);
    }
}
