package com.alvivel.android.student.studyplan.model;

import android.content.Context;

import com.alvivel.android.library.model.BaseJsonModel;

import app.util.DateUtil;

/**
 * One unit of a course's study plan. Status 1 is locked (not yet published), 2 published and 3
 * published and finished; a locked unit tells by its lock mode why it is still closed.
 */
public class StudyPlanUnit extends BaseJsonModel {

    private String id;
    private String name;
    private String cover;
    private String courseName;
    private String clazzTeachPlanId;
    private String businessType;
    private String publishTime;
    private int status;
    private int lockMode;
    private boolean expired;
    private boolean onlineLesson;

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getClazzTeachPlanId() {
        return clazzTeachPlanId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public int getStatus() {
        return status;
    }

    public int getLockMode() {
        return lockMode;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean hasOnlineLesson() {
        return onlineLesson;
    }

    public boolean hasReleased() {
        return status == 2 || status == 3;
    }

    public boolean hasFinished() {
        return status == 3;
    }

    /**
     * The publish day relative to today ("today", "tomorrow"...), or "" when there is none.
     */
    public String getPublishDateDesc(Context context, boolean withTime) {
        return DateUtil.formatRelativeDay(context, publishTime, withTime);
    }
}
