package androidx.lifecycle;

/** Stand-in for AndroidX's LiveData (renamed x_2): a value posted into slot f under lock a, set by e. */
public class x_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public Object value;

    public void e(Object value) {
        this.value = value;
    }
}
