package com.onesignal;

import android.content.Context;

import com.onesignal.debug.LogLevel;

/** Stand-in for the OneSignal SDK: records what the app asks of it and sends nothing. */
public final class OneSignal {
    public static String appId;
    public static final Debug debug = new Debug();
    public static final Notifications notifications = new Notifications();

    public static final class Debug {
        public LogLevel logLevel;

        public void setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
        }
    }

    public static final class Notifications {
        public boolean permissionRequested;

        /**
         * Ignores both arguments and never calls the continuation; the SDK reports the outcome
         * through it.
         */
        public void requestPermission(boolean fallbackToSettings, Continue continuation) {
            permissionRequested = true;
        }
    }

    public static Debug getDebug() {
        return debug;
    }

    public static void initWithContext(Context context, String appId) {
        OneSignal.appId = appId;
    }

    public static Notifications getNotifications() {
        return notifications;
    }
}
