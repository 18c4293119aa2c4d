/*
 * isOnline is another name for the inherited Connectivity.isConnected.
 */
package util;

import android.content.Context;

import network.Connectivity;

public final class NetworkUtils extends Connectivity {
    public static boolean isOnline(Context context) {
        return isConnected(context);
    }
}
