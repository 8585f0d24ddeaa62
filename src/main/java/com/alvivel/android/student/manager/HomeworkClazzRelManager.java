/*
 * Data-access object for HomeworkClazzRel rows keyed by Integer, relying on BaseDao for queries
 * and writes, with a static getInstance that defers to InstanceProvider.get().
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.library.manager.BaseDao;
import com.alvivel.android.student.model.HomeworkClazzRel;
import provider.InstanceProvider;

import java.sql.SQLException;

public class HomeworkClazzRelManager extends BaseDao<HomeworkClazzRel, Integer> {

    public HomeworkClazzRelManager(Class<HomeworkClazzRel> clazz) throws SQLException {
        super(clazz);
    }

    public static HomeworkClazzRelManager getInstance() {
        return InstanceProvider.get();
    }

}
