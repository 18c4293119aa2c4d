/*
 * On each broadcast it rechecks connectivity through Connectivity.isConnected, stores the result
 * and tells every listener in turn. notifyState can also be called on its own, to give one
 * listener the last known state. tag and listeners are set from outside, and listeners must be
 * non-null before the first broadcast because onReceive iterates over it directly.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

/**
 * Tells its listeners whether the device is connected each time connectivity changes.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    public String tag;
    public ArrayList<NetworkStateReceiverListener> listeners;
    // Null until the first broadcast: nothing is known yet.
    public Boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        connected = Connectivity.isConnected(context);
        Log.i(tag, "onReceive() - connected: " + connected);
        for (NetworkStateReceiverListener listener : listeners) {
            notifyState(listener);
        }
    }

    public void notifyState(NetworkStateReceiverListener listener) {
        if (connected == null) {
            return;
        }
        if (connected) {
            listener.networkAvailable();
        } else {
            listener.networkUnavailable();
        }
    }
}
