package safemap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/** Stand-in for AndroidX's SafeIterableMap iterator: walks a snapshot, so entries may come and go meanwhile. */
public final class MapIterator<K, V> implements Iterator<Map.Entry<K, V>> {
    private final Iterator<Map.Entry<K, V>> snapshot;

    public MapIterator(Map<K, V> map) {
        // Unlike SafeIterableMap's iterator, this still yields entries removed later and misses
        // ones added later.
        snapshot = new ArrayList<>(map.entrySet()).iterator();
    }

    @Override
    public boolean hasNext() {
        return snapshot.hasNext();
    }

    @Override
    public Map.Entry<K, V> next() {
        return snapshot.next();
    }
}
