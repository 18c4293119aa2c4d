package androidx.lifecycle;

/**
 * Stand-in for AndroidX's ProcessLifecycleOwner (renamed A_2): c started and d resumed activities,
 * e pause sent, f stop sent, h its registry.
 */
public class A_2 {
    public int c;
    public int d;
    public boolean e;
    public boolean f;
    public final s_2 h = new s_2();
}
