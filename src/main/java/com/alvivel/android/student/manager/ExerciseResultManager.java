package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.ExerciseResult;

import com.alvivel.android.library.manager.BaseDao;
import registry.ManagerRegistry;

import java.sql.SQLException;

/**
 * Plain data access for exercise results keyed by String id. ExerciseManager reads single results
 * from it by id when it fills an exercise.
 */
public class ExerciseResultManager extends BaseDao<ExerciseResult, String> {
    public static ExerciseResultManager getInstance() {
        return (ExerciseResultManager) ManagerRegistry.get();
    }

    public ExerciseResultManager(Class<ExerciseResult> cls) throws SQLException {
        super(cls);
    }
}
