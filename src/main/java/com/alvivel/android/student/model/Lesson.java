/*
 * Represents one lesson or homework entry for a student. It turns stored codes such as type,
 * lessonType, checkInState, report and video states, attendMode and livePlatform into localized
 * labels and yes/no decisions. Time checks parse stored time strings with DateParser and compare
 * them to ServerClock.now() on every call, so their answers change as time passes. Labels come
 * from string resources, through a passed Context or through App.getContext(). lessonTime supplies
 * segment times, payload supplies the study plan and interact supplies the enter-class thresholds;
 * only resourceId, hasFinished, startTime and endTime have setters.
 */
package com.alvivel.android.student.model;

import date.DateParser;

import prefs.DefaultPrefs;

import appbase.ServerClock;

import app.util.DateUtil;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.text.TextUtils;

import com.alvivel.android.library.model.BaseJsonModel;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;

import java.util.List;

import org.joda.time.DateTime;
import common.StringChecks;

public class Lesson extends BaseJsonModel implements ITypeBean {
    private static final long serialVersionUID = 8461455319736795633L;

    private static final String AI_VIDEO_DURATION = "ai_video_duration";

    /**
     * These are the livePlatform values; only AOC and ZOOM are tested here, through isAocLesson
     * and isZoomLesson, and both tests ignore case.
     */
    public static final String LIVE_PLATFORM_VELMEREN = "talk_cloud";
    public static final String LIVE_PLATFORM_ZOOM = "zoom";
    public static final String LIVE_PLATFORM_AOC = "aoc";
    public static final String LIVE_PLATFORM_ASC = "asc";

    /**
     * isRecognizedVideoRecordingState accepts the last three of these, ignoring case; VIDEO_NULL
     * and any other value count as unrecognized.
     */
    public static final String VIDEO_NULL = "video_null"; //没有回放视频
    public static final String VIDEO_MAKING = "video_making"; //回放视频准备中
    public static final String VIDEO_MAKING_COMPLETE = "video_making_complete"; //回放视频生成成功
    public static final String VIDEO_NO = "video_no"; //回放视频生成失败

    /**
     * isCancelled compares state with STATE_CANCEL exactly, so case matters there.
     */
    public static final String STATE_NORMAL = "normal"; // 课程正常
    public static final String STATE_CANCEL = "cancel"; //课程取消

    /**
     * attendMode is compared with these ignoring case, so live and LIVE both mean live mode.
     */
    protected static final String ATTEND_MODE_LIVE = "LIVE";
    protected static final String ATTEND_MODE_ON_DEMAND = "ON_DEMAND";

    /**
     * Only BOOKING is tested, by isLessonBooking; any other value, null included, means not
     * booked.
     */
    public static final String LESSON_ARRANGEMENT_TYPE_BOOKING = "BOOKING";
    public static final String LESSON_ARRANGEMENT_TYPE_SCHEDULING = "SCHEDULING";

    /**
     * These are the checkInState codes: isLessonFinished and isLeaved match them ignoring case,
     * while isAbsent matches NORMAL, LATE and BLANK exactly.
     */
    public static final String CHECK_IN_STATE_NORMAL = "NORMAL";
    public static final String CHECK_IN_STATE_NONE_RECORD = "NONE_RECORD";
    public static final String CHECK_IN_STATE_BLANK = "BLANK";
    public static final String CHECK_IN_STATE_FAILURE = "FAILURE";
    public static final String CHECK_IN_STATE_LATE = "LATE";
    public static final String CHECK_IN_STATE_ERROR_RECORD = "ERROR_RECORD";
    public static final String CHECK_IN_STATE_LEAVE = "LEAVE"; // 因故请假
    public static final String CHECK_IN_STATE_LEAVE_ALO7 = "LEAVE_ALO7";
    public static final String CHECK_IN_STATE_LEAVE_PARENT = "LEAVE_PARENT"; // 家长请假
    public static final String CHECK_IN_STATE_LEAVE_HQ = "LEAVE_HQ"; // 总部请假

    /**
     * isRecognizedAiReportState accepts success, running and failed; skipped is defined but counts
     * as unrecognized there.
     */
    public static final String AI_REPORT_SUCCESS = "success";
    public static final String AI_REPORT_RUNNING = "running";
    public static final String AI_REPORT_FAILED = "failed";
    public static final String AI_REPORT_SKIPPED = "skipped";

    public static final String TEACHER_REPORT_SUCCESS = "success";
    public static final String TEACHER_REPORT_RUNNING = "running";
    public static final String TEACHER_REPORT_FAILED = "failed";

