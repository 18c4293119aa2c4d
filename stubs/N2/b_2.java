package N2;

import android.content.Context;

import m3.c_2;

/** Stand-in for the OneSignal SDK (renamed b_2): records what the app asks of it and sends nothing. */
public final class b_2 {
    public Context context;
    public String appId;
    public final Debug debug = new Debug();
    public final Notifications notifications = new Notifications();

    public static final class Debug {
        public c_2 logLevel;

        public void setLogLevel(c_2 logLevel) {
            this.logLevel = logLevel;
        }
    }

    public static final class Notifications {
        public boolean permissionRequested;

        public void requestPermission(boolean fallbackToSettings, a_2 continuation) {
            permissionRequested = true;
        }
    }

    public Debug getDebug() {
        return debug;
    }

    public void initWithContext(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public Notifications getNotifications() {
        return notifications;
    }
}
