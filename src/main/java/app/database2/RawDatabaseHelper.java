/*
 * Opens SQLite databases that may start from a file bundled as a raw resource, keeping one ORMLite
 * open helper per database name. On the first getInstance for a name, tableExists checks the file
 * for the given table. When the table is missing, copyRawResource and copyStream copy the bundled
 * file in, and the file's version is set to 1. The helper is then built with the upgrader's
 * version, so migration from 1 up to that version is handed to the upgrader. close drops the
 * cached helper, so the next getInstance repeats these checks.
 */
package app.database2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class RawDatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * One helper per database name. This plain HashMap is guarded by the class lock, which the
     * static synchronized getInstance holds and close takes explicitly.
     */
    protected static HashMap instances = new HashMap();
    protected final String databaseName;
    protected final DatabaseUpgrader upgrader;

    protected RawDatabaseHelper(Context context, String databaseName, int version, DatabaseUpgrader upgrader) {
        super(context, databaseName, null, version);
        this.databaseName = databaseName;
        this.upgrader = upgrader;
    }

    protected static String getDatabaseDir(Context context) {
        // Only the parent of the returned path is used, giving the app's database directory.
        return context.getDatabasePath("fake.db").getParentFile().getAbsolutePath();
    }

    public static synchronized RawDatabaseHelper getInstance(Context context, String databaseName, String tableName, int rawResId, DatabaseUpgrader upgrader) {
        int version = upgrader.getVersion();
        // The cache is keyed by database name alone, so later calls with another table, resource
        // or upgrader get the first helper.
        RawDatabaseHelper helper = (RawDatabaseHelper) instances.get(databaseName);
        if (helper == null) {
            ensureDirectory(getDatabaseDir(context));
            // openOrCreateDatabase below creates an empty file when none exists, so on first run
            // the table check fails and the copy follows; tableExists closes that handle.
            String path = getDatabaseDir(context) + File.separator + databaseName;
            // The bundled database is copied only when the table is not there yet
            if (!tableExists(SQLiteDatabase.openOrCreateDatabase(path, null), tableName)) {
                // A rawResId of zero or less skips the copy, leaving the file as it is but still
                // setting its version to 1.
                if (rawResId > 0) {
                    if (copyRawResource(context, rawResId, getDatabaseDir(context), databaseName) == null) {
                        // The partly written file is removed, so the next call starts again from
                        // no file.
                        new File(path).delete();
                        throw new IllegalStateException("Could not copy bundled database " + databaseName);
                    }
                }
                SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, 0);
                // Version 1 makes the open helper treat the file as existing, so it calls
                // onUpgrade from 1 to the upgrader's version instead of onCreate; with a target of
                // 1 no migration runs.
                database.setVersion(1);
                try {
                    database.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            helper = new RawDatabaseHelper(context, databaseName, version, upgrader);
            instances.put(databaseName, helper);
        }
        return helper;
    }

    protected static boolean ensureDirectory(String path) {
        boolean bool = false;
        File dir = new File(path);
        // True when mkdirs made the directory or it already exists as a directory; callers here
        // ignore the result.
        if ((dir.mkdirs()) || ((dir.exists()) && (dir.isDirectory())))
            bool = true;
        return bool;
    }

    protected static File copyRawResource(Context context, int rawResId, String dirPath, String fileName) {
        File result = null;
        File file = new File(dirPath, fileName);
        InputStream inputStream = null;
        try {
            ensureDirectory(dirPath);
            inputStream = context.getResources().openRawResource(rawResId);
            // result is set only when the copy succeeds, so a failed copy returns null.
            boolean copied = copyStream(file, inputStream);
            if (copied)
                result = file;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return result;
    }

    protected static boolean tableExists(SQLiteDatabase database, String tableName) {
        boolean res = false;
        // A null database or table name reports the table as absent.
        if ((database == null) || (tableName == null))
            return false;
        Cursor cursor = null;
        try {
            // The name is trimmed and bound as an argument; an error is thrown on, not taken for a
            // missing table, so a database that can't be read now is not overwritten.
            cursor = database.rawQuery("select count(*) as c from sqlite_master where type ='table' and name =?", new String[]{tableName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0)
                    res = true;
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed even on success, so callers must not reuse the handle they
            // passed in.
            database.close();
        }
        return res;
    }

    protected static boolean copyStream(File file, InputStream inputStream) {
        boolean res = false;
        FileOutputStream outputStream = null;
        try {
            // The FileOutputStream truncates an existing file, so a stale copy is overwritten.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            // Copies in 1024-byte chunks until read returns -1; a 3000-byte resource takes two
            // full chunks and one of 952 bytes.
            byte[] arr = new byte[1024];
            while (true) {
                int i = inputStream.read(arr, 0, 1024);
                if (i == -1)
                    break;
                outputStream.write(arr, 0, i);
                outputStream.flush();
            }
            // Any exception is printed and leaves res false, which copyRawResource turns into a
            // null result.
            res = true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }


    @Override
    public synchronized void close() {
        super.close();
        // Takes the class lock that getInstance uses, so removing the entry cannot interleave with
        // a lookup.
        synchronized (RawDatabaseHelper.class) {
            instances.remove(databaseName);
        }
    }

    /**
     * Left empty: getInstance sets version 1 on each file it prepares, so for those files the open
     * helper goes to onUpgrade instead of here.
     */
    @Override
    public void onCreate(SQLiteDatabase database,
                         ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Migration belongs entirely to the upgrader; this helper adds no steps of its own.
        upgrader.upgrade(database, connectionSource, oldVersion, newVersion);
    }
}
