package invalidation;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import safemap.MapIterator;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;

/** Stand-in for Room's InvalidationTracker: tables flagged in room_table_modification_log reach the observers. */
public class TableChangeTracker {
    public static final class ObserverMap extends LinkedHashMap<Object, ObserverWrapper> {
        public MapIterator<Object, ObserverWrapper> iterator() {
            return new MapIterator<>(this);
        }
    }

    public final SqlDatabase database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean();
    public final ObserverMap observerMap = new ObserverMap();
    public SqlStatement cleanupStatement;

    public TableChangeTracker(SqlDatabase database) {
        this.database = database;
    }

    // Makes the log table and its cleanup statement on first use.
    public boolean ensureInitialized() {
        if (cleanupStatement == null) {
            database.db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log"
                    + " (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            cleanupStatement = new SqlStatement(database.db.compileStatement(
                    "UPDATE room_table_modification_log SET invalidated = ? WHERE invalidated = ?"));
            cleanupStatement.statement.bindLong(1, 0);
            cleanupStatement.statement.bindLong(2, 1);
        }
        // Always true here; Room's tracker returns false while the database is closed or not yet
        // initialized.
        return true;
    }
}
