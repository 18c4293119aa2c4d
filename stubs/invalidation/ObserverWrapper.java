package invalidation;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/** Stand-in for Room's ObserverWrapper: tells its observer which of its tables were invalidated. */
public class ObserverWrapper {
    public final Set<Integer> tableIds;
    public final Consumer<Set<Integer>> observer;

    public ObserverWrapper(Set<Integer> tableIds, Consumer<Set<Integer>> observer) {
        this.tableIds = tableIds;
        this.observer = observer;
    }

    public void notifyTables(Set<Integer> invalidated) {
        Set<Integer> mine = new HashSet<>(tableIds);
        mine.retainAll(invalidated);
        if (!mine.isEmpty()) {
            observer.accept(mine);
        }
    }
}
