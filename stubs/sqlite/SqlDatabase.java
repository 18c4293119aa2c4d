package sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import shared.Payload;

/**
 * Stand-in for Room's database, its open helper and its writable connection in one, over a
 * framework SQLiteDatabase.
 */
public class SqlDatabase {
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
    public final SQLiteDatabase db;

    public SqlDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public SqlDatabase openHelper() {
        return this;
    }

    public SqlDatabase getWritableDatabase() {
        return this;
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    /**
     * No arguments are bound, unlike Room, which binds the query's arguments.
     */
    public Cursor query(Payload query) {
        return db.rawQuery(query.sql, null);
    }
}
