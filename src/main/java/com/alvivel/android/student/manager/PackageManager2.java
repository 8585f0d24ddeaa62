/*
 * Data-access object for Package rows that attaches a package's exercises whenever one is fetched
 * by id, reading the package-exercise relation rows and loading each exercise through
 * ExerciseManager.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.library.manager.BaseDao;
import com.alvivel.android.student.model.Exercise;
import com.alvivel.android.student.model.Package;
import com.alvivel.android.student.model.PackageExerciseRel;
import app.util3.CollectionUtils;
import provider.InstanceProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PackageManager2 extends BaseDao<Package, String> {

    public PackageManager2(Class<Package> clazz) throws SQLException {
        super(clazz);
    }

    public static PackageManager2 getInstance() {
        return InstanceProvider.get();
    }

    public void loadExercises(Package plan) {
        if (plan == null) {
            return;
        }
        // Each relation row's exercise is loaded by id and has its result filled by
        // ExerciseManager, keeping relation order. With no relation rows, the package's exercise
        // list is left untouched rather than set to an empty list.
        List<PackageExerciseRel> packageExerciseRelList = PackageExerciseRelManager.getInstance().queryForEq("package_id", plan.getId());
        if (CollectionUtils.isNotEmpty(packageExerciseRelList)) {
            List<Exercise> exerciseList = new ArrayList<>();
            for (PackageExerciseRel rel : packageExerciseRelList) {
                Exercise exercise = ExerciseManager.getInstance().queryForId(rel.getExerciseId());
                ExerciseManager.getInstance().fillExerciseResult(exercise);
                exerciseList.add(exercise);
            }
            plan.setExercises(exerciseList);
        }
    }

    @Override
    public Package queryForId(String id) {
        Package plan = super.queryForId(id);
        this.loadExercises(plan);
        return plan;
    }
}
