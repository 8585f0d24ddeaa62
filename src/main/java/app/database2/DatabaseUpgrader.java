/*
 * Supplies the target schema version and the migration that RawDatabaseHelper runs when an opened
 * database is older.
 */
package app.database2;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

public interface DatabaseUpgrader {
    public abstract int getVersion();

    public abstract void upgrade(SQLiteDatabase database,
                                 ConnectionSource connectionSource, int oldVersion,
                                 int newVersion);
}
