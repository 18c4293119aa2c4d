package wakelock;

import android.content.Context;
import android.os.PowerManager;

import java.util.ArrayList;

/** Stand-in for Play services' WakeLock: a counted partial wake lock whose holds may carry tokens. */
public class TimedWakeLock {
    public final Object lock = new Object();
    public final String tag;
    public int acquireCount;
    public final ArrayList<String> tokens = new ArrayList<>();
    public final PowerManager.WakeLock wakeLock;

    public TimedWakeLock(Context context, String tag) {
        this.tag = tag;
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        wakeLock.setReferenceCounted(false);
    }

    // A null token is a hold without a token.
    public void acquire(String token) {
        // Unlike Play services' WakeLock, whose acquire can take a timeout, a hold here lasts
        // until it is released.
        synchronized (lock) {
            if (token != null) {
                tokens.add(token);
            }
            if (acquireCount++ == 0) {
                wakeLock.acquire();
            }
        }
    }

    public boolean isHeld() {
        synchronized (lock) {
            return acquireCount > 0;
        }
    }

    public void releaseHeldTokens() {
        synchronized (lock) {
            while (!tokens.isEmpty()) {
                tokens.remove(0);
                release();
            }
        }
    }

    public void release() {
        synchronized (lock) {
            if (acquireCount > 0 && --acquireCount == 0) {
                wakeLock.release();
            }
        }
    }
}
