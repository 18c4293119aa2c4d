/*
 * Receives one of two calls from NetworkStateReceiver each time it learns the connection state.
 */
package network;

public interface NetworkStateReceiverListener {
    void networkAvailable();

    void networkUnavailable();
}
