package tasks;

/** Stand-in for Play services' on-canceled completion listener: the listener it tells, under its lock. */
public class CancellationNotifier {
    public final Object lock = new Object();
    public Object listener;
}
