package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.CourseUnitRel;

import registry.ManagerRegistry;

import java.sql.SQLException;

/**
 * Data access for course-to-unit link rows, keyed by Integer. CourseBookManager reads and replaces
 * these rows by course_id.
 */
public class CourseUnitRelManager extends StudentBaseManager<CourseUnitRel, Integer> {
    public static CourseUnitRelManager getInstance() {
        return (CourseUnitRelManager) ManagerRegistry.get();
    }

    public CourseUnitRelManager(Class<CourseUnitRel> cls) throws SQLException {
        super(cls);
    }
}
