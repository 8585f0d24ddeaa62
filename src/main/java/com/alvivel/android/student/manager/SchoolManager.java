/*
 * Data-access object for School rows keyed by String, adding only a getInstance that defers to
 * InstanceProvider.get().
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.library.manager.BaseDao;
import com.alvivel.android.student.model.School;
import provider.InstanceProvider;

import java.sql.SQLException;

public class SchoolManager extends BaseDao<School, String> {

    public SchoolManager(Class<School> clazz) throws SQLException {
        super(clazz);
    }

    public static SchoolManager getInstance() {
        return InstanceProvider.get();
    }
}
