package playservices;

import services.ConnectionStatus;

/** Stand-in for a Play services sign-in connection and the callback it reports to. */
public class SignInConnection {
    public static class Callback {
        public ConnectionStatus result;

        public void reportResult(ConnectionStatus status) {
            result = status;
        }
    }

    public final Callback callback = new Callback();
}