    /**
     * havent_commented and commented allow commenting, and comment_expired also keeps the item
     * visible; class_no_comment and lesson_no_comment pass neither check.
     */
    public static final String COMMENT_CLASS_NO_COMMENT = "class_no_comment";
    public static final String COMMENT_TEACHER_HAVENT = "havent_commented";
    public static final String COMMENT_TEACHER_COMMENTED = "commented";
    public static final String COMMENT_TEACHER_EXPIRED = "comment_expired";
    public static final String COMMENT_TEACHER_LESSON_NO_COMMENT = "lesson_no_comment";

    /**
     * getId returns this value; lessonId is a separate value, exposed only by getLessonId.
     */
    protected String resourceId;

    private String lessonId;

    protected String type; //课程类型

    protected String state; //课程状态 normal
    protected String displayTime; //开始时间
    protected String readAt; //课前预习 读取状态
    protected String previewedAt; //课程预览状态
    protected String coursewarePreviewedTime; //课件URL的预览状态
    protected String kjUrl;
    protected String kjkpUrl; // 作业报告的跳转URL
    protected String interestPreviewReportUrl; // 兴趣课个人近期预习报告
    protected String displayName;
    protected String courseName; // 课程名称
    protected List<Teacher> teachers; // 课程所属老师
    /**
     * The segments are read in list order: getAOTDisplayTimeDesc takes the first segment's start
     * and the last segment's end, then lists each segment's minutes.
     */
    protected List<AOTLessonTime> lessonTime; // 课程起始结束时间
    protected AOTEnhanced lessonSplit; // 是否Enhanced
    protected String courseCover; //课程图片
    protected String courseId; // 课程 UUId
    protected String clazzId; //班级ID
    protected String teacherReportUrl; // 反馈跳转路径
    protected String teacherReportState; // 反馈状态 success表示请求完毕
    protected String videoRecordingUrl; //回放视频Url
    protected String videoRecordingState; //视频生成的状态
    protected String attendMode; //上课方式（"LIVE" 或 "ON_DEMAND"）
    protected String joinUrl; //跳转课堂地址
    protected String aiReportState; //ASC_AI 课程状态
    // 评价老师的状态：commented、havent_commented、comment_expired 等
    protected String commentTeacherStatus;
    protected String commentTeacherUrl; //点击跳转到评价老师页面
    /***
     * 上课迟到点名属性
     */
    protected String checkInState; //点名状态 BLANK 无记录，ERROR_RECORD 数据异常，FAILURE 点名失败，LATE 迟到,
    // LEAVE 请假,LEAVE_HQ 总部请假, LEAVE_PARENT 家长请假, NONE_RECORD 无点名,NORMAL 正常上课
    private String startTime; //课程开始时间
    /**
     * Only isLessonFinished reads this, and it must parse with DateParser once it has text.
     */
    protected String lessonFinishedAt; // 课程结束时间

    protected boolean hasFinished;  //课程是否结束

    /**
     * shouldEnablePostClassContent checks this; while it is true, post-class content stays off
     * even after the lesson ends.
     */
    protected boolean canEnterClassroom;

    /**
     * isLessonEnded reads this; a null or empty value means not ended.
     */
    private String endTime;

    protected boolean theLastLesson;
    private boolean expired;

    private boolean zoomOEM;

    protected List<String> coursewareUnitUuids;
    protected String danmuFileUrl;
    protected String homeworkId;

    private String source;
    private LessonPayload payload;

    protected String lessonType;
    protected String livePlatform;

    protected boolean enhancedLesson;

    protected AOTInteract interact;

    private String lessonArrangementType; // BOOKING,SCHEDULING 排课还是约课

    protected String roomId;
    private String roomPassword;  //课程密码

