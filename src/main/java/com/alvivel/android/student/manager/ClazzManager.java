/*
 * Stores school classes and what hangs off them: a school, a main course, assist courses and
 * homework. Loading every class fills each one's school, course and assist courses from three link
 * tables, and saveRelations writes those links and linked rows back. saveAll first removes classes
 * that are gone, together with their homework, then clears and rewrites the table. Deleting a
 * class by id also deletes the homework linked to it.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.model.ClazzAssistCourseRel;
import com.alvivel.android.student.model.ClazzCourseRel;
import com.alvivel.android.student.model.ClazzSchoolRel;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.HomeworkClazzRel;
import com.alvivel.android.student.model.School;

import com.alvivel.android.library.manager.BaseDao;
import app.util3.CollectionUtils;
import registry.ManagerRegistry;
import org.apache.commons.lang3.StringUtils;

import io.reactivex.Completable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ClazzManager extends BaseDao<Clazz, String> {
    public static ClazzManager getInstance() {
        return (ClazzManager) ManagerRegistry.get();
    }

    public ClazzManager(Class<Clazz> cls) throws SQLException {
        super(cls);
    }

    /**
     * Each returned class is passed through fillRelations, so loading n classes runs three link
     * lookups per class.
     */
    @Override
    public List queryForAll() {
        List<Clazz> clazzes = super.queryForAll();
        for (Clazz clazz : clazzes) {
            fillRelations(clazz);
        }
        return clazzes;
    }

    public void saveAll(List list) {
        // An empty or null list means no classes remain, so everything is deleted, homework
        // included, instead of saving nothing.
        if (CollectionUtils.isEmpty(list)) {
            deleteAll();
            return;
        }
        ArrayList ids = new ArrayList();
        for (Clazz clazz : (List<Clazz>) list) {
            ids.add(clazz.getId());
        }
        // Runs on the stored rows, before the table is cleared and rewritten, so classes missing
        // from the list are found and their homework deleted.
        deleteMissing(ids);
        // Rows missing from the list were already removed above; clearing then drops the rest, so
        // only rows from the list are written back. Links are not written here; saveRelations does
        // that for each class.
        clearTable();
        createOrUpdateAll(list);
    }

    public void saveRelations(Clazz clazz) {
        if (clazz == null) {
            return;
        }
        School school = clazz.getSchool();
        if (school != null) {
            // The school link is replaced: any old link for this class is removed before the new
            // one is made, so the class points to one school.
            if (CollectionUtils.isNotEmpty(ClazzSchoolRelManager.getInstance().queryForEq("clazz_id", clazz.getId()))) {
                ClazzSchoolRelManager.getInstance().deleteForEq("clazz_id", clazz.getId());
            }
            ClazzSchoolRelManager.getInstance().create(new ClazzSchoolRel(clazz.getId(), school.getId()));
            SchoolManager.getInstance().createOrUpdate(school);
        }
        CourseBook course = clazz.getCourse();
        if (course != null) {
            // The main course link is replaced the same way, then the course row and its own unit
            // and category links are saved.
            ClazzCourseRelManager.getInstance().deleteForEq("clazz_id", clazz.getId());
            ClazzCourseRelManager.getInstance().create(new ClazzCourseRel(clazz.getId(), course.getId()));
            CourseBookManager.getInstance().createOrUpdate(course);
            CourseBookManager.getInstance().saveRelations(course);
        }
        List<CourseBook> assistCourses = clazz.getAssistCourses();
        // With an empty or null assist list, the existing assist links stay as they were.
        if (CollectionUtils.isNotEmpty(assistCourses)) {
            ClazzAssistCourseRelManager.getInstance().deleteForEq("clazz_id", clazz.getId());
            for (CourseBook courseBook : assistCourses) {
                ClazzAssistCourseRelManager.getInstance().create(new ClazzAssistCourseRel(clazz.getId(), courseBook.getId()));
                CourseBookManager.getInstance().createOrUpdate(courseBook);
                CourseBookManager.getInstance().saveRelations(courseBook);
            }
        }
    }

    public void fillRelations(Clazz clazz) {
        if (clazz == null) {
            return;
        }
        List schoolRels = ClazzSchoolRelManager.getInstance().queryForEq("clazz_id", clazz.getId());
        if (CollectionUtils.isNotEmpty(schoolRels)) {
            // Only the first school link and the first course link are used. The course is
            // resolved through CourseBookManager.queryForId, so it arrives with its own relations
            // filled.
            clazz.setSchool(SchoolManager.getInstance().queryForId(((ClazzSchoolRel) schoolRels.get(0)).getSchoolId()));
        }
        List courseRels = ClazzCourseRelManager.getInstance().queryForEq("clazz_id", clazz.getId());
        if (CollectionUtils.isNotEmpty(courseRels)) {
            clazz.setCourse(CourseBookManager.getInstance().queryForId(((ClazzCourseRel) courseRels.get(0)).getCourseId()));
        }
        List courseIds = ClazzAssistCourseRelManager.getInstance().getCourseIds(clazz.getId());
        if (CollectionUtils.isNotEmpty(courseIds)) {
            clazz.setAssistCourses(CourseBookManager.getInstance().queryForIds(courseIds));
        }
    }

    /** Deletes the class and its homework links when subscribed. */
    public Completable deleteClazzAsync(String clazzId) {
        return Completable.fromAction(() -> {
            // Runs only on subscription. The class row is deleted first, then its homework.
            deleteById(clazzId);
            deleteHomeworksByClazzId(clazzId);
        });
    }

    public void deleteHomeworksByClazzId(String clazzId) {
        if (StringUtils.isEmpty(clazzId)) {
            return;
        }
        List rels = HomeworkClazzRelManager.getInstance().queryForEq("clazz_id", clazzId);
        if (CollectionUtils.isNotEmpty(rels)) {
            ArrayList homeworkIds = new ArrayList();
            for (HomeworkClazzRel homeworkClazzRel : (List<HomeworkClazzRel>) rels) {
                homeworkIds.add(homeworkClazzRel.getHomeworkId());
            }
            // Homework ids are gathered from every link to the class and deleted in one call.
            HomeworkManager.getInstance().deleteIds(homeworkIds);
        }
    }

    public void deleteAll() {
        // Clears the class table, then removes homework through deleteWithoutExternalType instead
        // of looking up homework class by class.
        clearTable();
        HomeworkManager.getInstance().deleteWithoutExternalType();
    }

    // Removes stored classes whose ids are not in the given list, together with their homework.
    public void deleteMissing(List ids) {
        if (CollectionUtils.isEmpty(ids)) {
            deleteAll();
            return;
        }
        // Goes through queryForAll, so each stored class is filled with its relations before its
        // id is checked. Example: stored {a, b, c} with ids [a, c] deletes b and b's homework.
        for (Clazz clazz : (List<Clazz>) getInstance().queryForAll()) {
            if (!ids.contains(clazz.getId())) {
                deleteById(clazz.getId());
                deleteHomeworksByClazzId(clazz.getId());
            }
        }
    }
}
