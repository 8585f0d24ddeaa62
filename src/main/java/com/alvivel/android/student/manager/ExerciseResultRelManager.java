package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.ExerciseResultRel;

import registry.ManagerRegistry;

import java.sql.SQLException;

/**
 * Data access for exercise-to-result link rows, keyed by Integer. ExerciseManager reads these rows
 * by exercise_id and uses the first match.
 */
public class ExerciseResultRelManager extends StudentBaseManager<ExerciseResultRel, Integer> {
    public static ExerciseResultRelManager getInstance() {
        return (ExerciseResultRelManager) ManagerRegistry.get();
    }

    public ExerciseResultRelManager(Class<ExerciseResultRel> cls) throws SQLException {
        super(cls);
    }
}
