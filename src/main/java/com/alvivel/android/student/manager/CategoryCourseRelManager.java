/*
 * Data access for category-to-course link rows, keyed by Integer. CategoryManager and
 * CourseBookManager read and rewrite these links through getInstance.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.CategoryCourseRel;

import registry.ManagerRegistry;

import java.sql.SQLException;

public class CategoryCourseRelManager extends StudentBaseManager<CategoryCourseRel, Integer> {
    public static CategoryCourseRelManager getInstance() {
        return (CategoryCourseRelManager) ManagerRegistry.get();
    }

    public CategoryCourseRelManager(Class<CategoryCourseRel> cls) throws SQLException {
        super(cls);
    }
}
