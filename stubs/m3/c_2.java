package m3;

/** Stand-in for OneSignal's LogLevel (renamed c_2). */
public enum c_2 {
    VERBOSE
}
