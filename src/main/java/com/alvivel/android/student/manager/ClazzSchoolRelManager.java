/*
 * Data access for class-to-school link rows, keyed by Integer. ClazzManager replaces and reads
 * these links by clazz_id.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.ClazzSchoolRel;

import registry.ManagerRegistry;

import java.sql.SQLException;

public class ClazzSchoolRelManager extends StudentBaseManager<ClazzSchoolRel, Integer> {
    public static ClazzSchoolRelManager getInstance() {
        return (ClazzSchoolRelManager) ManagerRegistry.get();
    }

    public ClazzSchoolRelManager(Class<ClazzSchoolRel> cls) throws SQLException {
        super(cls);
    }
}
