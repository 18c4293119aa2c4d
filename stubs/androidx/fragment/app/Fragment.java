package androidx.fragment.app;

/** Stand-in for AndroidX's Fragment under its own name; o_2 holds what it does. */
public abstract class Fragment {
}
