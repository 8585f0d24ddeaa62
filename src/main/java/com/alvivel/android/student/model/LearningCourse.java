/*
 * Describes a course in a student's learning list and turns its raw fields into display text.
 * Fields map to JSON keys by name, except aofcCourseType, which reads courseType. getTimeDesc
 * formats a start and end time string into a relative day or a date range depending on how close
 * the dates are; getCourseTypeDesc maps the type code, the live platform and, for study plans, the
 * source and business type to a string resource; getCourseFinishStatus compares finished and total
 * lesson counts. Type codes come from ITypeBean, which the class implements.
 */
package com.alvivel.android.student.model;

import android.content.Context;
import android.text.TextUtils;

import com.alvivel.android.library.model.BaseJsonModel;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import date.DateParser;
import app.util.DateUtil;

/**
 * 学习课程
 */
public class LearningCourse extends BaseJsonModel implements ITypeBean {

    private static final long serialVersionUID = 8340748080200195212L;
    private String courseId;
    private String courseCover;
    private String courseName;
    private String startTime;
    private String endTime;
    /**
     * Course type code matched against the COURSE_TYPE_* constants in getCourseTypeDesc; it must
     * be non-null before that call, since a switch on a null String throws.
     */
    private String type; //对应不同的课程类型
    private String clazzId;
    private String clazzType;
    private int totalLessons;
    private int finishedLessons;
    private String source;
    /**
     * Filled from the JSON key courseType rather than a key named after the field.
     */
    @SerializedName("courseType")
    private String aofcCourseType;
    private String firstTime;
    private boolean hasAbcLesson;
    private String livePlatform;
    /**
     * Read only by getCourseTypeDesc for study plans that are lesson plans, where ASC_AI in any
     * letter case selects the AI label.
     */
    private String businessType;
    /**
     * Together with source, decides isLessonPlan.
     */
    private boolean hasOnlineLesson;

    /**
     * Compared ignoring case with livePlatform by isAOCLivePlatform.
     */
    public static final String LIVE_PLATFORM_AOC = "aoc";

