package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the fragment animation end action (renamed d): its container, view and effect. */
public final class d {
    /** Stand-in for a special effect that an animation completes. */
    public static final class Effect {
        public boolean completed;

        public void d() {
            completed = true;
        }
    }

    public final ViewGroup a;
    public final View b;
    public final Effect c;

    public d(ViewGroup container, View view, Effect effect) {
        a = container;
        b = view;
        c = effect;
    }
}
