package services;

/** Stand-in for Play services' ConnectionResult: a status code. */
public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
