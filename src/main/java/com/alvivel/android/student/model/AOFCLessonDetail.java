/*
 * Lesson detail model holding the schedule, teacher, textbook and review data for one class
 * session, plus views derived from those raw fields. Null-safe list getters back the first- and
 * second-teacher helpers. The review URL accessor reads through the nested review object. The
 * course-type checks compare the type field against the private constants at the bottom of the
 * class. Nested static classes model the nested objects of the same record.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.ArrayList;
import java.util.List;

public class AOFCLessonDetail extends BaseJsonModel {

    private String aiReportUrl;
    private CourseClassReview courseClassReview;
    private String classId;
    private String courseClassState;    //HIDDEN/ACTIVE
    private String courseCoverUrl;
    private long courseId;
    private int duration;               //课时时长
    private String endDateTime;
    /**
     * Boxed Boolean, so attendance can be null when unknown, unlike the primitive flags below,
     * which default to false.
     */
    private Boolean hasAttendedClass;

    private boolean hasEnded;
    private long id;
    private String name;
    private boolean offline;
    private boolean readKeyPoint;
    private String startDateTime;
    private List<Teacher> teachers;
    private List<TextBook> textBooks;
    private String type;    //LESSON_TYPE_MIXED/LESSON_TYPE_AOFC_ABC/LESSON_TYPE_AOFC_ABSC/LESSON_TYPE_OFFLINE
    private Unit unit;
    private boolean isAIReportReady;
    private boolean hasAIReportShared;

    @Override
    public String getId() {
        return String.valueOf(id);
    }

    public String getAiReportUrl() {
        return aiReportUrl;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public Teacher getFirstTeacher() {
        // Returns null when there are no teachers; the size check goes through getTeachers(), so a
        // null list counts as empty instead of throwing.
        return getTeachers().size() >= 1 ? getTeachers().get(0) : null;
    }

    public String getKnowledgePointUrl() {
        // Falls back to an empty string when there is no review object; if the review exists but
        // its key point URL is unset, null comes back instead.
        return courseClassReview != null ? CourseClassReview.getKeyPointReviewUrl(courseClassReview) : "";
    }

    public Teacher getSecondTeacher() {
        // Needs at least two teachers, e.g. a list of one gives null.
        return getTeachers().size() > 1 ? getTeachers().get(1) : null;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public List<Teacher> getTeachers() {
        // A null list is replaced by a fresh empty list on each call, so items added to that
        // returned list are not kept on this object.
        return teachers == null ? new ArrayList<Teacher>() : teachers;
    }

    public List<TextBook> getTextBooks() {
        return textBooks == null ? new ArrayList<TextBook>() : textBooks;
    }

    public Boolean hasAttendedClass() {
        return hasAttendedClass;
    }

    public boolean hasReadKeyPoint() {
        return readKeyPoint;
    }

    public boolean isAIDualTeacherCourse() {
        // Calling equalsIgnoreCase on the constant means a null type gives false instead of
        // throwing; "absc" in lower case also matches.
        return LESSON_TYPE_AOFC_ABSC.equalsIgnoreCase(this.type);
    }

    public boolean isDualTeacherCourse() {
        return LESSON_TYPE_AOFC_ABC.equalsIgnoreCase(this.type);
    }

    public static class CourseClassReview {

        private String keyPointReviewUrl;
        private String reviewUrl;

        /**
         * Static accessor that takes the instance, so the outer class can read the private field.
         */
        static String getKeyPointReviewUrl(CourseClassReview courseClassReview) {
            return courseClassReview.keyPointReviewUrl;
        }
    }

    public static class TextBook {

        private Category category;
        private Course course;
        private Unit unit;

        public Unit getUnit() {
            return unit;
        }

        public String getUnitName() {
            // Returns an empty string when no unit is attached.
            return unit == null ? "" : Unit.extractName(unit);
        }

        public void setUnit(Unit unit) {
            this.unit = unit;
        }

        public static class Course {

            private String coverUrl;
            private String id;
            private String name;
        }

        public static class Category {

            private String id;
            private String name;
        }

        public static class Unit {

            private String coverUrl;
            private String id;
            private String name;

            static String extractName(Unit unit) {
                return unit.name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class Teacher {

        private String avatarUrl;
        private String gender;
        private String id;
        private String name;
        private String type;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Top-level unit, distinct from TextBook.Unit: it has the same simple name but different
     * fields and a nested lesson.
     */
    public static class Unit {

        private String coverUrl;
        private String id;
        private Lesson lesson;
        private String name;

        public static class Lesson {

            private String coverUrl;
            private String name;
        }
    }

    // STATE_ACTIVE / STATE_HIDDEN
    public @interface State {
    }

    /**
     * Values the course-type checks compare against type, ignoring case.
     */
    private static final String LESSON_TYPE_AOFC_ABC = "ABC";
    private static final String LESSON_TYPE_AOFC_ABSC = "ABSC";
    private static final String LESSON_TYPE_MIXED = "MIXED";
    private static final String LESSON_TYPE_OFFLINE = "OFFLINE";
    private static final String STATE_ACTIVE = "ACTIVE";
    private static final String STATE_HIDDEN = "HIDDEN";
}
