/*
 * Stores course books and assembles each with its unit groups, units and category from three link
 * tables. queryForId loads a book with those direct relations; queryFullById and
 * getCourseBookAsync go one level further and also load each unit's and unit group's own
 * relations. saveRelations writes the links back, replacing a kind of link only when the book
 * carries a non-empty list or a category. CategoryManager calls back into this class for course
 * rows, and this class calls CategoryManager for a book's category.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.Category;
import com.alvivel.android.student.model.CategoryCourseRel;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.CourseUnitGroupRel;
import com.alvivel.android.student.model.CourseUnitRel;
import com.alvivel.android.student.model.Unit;
import com.alvivel.android.student.model.UnitGroup;

import com.alvivel.android.library.manager.BaseDao;
import app.util3.CollectionUtils;
import registry.ManagerRegistry;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.Observable;

public class CourseBookManager extends BaseDao<CourseBook, String> {
    public static CourseBookManager getInstance() {
        return (CourseBookManager) ManagerRegistry.get();
    }

    public CourseBookManager(Class<CourseBook> cls) throws SQLException {
        super(cls);
    }

    /**
     * Starts from the base lookup, not the override below, so relations are filled once, by
     * fillAllRelations. A missing book comes back as null.
     */
    public CourseBook queryFullById(String id) {
        return fillAllRelations(super.queryForId(id));
    }

    @Override
    public CourseBook queryForId(String id) {
        CourseBook courseBook = (CourseBook) super.queryForId(id);
        if (courseBook != null) {
            fillRelations(courseBook);
        }
        return courseBook;
    }

    public void fillRelations(CourseBook courseBook) {
        if (courseBook == null) {
            return;
        }
        // Both link lists are read before either is used. When a kind has no links, the book's
        // list for that kind is left as it was.
        List unitGroupRels = CourseUnitGroupRelManager.getInstance().queryForEq("course_id", courseBook.getId());
        List unitRels = CourseUnitRelManager.getInstance().queryForEq("course_id", courseBook.getId());
        if (CollectionUtils.isNotEmpty(unitGroupRels)) {
            ArrayList unitGroupIds = new ArrayList();
            Iterator iterator = unitGroupRels.iterator();
            while (iterator.hasNext()) {
                unitGroupIds.add(((CourseUnitGroupRel) iterator.next()).getUnitGroupId());
            }
            courseBook.setUnitGroups(UnitGroupManager.getInstance().queryForIds(unitGroupIds));
        }
        if (CollectionUtils.isNotEmpty(unitRels)) {
            ArrayList unitIds = new ArrayList();
            Iterator unitIterator = unitRels.iterator();
            while (unitIterator.hasNext()) {
                unitIds.add(((CourseUnitRel) unitIterator.next()).getUnitId());
            }
            courseBook.setUnits(UnitManager.getInstance().queryForIds(unitIds));
        }
        // Only the first category link is used. The category comes from
        // CategoryManager.queryForId, which also fills that category's courses, so loading a book
        // loads its category's course list too.
        CategoryCourseRel categoryCourseRel = (CategoryCourseRel) CategoryCourseRelManager.getInstance().queryFirstForEq("course_id", courseBook.getId());
        if (categoryCourseRel != null) {
            courseBook.setCategory(CategoryManager.getInstance().queryForId(categoryCourseRel.getCategoryId()));
        }
    }

    public void saveRelations(CourseBook book) {
        if (book == null) {
            return;
        }
        List<UnitGroup> unitGroups = book.getUnitGroups();
        List<Unit> units = book.getUnits();
        // Each kind of link is replaced only when its list is non-empty; an empty or null list
        // keeps the stored links rather than clearing them.
        if (CollectionUtils.isNotEmpty(unitGroups)) {
            CourseUnitGroupRelManager.getInstance().deleteForEq("course_id", book.getId());
            for (UnitGroup unitGroup : unitGroups) {
                CourseUnitGroupRelManager.getInstance().create(new CourseUnitGroupRel(book.getId(), unitGroup.getId()));
            }
            UnitGroupManager.getInstance().createOrUpdateAll(unitGroups);
        }
        if (CollectionUtils.isNotEmpty(units)) {
            CourseUnitRelManager.getInstance().deleteForEq("course_id", book.getId());
            for (Unit unit : units) {
                CourseUnitRelManager.getInstance().create(new CourseUnitRel(book.getId(), unit.getId()));
            }
            UnitManager.getInstance().createOrUpdateAll(units);
        }
        Category category = book.getCategory();
        if (category != null) {
            // Old category links for the book are removed first, so the book ends with a single
            // category link.
            if (CollectionUtils.isNotEmpty(CategoryCourseRelManager.getInstance().queryForEq("course_id", book.getId()))) {
                CategoryCourseRelManager.getInstance().deleteForEq("course_id", book.getId());
            }
            CategoryCourseRelManager.getInstance().create(new CategoryCourseRel(category.getId(), book.getId()));
            CategoryManager.getInstance().createOrUpdate(category);
        }
    }

    /**
     * Null passes through as null. Null entries in the unit list are skipped before loadRelations
     * is called.
     */
    public CourseBook fillAllRelations(CourseBook courseBook) {
        if (courseBook != null) {
            fillRelations(courseBook);
            List<Unit> units = courseBook.getUnits();
            if (CollectionUtils.isNotEmpty(units)) {
                for (Unit unit : units) {
                    if (unit == null) {
                        continue;
                    }
                    UnitManager.getInstance().loadRelations(unit);
                }
            }
            List<UnitGroup> unitGroups = courseBook.getUnitGroups();
            if (CollectionUtils.isNotEmpty(unitGroups)) {
                for (UnitGroup unitGroup : unitGroups) {
                    UnitGroupManager.getInstance().loadUnits(unitGroup);
                }
            }
        }
        return courseBook;
    }

    /**
     * The lookup runs anew on each subscription, on the subscribing thread unless the caller sets
     * a scheduler. A missing book makes fromCallable emit an error, since it does not accept a
     * null result.
     */
    public Observable getCourseBookAsync(final String id) {
        return Observable.fromCallable(new Callable<CourseBook>() {
            @Override
            public CourseBook call() {
                return CourseBookManager.this.queryFullById(id);
            }
        });
    }
}
