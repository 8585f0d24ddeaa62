package com.alvivel.android.student.manager;

import com.alvivel.android.library.manager.BaseDao;

import java.sql.SQLException;

/**
 * Passes the entity class to BaseDao and adds nothing; the link-table managers extend it.
 */
public class StudentBaseManager<T, ID> extends BaseDao<T, ID> {
    public StudentBaseManager(Class<T> cls) throws SQLException {
        super(cls);
    }
}