    /**
     * Static so it can format any pair of time strings. A blank string leaves its bound null, and
     * a missing start gives an empty string whatever the end is; any exception from parsing or
     * formatting is caught and also yields an empty string.
     */
    public static String getTimeDesc(Context context, String startTime, String endTime) {
        // Used only to compare the start year with the current year.
        DateTime now = DateTime.now();
        try {
            DateTime start = null, end = null;
            if (!TextUtils.isEmpty(startTime)) {
                start = DateParser.parse(startTime);
            }
            if (!TextUtils.isEmpty(endTime)) {
                end = DateParser.parse(endTime);
            }
            if (start != null) {
                if (end != null) {
                    // A start outside the current year gets the longer date_and_time_format range;
                    // otherwise the dates decide. For example, start and end on the same day this
                    // year give DateUtil's relative-day text, while 3 March to 5 March this year
                    // give a date_format range through time_interval.
                    if (start.getYear() == now.getYear()) {
                        // The nested checks pick the relative-day text only when start and end
                        // fall on the same calendar day; every other mismatch below returns the
                        // same date_format range.
                        if (start.getYear() == end.getYear()) {
                            if (start.getMonthOfYear() == end.getMonthOfYear()) {
                                if (start.getDayOfMonth() == end.getDayOfMonth()) {
                                    return DateUtil.formatRelativeDay(context, startTime, false);
                                } else {
                                    return context.getString(R.string.time_interval, start.toString(context.getString(R.string.date_format)),
                                            end.toString(context.getString(R.string.date_format)));
                                }
                            } else {
                                return context.getString(R.string.time_interval, start.toString(context.getString(R.string.date_format)),
                                        end.toString(context.getString(R.string.date_format)));
                            }
                        } else {
                            return context.getString(R.string.time_interval, start.toString(context.getString(R.string.date_format)),
                                    end.toString(context.getString(R.string.date_format)));
                        }
                    } else {
                        return context.getString(R.string.time_interval, start.toString(context.getString(R.string.date_and_time_format)),
                                end.toString(context.getString(R.string.date_and_time_format)));
                    }

                } else {
                    // With a start but no end, only the start is described as a relative day.
                    return DateUtil.formatRelativeDay(context, startTime, false);
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public String getAOFCCourseType() {
        return aofcCourseType;
    }

    public String getClazzId() {
        return clazzId;
    }

    public String getClazzType() {
        return clazzType;
    }

    public String getCourseCover() {
        return courseCover;
    }

    /**
     * Returns unknow when the total is zero or negative, so a course without a lesson count never
     * reads as complete. Otherwise it returns uncomplete while finished is below total, and
     * complete once finished reaches or passes it, as with 5 of 5 or 6 of 5.
     */
    public String getCourseFinishStatus() {

        int finishedLessons = getFinishedLessons();
        int totalLessons = getTotalLessons();

        if (totalLessons <= 0) {
            return "unknow";
        } else if (finishedLessons < totalLessons) {
            return "uncomplete";
        } else {
            return "complete";
        }
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    /**
     * Maps the course type to a label resource and returns an empty string for codes not listed.
     * Local school, broadcast, public school, online tutoring and ACC courses share one rule:
     * dialog_upgrade_official_lesson on the AOC live platform, dialog_upgrade_t2_courses
     * otherwise.
     */
    public String getCourseTypeDesc() {
        int resId = -1;
        switch (type) {
            case ITypeBean.COURSE_TYPE_LOCAL_SCHOOL://校本课
            case ITypeBean.COURSE_TYPE_ASC_BROADCAST://ASC直播课
            case ITypeBean.COURSE_TYPE_PUBLIC_SCHOOL:
                if (isAOCLivePlatform()) {
                    resId = R.string.dialog_upgrade_official_lesson;
                } else {
                    resId = R.string.dialog_upgrade_t2_courses;
                }
                break;
            case ITypeBean.COURSE_TYPE_ASC_AI://AI课程
                resId = R.string.course_type_ai;
                break;
            case ITypeBean.COURSE_TYPE_ONLINE_TUTORING://1对1
                if (isAOCLivePlatform()) {
                    resId = R.string.dialog_upgrade_official_lesson;
                } else {
                    resId = R.string.dialog_upgrade_t2_courses;
                }
                break;
            case ITypeBean.COURSE_TYPE_ACC://协助课程
                if (isAOCLivePlatform()) {
                    resId = R.string.dialog_upgrade_official_lesson;
                } else {
                    resId = R.string.dialog_upgrade_t2_courses;
                }
                break;
            case ITypeBean.COURSE_TYPE_ABSC:
                resId = R.string.abc2_course;
                break;
            case ITypeBean.COURSE_TYPE_STUDY_PLAN:
                // A study plan that is a lesson plan is labelled by its business type,
                // course_type_ai for ASC_AI and the T2 label otherwise; any other study plan gets
                // label_lesson_plan. For example, source STUDY_PLAN with hasOnlineLesson true and
                // businessType asc_ai gives course_type_ai.
                if (isLessonPlan()) {
                    if ("ASC_AI".equalsIgnoreCase(businessType)) {
                        resId = R.string.course_type_ai;
                    } else {
                        resId = R.string.dialog_upgrade_t2_courses;
                    }
                } else {
                    resId = R.string.label_lesson_plan;
                }
                break;
            case ITypeBean.COURSE_TYPE_AOFC:
                resId = R.string.label_official_course;
                break;
            case ITypeBean.COURSE_TYPE_HOMEWORK:
                resId = R.string.label_homework_study;
                break;
            default:
                return "";
        }
        // Resolved through App's context rather than a passed one; -1 never reaches getString
        // because every listed case assigns a resource and the default branch returns first.
        return App.getContext().getString(resId);
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFinishedLessons() {
        return finishedLessons;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public String getLivePlatform() {
        return livePlatform;
    }

    public String getSource() {
        return source;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTotalLessons() {
        return totalLessons;
    }

    public String getType() {
        return type;
    }

    /**
     * Case-insensitive, so aoc and AOC both match; a null platform gives false.
     */
    public boolean isAOCLivePlatform() {
        return LIVE_PLATFORM_AOC.equalsIgnoreCase(livePlatform);
    }

    public boolean isHasAbcLesson() {
        return hasAbcLesson;
    }

    /**
     * True only when source equals STUDY_PLAN ignoring case and hasOnlineLesson is set; a null
     * source gives false.
     */
    public boolean isLessonPlan() {
        return COURSE_TYPE_STUDY_PLAN.equalsIgnoreCase(source) && hasOnlineLesson;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public void setClazzType(String clazzType) {
        this.clazzType = clazzType;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFinishedLessons(int finishedLessons) {
        this.finishedLessons = finishedLessons;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public void setHasAbcLesson(boolean hasAbcLesson) {
        this.hasAbcLesson = hasAbcLesson;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalLessons(int totalLessons) {
        this.totalLessons = totalLessons;
    }

    public void setType(String type) {
        this.type = type;
    }
}
