package api;

/** Stand-in for a Play services API client: keeps why it was disconnected. */
public class ApiClient {
    public String disconnectReason;

    public void disconnect(String reason) {
        disconnectReason = reason;
    }
}
