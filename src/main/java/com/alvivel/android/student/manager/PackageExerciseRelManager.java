/*
 * Data-access object for PackageExerciseRel rows keyed by Integer; PackageManager2 queries it by
 * package_id to find the exercises of a package.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.PackageExerciseRel;
import provider.InstanceProvider;

import java.sql.SQLException;

public class PackageExerciseRelManager extends StudentBaseManager<PackageExerciseRel, Integer> {

    public PackageExerciseRelManager(Class<PackageExerciseRel> clazz) throws SQLException {
        super(clazz);
    }

    public static PackageExerciseRelManager getInstance() {
        return InstanceProvider.get();
    }

}
