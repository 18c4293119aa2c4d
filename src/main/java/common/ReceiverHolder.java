/*
 * A single static slot for the network receiver, shared by any code that reaches it.
 */
package common;

import network.NetworkStateReceiver;

// Keeps the network receiver that MainActivity registers in onResume and unregisters in onPause.
public final class ReceiverHolder {
    public static NetworkStateReceiver networkStateReceiver;
}
