package E4;

import java.util.function.Supplier;

/** Stand-in for Kotlin's Lazy (renamed g) as the OneSignal SDK uses it: a() makes the value once. */
public final class g {
    private final Supplier<Object> initializer;
    private Object value;

    public g(Supplier<Object> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object a() {
        if (value == null) {
            value = initializer.get();
        }
        return value;
    }
}
