package com.onesignal.debug;

/** Stand-in for OneSignal's LogLevel. */
public enum LogLevel {
    /**
     * OneSignal's LogLevel also has NONE, FATAL, ERROR, WARN, INFO and DEBUG.
     */
    VERBOSE
}
