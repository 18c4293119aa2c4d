package com.onesignal;

/** Stand-in for OneSignal's Continue: none() is a continuation that ignores its result. */
public final class Continue {
    public static Continue none() {
        return new Continue();
    }
}
