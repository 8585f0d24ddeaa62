/*
 * Stores exercises and attaches each one's result, found through the exercise-result link table.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.Exercise;
import com.alvivel.android.student.model.ExerciseResultRel;

import com.alvivel.android.library.manager.BaseDao;
import app.util3.CollectionUtils;
import registry.ManagerRegistry;

import java.sql.SQLException;
import java.util.List;

public class ExerciseManager extends BaseDao<Exercise, String> {
    public static ExerciseManager getInstance() {
        return (ExerciseManager) ManagerRegistry.get();
    }

    public ExerciseManager(Class<Exercise> cls) throws SQLException {
        super(cls);
    }

    /**
     * Nothing is filled automatically on load, so callers invoke this after fetching the exercise.
     */
    public void fillExerciseResult(Exercise exercise) {
        if (exercise == null) {
            return;
        }
        // Only the first link is used. With no link, the exercise's result is left unchanged.
        List rels = ExerciseResultRelManager.getInstance().queryForEq("exercise_id", exercise.getId());
        if (CollectionUtils.isNotEmpty(rels)) {
            exercise.setExerciseResult(ExerciseResultManager.getInstance().queryForId(((ExerciseResultRel) rels.get(0)).getExerciseResultId()));
        }
    }
}
