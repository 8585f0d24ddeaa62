/*
 * Read-only record of a course and the school it belongs to, with getId answering from courseId.
 * There are no setters, so each field stays null unless set by reflection.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

public class LiveCourse extends BaseJsonModel {

    private static final long serialVersionUID = 4802939932625451370L;

    private String courseId;
    private String courseName;
    private String schoolId;
    private String schoolName;

    /**
     * Returns the course id, so the same course always yields the same id.
     */
    @Override
    public String getId() {
        return courseId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
