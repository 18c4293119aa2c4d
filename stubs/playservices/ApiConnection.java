package playservices;

import api.ApiClient;

/** Stand-in for a Play services API connection to its client. */
public class ApiConnection {
    public ApiClient client;
    public boolean connected;

    public void handleConnected() {
        connected = true;
    }
}
