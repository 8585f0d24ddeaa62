package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.CourseUnitGroupRel;

import registry.ManagerRegistry;

import java.sql.SQLException;

/**
 * Data access for course-to-unit-group link rows, keyed by Integer. CourseBookManager reads these
 * rows by course_id and replaces them when it saves a book.
 */
public class CourseUnitGroupRelManager extends StudentBaseManager<CourseUnitGroupRel, Integer> {
    public static CourseUnitGroupRelManager getInstance() {
        return (CourseUnitGroupRelManager) ManagerRegistry.get();
    }

    public CourseUnitGroupRelManager(Class<CourseUnitGroupRel> cls) throws SQLException {
        super(cls);
    }
}
