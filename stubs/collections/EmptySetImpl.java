package collections;

import java.util.Collections;
import java.util.Set;

/** Stand-in for Kotlin's EmptySet. */
public final class EmptySetImpl {
    public static final Set INSTANCE = Collections.emptySet();
}
