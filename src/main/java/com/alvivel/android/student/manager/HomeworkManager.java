/*
 * Data-access object for Homework rows keyed by String that adds one bulk delete on top of the
 * queries and writes BaseDao provides.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.library.manager.BaseDao;
import com.alvivel.android.student.model.Homework;
import com.j256.ormlite.stmt.DeleteBuilder;
import provider.InstanceProvider;

import java.sql.SQLException;

public class HomeworkManager extends BaseDao<Homework, String> {

    public HomeworkManager(Class<Homework> clazz) throws SQLException {
        super(clazz);
    }

    public static HomeworkManager getInstance() {
        return InstanceProvider.get();
    }

    public void deleteWithoutExternalType() {
        DeleteBuilder<Homework, String> deleteBuilder = deleteBuilder();
        try {
            // Matches rows whose external_type is SQL NULL or the empty string; both tests are
            // needed because IS NULL does not match an empty string, and the delete runs as a
            // single statement.
            deleteBuilder.where().isNull("external_type").or().eq("external_type", "");
            deleteBuilder.delete();
        } catch (SQLException e) {
            // A SQLException is printed and not rethrown, so the caller cannot tell whether any
            // rows were deleted.
            e.printStackTrace();
        }
    }
}
