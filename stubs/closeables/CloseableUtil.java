package closeables;

import java.io.Closeable;
import java.io.IOException;

/** Stand-in for Kotlin's closeFinally: closes, keeping a close failure with the original one. */
public final class CloseableUtil {
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (IOException | RuntimeException e) {
            // With a null cause a close failure ends in NullPointerException; Kotlin rethrows it.
            cause.addSuppressed(e);
        }
    }
}
