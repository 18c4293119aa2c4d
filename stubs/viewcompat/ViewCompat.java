package viewcompat;

import java.util.WeakHashMap;

/** Stand-in for AndroidX's ViewCompat: its map of view property animators. */
public final class ViewCompat {
    public static final WeakHashMap viewPropertyAnimatorMap = new WeakHashMap();
}
