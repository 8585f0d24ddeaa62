package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.UUID;

public class LiveCourse extends BaseJsonModel {

    /**
     * Changing this breaks deserialization of previously serialized instances.
     */
    private static final long serialVersionUID = 4802939932625451370L;

    private String courseId;
    private String courseName;
    private String schoolId;
    private String schoolName;

    /**
     * Returns a fresh random UUID on every call, so two calls on the same instance never match;
     * anything that keys, caches or compares by getId() will treat each call as a new course.
     */
    @Override
    public String getId() {
        return UUID.randomUUID().toString();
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
