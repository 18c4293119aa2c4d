package builders;

import java.util.AbstractSet;
import java.util.HashSet;
import java.util.Iterator;

/** Stand-in for Kotlin's SetBuilder over a hash set: it takes ids until it is built. */
public class HashSetBuilder extends AbstractSet<Integer> {
    public final HashSet<Integer> backing = new HashSet<>();
    public boolean built;

    /**
     * Only add checks built here; Kotlin's SetBuilder also rejects removals once built.
     */
    @Override
    public boolean add(Integer id) {
        if (built) {
            throw new UnsupportedOperationException();
        }
        return backing.add(id);
    }

    @Override
    public Iterator<Integer> iterator() {
        return backing.iterator();
    }

    @Override
    public int size() {
        return backing.size();
    }
}
