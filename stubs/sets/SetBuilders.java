package sets;

import builders.HashSetBuilder;

/** Stand-in for Kotlin's set builder functions: build() makes the set read-only. */
public final class SetBuilders {
    public static HashSetBuilder build(HashSetBuilder builder) {
        builder.built = true;
        return builder;
    }
}