    @Override
    public String getId() {
        return this.resourceId;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Picks the time text by type, and a null type makes the String switch throw
     * NullPointerException. HOMEWORK formats displayTime with false, the listed online types use
     * the segment-based text, and other types format displayTime with true.
     */
    public String getDisplayTimeDesc(Context context) {
        String description;
        switch (type) {
            case "HOMEWORK":
                description = DateUtil.formatRelativeDay(context, displayTime, false);
                break;
            case "PUBLIC_SCHOOL":
            case "ASC_BROADCAST":
            case "ACC":
            case "ONLINE_TUTORING":
            case "ASC_AI":
                description = getAOTDisplayTimeDesc(context);
                break;
            // The break sits inside the if, so with a null startTime the AOFC case falls through
            // to default and formats displayTime instead.
            case "AOFC":
                // 线下课直接显示开课时间
                if (startTime != null) {
                    description = DateUtil.formatRelativeDay(context, startTime, false);
                    break;
                }
            default:
                description = DateUtil.formatRelativeDay(context, displayTime, true);
                break;
        }
        return description;
    }

    /**
     * Returns true only when check-in is NORMAL or LATE in any case, lessonFinishedAt passes
     * StringChecks.hasText and that time is strictly before server now; short-circuiting keeps a
     * blank value away from DateParser.
     */
    private boolean isLessonFinished() {
        if ((CHECK_IN_STATE_NORMAL.equalsIgnoreCase(checkInState) || CHECK_IN_STATE_LATE.equalsIgnoreCase(checkInState))
            && StringChecks.hasText(lessonFinishedAt) && DateParser.parse(lessonFinishedAt).isBefore(ServerClock.now())) {
            return true;
        }
        return false;
    }

    /**
     * Either finish rule is enough, so a lesson whose endTime has passed qualifies even without a
     * NORMAL or LATE check-in; canEnterClassroom being true blocks it in every case.
     */
    public boolean shouldEnablePostClassContent() {
        return (isLessonFinished() || isLessonEnded()) && !isCanEnterClassroom();
    }

    /**
     * These locals shadow the startTime and endTime fields and come only from lessonTime; with no
     * segments, or on any exception in parsing or formatting, the text falls back to displayTime.
     */
    protected String getAOTDisplayTimeDesc(Context context) {
        String description;
        String startTime = null;
        String endTime = null;

        if (lessonTime != null && lessonTime.size() > 0) {
            startTime = lessonTime.get(0).getStartTime();
            endTime = lessonTime.get(lessonTime.size() - 1).getEndTime();
        }

        try {
            if (startTime != null && endTime != null) {
                DateTime start = DateParser.parse(startTime);
                DateTime end = DateParser.parse(endTime);

                final StringBuilder duration = new StringBuilder();
                // Builds the minutes list by dividing each segment's seconds by 60 with truncation
                // and joining the results with plus signs, so segments of 2700 and 1830 seconds
                // give 45+30 and a 50-second segment gives 0.
                for (int i = 0; i < lessonTime.size(); i++) {
                    AOTLessonTime time = lessonTime.get(i);
                    long displayDurationMinutes = time.getDisplayDurationSeconds() / 60;
                    if (i > 0) {
                        duration.append("+");
                    }
                    duration.append(displayDurationMinutes);
                }

                // Live mode shows only the start and the durations; StringUtils.join adds no
                // separator, so any spacing must come from the formatted pieces themselves.
                if (isLiveAttendMode()) {
                    // 直播课只显示开始时间和时长
                    description = StringUtils.join(
                        DateUtil.formatRelativeDay(context, startTime, true),
                        String.format(context.getString(R.string.lesson_duration_minute), duration));
                } else if (start.getYear() == end.getYear()) { // Same year
                    // Within the same year, the end is printed with time_format3 only on the same
                    // day; a different day or a different month uses time_format2, so those two
                    // branches give the same shape.
                    if (start.getMonthOfYear() == end.getMonthOfYear()) { // Same month
                        if (start.getDayOfMonth() == end.getDayOfMonth()) { // Same day
                            description = StringUtils.join(
                                DateUtil.formatRelativeDay(context, startTime, true),
                                "-",
                                DateParser.parse(endTime).toString(context.getString(R.string.time_format3)),
                                String.format(context.getString(R.string.lesson_duration_minute), duration));
                        } else { // Different day
                            description = StringUtils.join(
                                DateUtil.formatRelativeDay(context, startTime, true),
                                "-",
                                DateParser.parse(endTime).toString(context.getString(R.string.time_format2)),
                                String.format(context.getString(R.string.lesson_duration_minute), duration));
                        }
                    } else {
                        // Different Month
                        description = StringUtils.join(
                            DateUtil.formatRelativeDay(context, startTime, true),
                            "-",
                            DateParser.parse(endTime).toString(context.getString(R.string.time_format2)),
                            String.format(context.getString(R.string.lesson_duration_minute), duration));
                    }
                } else { // Different year
                    // Across years, the end goes through formatRelativeDay like the start, rather
                    // than through a fixed pattern.
                    description = StringUtils.join(
                        DateUtil.formatRelativeDay(context, startTime, true),
                        "-",
                        DateUtil.formatRelativeDay(context, endTime, true),
                        String.format(context.getString(R.string.lesson_duration_minute), duration));
                }
            } else {
                description = DateUtil.formatRelativeDay(context, displayTime, true);
            }
        } catch (Exception exception) {
            description = DateUtil.formatRelativeDay(context, displayTime, true);
        }
        return description;
    }

    public String getAiReportState() {
        return aiReportState;
    }

    public String getAttendMode() {
        return attendMode;
    }

    public String getCommentTeacherStatus() {
        return commentTeacherStatus;
    }

    public String getCommentTeacherUrl() {
        return commentTeacherUrl;
    }

    public String getDanmuFileUrl() {
        return danmuFileUrl;
    }

    public String getKjkpUrl() {
        return kjkpUrl;
    }

    public String getInterestPreviewReportUrl() {
        return interestPreviewReportUrl;
    }

    public String getJoinUrl() {
        return joinUrl;
    }

    public String getPreviewedAt() {
        return previewedAt;
    }

    /**
     * Returns the first teacher, or null when the list is null or empty.
     */
    public Teacher getTeacher() {
        if (getTeachers() != null && !getTeachers().isEmpty()) {
            return getTeachers().get(0);
        }
        return null;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

    public String getTeacherReportUrl() {
        return teacherReportUrl;
    }

    public String getTeacherReportState() {
        return teacherReportState;
    }

    public String getType() {
        return type;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getState() {
        return state;
    }

    public String getCheckInState() {
        return checkInState;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    /**
     * Switches on type, not on lessonType, and reads strings through App.getContext(); an unlisted
     * type gives an empty string and a null type throws NullPointerException.
     */
    public String getCourseTypeDesc() {
        String lessonType;
        switch (this.type) {
            case "ONLINE_TUTORING":
            case "ACC":
            case "PUBLIC_SCHOOL":
            case "LOCAL_SCHOOL":
            case "ASC_BROADCAST":
                lessonType = App.getContext().getString(R.string.common_lesson_type);
                break;
            case "HOMEWORK":
                lessonType = App.getContext().getString(R.string.homework);
                break;
            case "AOFC":
                lessonType = App.getContext().getString(R.string.AOFC);
                break;
            case "ABSC":
                lessonType = App.getContext().getString(R.string.absc);
                break;
            case "ASC_AI":
                lessonType = App.getContext().getString(R.string.asc_ai);
                break;
            default:
                lessonType = "";
        }
        return lessonType;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public String getVideoRecordingUrl() {
        return videoRecordingUrl;
    }

    public String getVideoRecordingState() {
        return videoRecordingState;
    }

    public String getEndTime() {
        return endTime;
    }

    public AOTInteract getInteract() {
        return interact;
    }

    public String getClazzId() {
        return clazzId;
    }

    public List<String> getKjUrlWithUUids() {
        return coursewareUnitUuids;
    }

    public boolean isZoomOEM() {
        return zoomOEM;
    }

    /**
     * Any non-null coursewarePreviewedTime counts here, even an empty string.
     */
    public boolean isKjUrlWithUUidPreviewedAt() {
        if (coursewarePreviewedTime != null) {
            return true;
        }
        return false;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(final String resourceId) {
        this.resourceId = resourceId;
    }

    public String getLessonId() {
        return lessonId;
    }

    /**
     * The end must be strictly before server now, so an endTime equal to now is not yet ended.
     */
    public boolean isLessonEnded() {
        if (StringUtils.isEmpty(endTime)) {
            return false;
        }
        DateTime now = ServerClock.now();
        if (DateParser.parse(endTime).isBefore(now)) {
            return true;
        }
        return false;
    }

    /**
     * When startTime fails StringChecks.hasText, now is used instead, and now.isBefore(now) is
     * false, so a lesson without a start time never counts as started.
     */
    public boolean isLessonStarted() {
        DateTime now = ServerClock.now();
        return (StringChecks.hasText(startTime) ? DateParser.parse(startTime) : now).isBefore(now);
    }

    /**
     * Needs an exact-case status of havent_commented or commented plus a non-empty URL;
     * comment_expired fails here, although isCommentTeacherItemVisible still shows the item.
     */
    public boolean isCanCommentTeacher() {
        if ((COMMENT_TEACHER_HAVENT.equals(commentTeacherStatus) || COMMENT_TEACHER_COMMENTED.equals(commentTeacherStatus))
            && !TextUtils.isEmpty(commentTeacherUrl)) {
            return true;
        }
        return false;
    }

    public boolean isCancelled() {
        return STATE_CANCEL.equals(state);
    }

    public boolean isAocLesson() {
        return Lesson.LIVE_PLATFORM_AOC.equalsIgnoreCase(livePlatform);
    }

    public boolean isZoomLesson() {
        return Lesson.LIVE_PLATFORM_ZOOM.equalsIgnoreCase(livePlatform);
    }

    /**
     * Reads lessonType, while getDisplayTimeDesc and getCourseTypeDesc branch on type for ASC_AI.
     */
    public boolean isASCAILesson() {
        return "ASC_AI".equalsIgnoreCase(lessonType);
    }

    /**
     * True only for on-demand ASC_AI lessons; the attendMode match ignores case.
     */
    public boolean isASCVodLesson() {
        return isASCAILesson() && ATTEND_MODE_ON_DEMAND.equalsIgnoreCase(attendMode);
    }

    public LessonTeachPlan getStudyPlan() {
        if (payload == null) {
            return null;
        }

        return payload.getTeachPlan();
    }

    /**
     * Requires payload and teachPlan to be present and both courseId and clazzId to be non-empty;
     * planId and clazzType are not checked.
     */
    public boolean hasStudyPlan() {
        if (payload == null) {
            return false;
        }

        final LessonTeachPlan teachPlan = payload.getTeachPlan();
        if (teachPlan == null) {
            return false;
        }
        final String courseId = teachPlan.getCourseId();
        final String classId = teachPlan.getClazzId();

        return courseId != null && courseId.length() > 0 && classId != null && classId.length() > 0;
    }

    /**
     * Returns true for every value other than exactly NORMAL, LATE or BLANK, so null, the leave
     * codes and a lowercase late all count as absent.
     */
    public boolean isAbsent() {
        return !CHECK_IN_STATE_NORMAL.equals(checkInState) &&
            !CHECK_IN_STATE_LATE.equals(checkInState) &&
            !CHECK_IN_STATE_BLANK.equals(checkInState);
    }

    /**
     * The comment_teacher preference defaults to off when unset and must equal on exactly; the
     * three allowed statuses are matched case-sensitively.
     */
    public boolean isCommentTeacherItemVisible() {
        return "on".equals(DefaultPrefs.getString("comment_teacher","off")) &&
            (COMMENT_TEACHER_HAVENT.equals(commentTeacherStatus) || COMMENT_TEACHER_COMMENTED.equals(commentTeacherStatus)
                || COMMENT_TEACHER_EXPIRED.equals(commentTeacherStatus));
    }

    public boolean isDualTeacherCourse() {
        return "ABC".equals(getLessonType());
    }
    public boolean isLeaved() {
        return CHECK_IN_STATE_LEAVE.equalsIgnoreCase(checkInState)
            || CHECK_IN_STATE_LEAVE_ALO7.equalsIgnoreCase(checkInState)
            || CHECK_IN_STATE_LEAVE_HQ.equalsIgnoreCase(checkInState)
            || CHECK_IN_STATE_LEAVE_PARENT.equalsIgnoreCase(checkInState);
    }

    public boolean isRecognizedTeacherReportState() {
        return TEACHER_REPORT_SUCCESS.equalsIgnoreCase(teacherReportState)
            || TEACHER_REPORT_RUNNING.equalsIgnoreCase(teacherReportState)
            || TEACHER_REPORT_FAILED.equalsIgnoreCase(teacherReportState);
    }

    public boolean isRecognizedAiReportState() {
        return AI_REPORT_SUCCESS.equalsIgnoreCase(aiReportState)
            || AI_REPORT_RUNNING.equalsIgnoreCase(aiReportState)
            || AI_REPORT_FAILED.equalsIgnoreCase(aiReportState);
    }

    public boolean isRecognizedVideoRecordingState() {
        return VIDEO_MAKING_COMPLETE.equalsIgnoreCase(videoRecordingState)
            || VIDEO_MAKING.equalsIgnoreCase(videoRecordingState)
            || VIDEO_NO.equalsIgnoreCase(videoRecordingState);
    }

    /**
     * Only a lessonType of ACC, in any case, hides it; a null lessonType returns true.
     */
    public boolean supportShowEmergencyHelp() {
        return !"ACC".equalsIgnoreCase(lessonType);
    }

    public boolean isLessonBooking() {
        return LESSON_ARRANGEMENT_TYPE_BOOKING.equalsIgnoreCase(lessonArrangementType);
    }

    /**
     * Takes a boxed Boolean that is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setHasFinished(final Boolean hasFinished) {
        this.hasFinished = hasFinished;
    }

    public boolean isCanEnterClassroom() {
        return canEnterClassroom;
    }

    public boolean isHasFinished() {
        return hasFinished;
    }

    public boolean isExpired() {
        return expired;
    }

    /**
     * ASC_AI lessons always report false, whatever theLastLesson holds.
     */
    public boolean isTheLastLesson() {
        if ("ASC_AI".equalsIgnoreCase(lessonType)) {
            return false;
        }
        return theLastLesson;
    }

    public boolean isLiveAttendMode() {
        return ATTEND_MODE_LIVE.equalsIgnoreCase(attendMode);
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getLessonType() {
        return lessonType;
    }

    /**
     * Switches on lessonType, so null throws NullPointerException; the online group picks the AOC
     * label when livePlatform is aoc in any case, and unlisted types give an empty string.
     */
    public String getLessonTypeDesc() {
        switch (lessonType) {
            case "OFFLINE":
            case "MIXED":
                return App.getContext().getString(R.string.AOFC);

            case "ONLINE_TUTORING":
            case "PUBLIC_SCHOOL":
            case "LOCAL_SCHOOL":
            case "ACC":
            case "ASC_BROADCAST":
                if (isAocLesson()) {
                    return App.getContext().getString(R.string.aoc_lesson_type);
                } else {
                    return App.getContext().getString(R.string.common_lesson_type);
                }

            case "ABC":
                return App.getContext().getString(R.string.ABC);

            case "ABSC":
                return App.getContext().getString(R.string.absc);
            case "RECITE_TEXT_HOMEWORK":
                return App.getContext().getString(R.string.recite_text_homework);

            case "COMMON_HOMEWORK":
            case "CHINESE_HOMEWORK":
                return App.getContext().getString(R.string.homework);

            case "COMMON_SPOKEN_HOMEWORK":
            case "SIMULATION_SPOKEN_HOMEWORK":
                return App.getContext().getString(R.string.spoken_english_homework);

            case "ASC_AI":
                return App.getContext().getString(R.string.asc_ai);

            default:
                return "";
        }
    }

    public String getSource() {
        return source;
    }

    public boolean isEnhancedLesson() {
        return enhancedLesson;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * These four interact accessors fall back to false and -1 when interact is null, which keeps
     * both enter-button checks below false.
     */
    public boolean isLiveShowEnterClassBar() {
        if (interact == null) {
            return false;
        }
        return interact.isShowEnterClassBar();
    }

    public long getLiveShowEnterClassBarTime() {
        if (interact == null) {
            return -1;
        }
        return interact.getShowEnterClassBarTime();
    }

    public boolean isLiveEnableEnterClassButton() {
        if (interact == null) {
            return false;
        }
        return interact.isEnableEnterClassButton();
    }

    public long getLiveEnableEnterClassButtonTime() {
        if (interact == null) {
            return -1;
        }
        return interact.getEnableEnterClassButtonTime();
    }

    /**
     * Returns the seconds until start, rounded up: 1500 ms ahead gives 2, 1500 ms past gives -1,
     * and a null or empty startTime gives 0.
     */
    public int getLiveLessonStartRemainingSeconds() {
        DateTime now = ServerClock.now();
        long startTimeMillis = TextUtils.isEmpty(startTime) ? now.getMillis() : DateParser.parse(startTime).getMillis();
        long nowTimeMillis = now.getMillis();
        return (int) Math.ceil(1.0 * (startTimeMillis - nowTimeMillis) / 1000);
    }

    /**
     * Visible once the remaining seconds drop to the show threshold and the show flag is on; with
     * a threshold of 600 and 590 seconds left, it shows. With no interact the flag is false, so it
     * stays hidden.
     */
    public boolean isLiveEnterButtonVisible() {
        return getLiveLessonStartRemainingSeconds() <= getLiveShowEnterClassBarTime() && isLiveShowEnterClassBar();
    }

    /**
     * Uses the same rule with the enable threshold and flag, so when the enable threshold is
     * smaller the button can show before it becomes usable.
     */
    public boolean isLiveEnterButtonEnabled() {
        return getLiveLessonStartRemainingSeconds() <= getLiveEnableEnterClassButtonTime() && isLiveEnableEnterClassButton();
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public String getLivePlatform() {
        return livePlatform;
    }

}
