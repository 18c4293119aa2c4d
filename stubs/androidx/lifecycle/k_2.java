package androidx.lifecycle;

/** Stand-in for AndroidX's Lifecycle.Event (renamed k_2). */
public enum k_2 {
    /**
     * Lifecycle.Event also has ON_CREATE, ON_START, ON_RESUME, ON_DESTROY and ON_ANY.
     */
    ON_PAUSE,
    ON_STOP
}
