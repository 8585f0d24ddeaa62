/*
 * Holds one course entry of a study plan as a JSON-backed model: class id and type, course id and
 * name, and an integer finish rate, each with a plain getter and setter. The entry's identity
 * comes from its course id, not its class id.
 */
package com.alvivel.android.student.studyplan.model;

import com.alvivel.android.library.model.BaseJsonModel;

public class StudyPlan extends BaseJsonModel {

    private String clazzId;
    private String clazzType;
    private String courseId;
    private String courseName;
    private int finishRate;

    @Override
    public String getId() {
        // String.valueOf turns a null courseId into the text "null", so this method never returns
        // null.
        return String.valueOf(courseId);
    }

    public String getClazzId() {
        return clazzId;
    }

    public String getClazzType() {
        return clazzType;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getFinishRate() {
        return finishRate;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public void setClazzType(String clazzType) {
        this.clazzType = clazzType;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setFinishRate(int finishRate) {
        this.finishRate = finishRate;
    }
}
