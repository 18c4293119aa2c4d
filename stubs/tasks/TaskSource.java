package tasks;

/** Stand-in for Play services' TaskCompletionSource: a pending task can be failed once. */
public class TaskSource {
    public boolean complete;
    public Exception exception;

    /**
     * Unlike Play services, completing here notifies no listeners.
     */
    public synchronized boolean trySetException(Exception exception) {
        if (complete) {
            return false;
        }
        complete = true;
        this.exception = exception;
        return true;
    }
}
