/*
 * Stores categories and keeps their course lists in step with the category-course link table.
 * Reads go through queryForId, which loads the category and then fills its courses from the links.
 * Writes go through saveCategories, which saves the category rows and then, for each one, replaces
 * its links and saves its courses.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.Category;
import com.alvivel.android.student.model.CategoryCourseRel;
import com.alvivel.android.student.model.CourseBook;

import com.alvivel.android.library.manager.BaseDao;
import app.util3.CollectionUtils;
import registry.ManagerRegistry;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CategoryManager extends BaseDao<Category, String> {
    public static CategoryManager getInstance() {
        return (CategoryManager) ManagerRegistry.get();
    }

    public CategoryManager(Class<Category> cls) throws SQLException {
        super(cls);
    }

    /**
     * A plain lookup by id also reads the link and course tables. A null result is returned
     * without filling.
     */
    @Override
    public Category queryForId(String id) {
        Category category = (Category) super.queryForId(id);
        if (category != null) {
            fillCourses(category);
        }
        return category;
    }

    public void fillCourses(Category category) {
        if (category == null) {
            return;
        }
        // Links are matched on category_id. When none exist, the category's course list is left as
        // it was, not cleared.
        List rels = CategoryCourseRelManager.getInstance().queryForEq("category_id", category.getId());
        if (CollectionUtils.isNotEmpty(rels)) {
            ArrayList courseIds = new ArrayList();
            ArrayList courses = new ArrayList();
            Iterator iterator = rels.iterator();
            while (iterator.hasNext()) {
                courseIds.add(((CategoryCourseRel) iterator.next()).getCourseId());
            }
            courses.addAll(CourseBookManager.getInstance().queryForIds(courseIds));
            category.setCourses(courses);
        }
    }

    public void saveCourses(Category category) {
        if (category == null) {
            return;
        }
        List<CourseBook> courses = category.getCourses();
        if (CollectionUtils.isNotEmpty(courses)) {
            // Old links are dropped before the new ones are created, so a course left out of the
            // list loses its link. An empty or null list skips this step and keeps the old links.
            CategoryCourseRelManager.getInstance().deleteForEq("category_id", category.getId());
            for (CourseBook courseBook : courses) {
                CategoryCourseRelManager.getInstance().create(new CategoryCourseRel(category.getId(), courseBook.getId()));
            }
            CourseBookManager.getInstance().createOrUpdateAll(courses);
        }
    }

    /**
     * Saves the categories, then each one's course links.
     */
    public void saveCategories(List<Category> categories) {
        createOrUpdateAll(categories);
        if (CollectionUtils.isNotEmpty(categories)) {
            for (Category category : categories) {
                saveCourses(category);
            }
        }
    }
}
