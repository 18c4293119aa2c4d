package tasks;

/** Stand-in for Play services' OnCanceledListener. */
public interface CancelListener {
    void onCanceled();
}
