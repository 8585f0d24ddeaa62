/*
 * Data access for the link from a class to its main course, with helpers keyed on clazz_id.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.ClazzCourseRel;

import registry.ManagerRegistry;

import java.sql.SQLException;

public class ClazzCourseRelManager extends StudentBaseManager<ClazzCourseRel, Integer> {
    public static ClazzCourseRelManager getInstance() {
        return (ClazzCourseRelManager) ManagerRegistry.get();
    }

    public ClazzCourseRelManager(Class<ClazzCourseRel> cls) throws SQLException {
        super(cls);
    }

    public void deleteByClazzId(String clazzId) {
        deleteForEq("clazz_id", clazzId);
    }

    /**
     * Returns the course id from the first matching link, or null when the class has no link. Any
     * further links for the same class are ignored.
     */
    public String findCourseId(String clazzId) {
        ClazzCourseRel clazzCourseRel = (ClazzCourseRel) queryFirstForEq("clazz_id", clazzId);
        if (clazzCourseRel != null) {
            return clazzCourseRel.getCourseId();
        }
        return null;
    }
}
