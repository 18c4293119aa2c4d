package sqlite;

import android.database.sqlite.SQLiteStatement;

/** Stand-in for AndroidX's SupportSQLiteStatement over a framework statement. */
public class SqlStatement {
    public final SQLiteStatement statement;

    public SqlStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
