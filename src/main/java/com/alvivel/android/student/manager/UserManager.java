package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.User;

import com.alvivel.android.library.manager.BaseDao;
import registry.ManagerRegistry;

import java.sql.SQLException;

/**
 * Plain data access for users keyed by String id, reached through getInstance, which casts the
 * registry's instance to this type.
 */
public class UserManager extends BaseDao<User, String> {
    public static UserManager getInstance() {
        return (UserManager) ManagerRegistry.get();
    }

    public UserManager(Class<User> cls) throws SQLException {
        super(cls);
    }
}
