/*
 * Opens a per-user database through RawDatabaseHelper.getInstance with the app context, the user
 * ID, the name "User", the given version and a new DatabaseUpgrader.
 */
package app.database;

import app.database2.RawDatabaseHelper;

import com.alvivel.android.student.App;

public abstract class UserDatabase extends RawDatabaseHelper {
    public static synchronized RawDatabaseHelper openUserDatabase(final String userID, int version) {
        return RawDatabaseHelper.getInstance(App.getContext(), userID, "User", version, new DatabaseUpgrader());
    }

    protected UserDatabase() {
        super(null, null, 0, null);
    }
}
