/*
 * Holds one lesson record mapped to the JSON:API resource awj_lessons and to rows of the AwjLesson
 * table, with most fields using one constant as both their JSON key and their column name. Beyond
 * plain accessors, it turns raw server strings into answers for the screen: check-in text,
 * absence, whether the teacher comment item shows or is usable, and which icon to use. The time
 * methods parse startTime or endTime with DateParser on each call and compare against
 * ServerClock.now(). An empty time is treated as the current instant, so such a lesson reads as
 * not started, not ended and not complete, with zero time remaining. No value is cached between
 * calls.
 */
package com.alvivel.android.student.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import appbase.ServerClock;
import com.alvivel.android.library.model.BaseModel;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import prefs.DefaultPrefs;
import date.DateParser;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.base.BaseDateTime;

@SuppressWarnings("WeakerAccess")
@Type(value = "awj_lessons")
@DatabaseTable(tableName = "AwjLesson")
public class AwjLesson extends BaseModel implements ITask {

    private static final long serialVersionUID = -622076125727947830L;

    public static final String FIELD_AWJ_COURSE_NAME = "awj_course_name";
    public static final String FIELD_AWJ_COURSE_UNIT_NAME = "awj_course_unit_name";
    public static final String FIELD_AWJ_TEACHER_FULL_NAME = "awj_teacher_full_name";
    public static final String FIELD_CHECK_IN_STATE = "check_in_state";
    public static final String FIELD_START_TIME = "start_time";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_STATE = "state";
    public static final String FIELD_LIVE_PLATFORM = "live_platform";
    public static final String FIELD_ZOOM_ID = "zoom_id";
    public static final String FIELD_KJKP_URL = "kjkp_url";
    public static final String FIELD_LESSON_ID = "lesson_id";
    static final String FIELD_TEACHER_INTRO = "teacher_intro";
    static final String FIELD_TEACHER_INTRO_VIDEO = "teacher_intro_video";
    public static final String FIELD_COMMENT_TEACHER_STATUS = "comment_teacher_status";
    public static final String FIELD_COMMENT_TEACHER_URL = "comment_teacher_url";
    public static final String FIELD_TEACHER_AVATAR = "teacher_avatar";
    public static final String FIELD_TEACHER_GENDER = "teacher_gender";
    public static final String FIELD_PREVIEW_EXIT = "preview_exist";
    public static final String FIELD_AI_REPORT_STATE = "ai_report_state";
    public static final String FIELD_AI_KEYWORDS = "ai_keywords";
    public static final String FIELD_AI_VIDEO_URL = "ai_video_url";
    public static final String FIELD_AI_VIDEO_POSTER = "ai_video_poster";
    private static final String AI_VIDEO_DURATION = "ai_video_duration";
    public static final String FIELD_TEACHER_REPORT_STATE = "teacher_report_state";
    public static final String FIELD_TEACHER_REPORT_URL = "teacher_report_url";
    public static final String FIELD_TEACHER_REPORT_TEXT = "teacher_report_text";
    public static final String FIELD_VIDEO_RECORDING_STATE = "video_recording_state";
    public static final String FIELD_DANMU_VIDEO_URL = "danmu_video_recording_url";
    public static final String FIELD_DANMU_FILE_URL = "danmu_file_url";
    public static final String FIELD_IS_LAST_CLASS_LESSON = "is_last_class_lesson";
    public static final String FIELD_VIDEO_RECORDING_URL = "video_recording_url";
    public static final String FIELD_ICONS = "icons";
    /**
     * AI and teacher report states use the same strings for failed, running and success, so a
     * stored value alone doesn't tell which report set it.
     */
    public static final String AI_REPORT_SKIPPED = "skipped";
    public static final String AI_REPORT_FAILED = "failed";
    public static final String AI_REPORT_RUNNING = "running";
    public static final String AI_REPORT_SUCCESS = "success";
    public static final String TEACHER_REPORT_FAILED = "failed";
    public static final String TEACHER_REPORT_RUNNING = "running";
    public static final String TEACHER_REPORT_SUCCESS = "success";
    /**
     * Values of checkInState read by getStateDescription and isAbsent; failure and blank get no
     * text of their own and fall to the system error text.
     */
    public static final String CHECK_IN_STATE_FAILURE = "failure";
    public static final String CHECK_IN_STATE_LATE = "late";
    public static final String CHECK_IN_STATE_LEAVE = "leave";
    public static final String CHECK_IN_STATE_NONE_RECORD = "none_record";
    public static final String CHECK_IN_STATE_ERROR_RECORD = "error_record";
    public static final String CHECK_IN_STATE_NORMAL = "normal";
    public static final String CHECK_IN_STATE_BLANK = "blank";
    /**
     * isCanCommentTeacher accepts havent_commented and commented, isCommentTeacherItemVisible also
     * accepts comment_expired; lesson_no_comment and class_no_comment pass neither check.
     */
    public static final String COMMENT_TEACHER_EXPIRED = "comment_expired";
    public static final String COMMENT_TEACHER_LESSON_NO_COMMENT = "lesson_no_comment";//课堂评价（状态描述）-> 无课堂评价
    public static final String COMMENT_TEACHER_HAVENT = "havent_commented";//课堂评价（状态描述）->去评价
    public static final String COMMENT_TEACHER_COMMENTED = "commented";//课堂评价（状态描述）->已评价
    public static final String COMMENT_CLASS_NO_COMMENT = "class_no_comment";
    public static final String STATE_CANCEL = "cancel";
    public static final String STATE_NORMAL = "normal";
    /**
     * isAocLesson tests only for aoc, so zoom, null or any other platform gives false.
     */
    public static final String LIVE_PLATFORM_AOC = "aoc";
    public static final String LIVE_PLATFORM_ZOOM = "zoom";
    public static final String FIELD_ATTENDANCE_COUNT = "attendance_count";
    public static final String FIELD_HOMEWORK_ID = "homework_id";
    public static final String FIELD_ENHANCED_LESSON = "is_enhanced_lesson";
    public static final String CAN_ENTER_CLASSROOM = "can_enter_classroom";
    public static final String FIELD_COURSEWARE_UNIT_IDS = "courseware_unit_ids";
    public static final String FIELD_COURSEWARE_UNIT_UUIDS = "courseware_unit_uuids";
    public static final String FIELD_COURSEWARE_PREVIEWED_TIME = "courseware_previewed_time";
    public static final String VIDEO_NO = "video_no";//该课不解析zoom视频
    public static final String VIDEO_NULL = "video_null";//解析zoom视频，但是返回为空
    public static final String VIDEO_MAKING = "video_making";//解析zoom视频中
    public static final String VIDEO_MAKING_COMPLETE = "video_making_complete";//解析zoom视频完成，且返回成功
    public static final String FIELD_PREVIEWED_AT = "previewed_at";
    public static final String FIELD_INTEREST_PREVIEW_REPORT_URL = "interest_preview_report_url";
    public static final String FIELD_GRADUATION_REPORT_URL = "graduation_report_url";
    public static final String FIELD_REST_TIME_SECONDS = "rest_time_seconds"; //整个休息时间
    public static final String FIELD_SECOND_HALF_BEGIN_TIME = "second_half_begin_time";//第二节课开始时间
    public static final String FIELD_FIRST_HALF_END_TIME = "first_half_end_time";//第一节课结束时间
    public static final String FIELD_IS_CHANGED = "is_changed"; //该课程此刻是否涉及调课
    public static final String FIELD_SPLIT_START_TIME = "split_start_time"; //后半课开始时间
    public static final String FIELD_SPLIT_END_TIME = "split_end_time"; //后半课结束
    public static final String FIELD_END_TIME = "end_time"; //课堂结束时间

    /**
     * String primary key of the table, also returned by getId for BaseModel.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    @Relationship(value = "homework")
    private Homework homework;

    /**
     * Persisted through the AnyJsonType persister; getIcon reads its keys big and small.
     */
    @DatabaseField(columnName = FIELD_ICONS, persisterClass = AnyJsonType.class)
    private Map<String, String> icons;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    //icon -> big -> 大图标 ; small -> 小图标
    public String getIcon() {
        // A null or empty map gives null before any lookup; otherwise big wins when it is
        // non-empty, and small is returned as is, so {big:"", small:"s.png"} gives s.png while a
        // map with neither key gives null.
        if (icons == null || icons.isEmpty()) {
            return null;
        }
        //大图标
        String icon = icons.get("big");
        if ((icon != null) && (icon.length() > 0)) {
            return icon;
        } else {
            //小图标
            return icons.get("small");
        }
    }

    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = FIELD_STATE, dataType = DataType.STRING)
    private String state;

    /**
     * Raw check-in value compared against the CHECK_IN_STATE_* constants; null is allowed and
     * handled by both readers.
     */
    @SerializedName(FIELD_CHECK_IN_STATE)
    @DatabaseField(columnName = FIELD_CHECK_IN_STATE, dataType = DataType.STRING)
    private String checkInState;

    /**
     * Kept as the raw string and parsed on every call by isLessonStarted and
     * getLessonStartRemainingSeconds.
     */
    @SerializedName(FIELD_START_TIME)
    @DatabaseField(columnName = FIELD_START_TIME, dataType = DataType.STRING)
    private String startTime;

    @SerializedName(FIELD_AWJ_TEACHER_FULL_NAME)
    @DatabaseField(columnName = FIELD_AWJ_TEACHER_FULL_NAME, dataType = DataType.STRING)
    private String awjTeacherFullName;

    @SerializedName(FIELD_AWJ_COURSE_NAME)
    @DatabaseField(columnName = FIELD_AWJ_COURSE_NAME, dataType = DataType.STRING)
    private String awjCourseName;

    @SerializedName(FIELD_AWJ_COURSE_UNIT_NAME)
    @DatabaseField(columnName = FIELD_AWJ_COURSE_UNIT_NAME, dataType = DataType.STRING)
    private String awjCourseUnitName;

    @SerializedName(FIELD_LIVE_PLATFORM)
    @DatabaseField(columnName = FIELD_LIVE_PLATFORM, dataType = DataType.STRING)
    private String livePlatform;

    @SerializedName(FIELD_ZOOM_ID)
    @DatabaseField(columnName = FIELD_ZOOM_ID, dataType = DataType.STRING)
    private String zoomId;

    @SerializedName(FIELD_KJKP_URL)
    @DatabaseField(columnName = FIELD_KJKP_URL, dataType = DataType.STRING)
    private String kjkpUrl;

    @SerializedName(FIELD_LESSON_ID)
    @DatabaseField(columnName = FIELD_LESSON_ID, dataType = DataType.STRING)
    private String lessonId;

    @SerializedName(FIELD_TEACHER_AVATAR)
    @DatabaseField(columnName = FIELD_TEACHER_AVATAR, dataType = DataType.STRING)
    private String teacherAvatar;

    @SerializedName(FIELD_TEACHER_GENDER)
    @DatabaseField(columnName = FIELD_TEACHER_GENDER, dataType = DataType.STRING)
    private String teacherGender;

    @SerializedName(FIELD_TEACHER_INTRO)
    @DatabaseField(columnName = FIELD_TEACHER_INTRO, dataType = DataType.STRING)
    private String teacherIntro;

    @SerializedName(FIELD_TEACHER_INTRO_VIDEO)
    @DatabaseField(columnName = FIELD_TEACHER_INTRO_VIDEO, dataType = DataType.STRING)
    private String teacherIntroVideo;

    @SerializedName(FIELD_COMMENT_TEACHER_STATUS)
    @DatabaseField(columnName = FIELD_COMMENT_TEACHER_STATUS, dataType = DataType.STRING)
    private String commentTeacherStatus;

    @SerializedName(FIELD_COMMENT_TEACHER_URL)
    @DatabaseField(columnName = FIELD_COMMENT_TEACHER_URL, dataType = DataType.STRING)
    private String commentTeacherUrl;

    /**
     * Primitive, so it reads false rather than null when never set.
     */
    @SerializedName(FIELD_PREVIEW_EXIT)
    @DatabaseField(columnName = FIELD_PREVIEW_EXIT, dataType = DataType.BOOLEAN)
    private boolean previewExist;

    @SerializedName(FIELD_AI_KEYWORDS)
    private List<Map<String, String>> aiKeywords;

    @SerializedName(FIELD_AI_REPORT_STATE)
    @DatabaseField(columnName = FIELD_AI_REPORT_STATE, dataType = DataType.STRING)
    private String aiReportState;

    @SerializedName(FIELD_TEACHER_REPORT_STATE)
    @DatabaseField(columnName = FIELD_TEACHER_REPORT_STATE, dataType = DataType.STRING)
    private String teacherReportState;

    @SerializedName(FIELD_TEACHER_REPORT_URL)
    @DatabaseField(columnName = FIELD_TEACHER_REPORT_URL, dataType = DataType.STRING)
    private String teacherReportUrl;

    @SerializedName(FIELD_VIDEO_RECORDING_STATE)
    @DatabaseField(columnName = FIELD_VIDEO_RECORDING_STATE, dataType = DataType.STRING)
    private String videoRecordingState;

    @SerializedName(FIELD_DANMU_VIDEO_URL)
    @DatabaseField(columnName = FIELD_DANMU_VIDEO_URL, dataType = DataType.STRING)
    private String danmuVideoUrl;

    @SerializedName(FIELD_VIDEO_RECORDING_URL)
    @DatabaseField(columnName = FIELD_VIDEO_RECORDING_URL, dataType = DataType.STRING)
    private String videoRecordingUrl;

    @SerializedName(FIELD_DANMU_FILE_URL)
    @DatabaseField(columnName = FIELD_DANMU_FILE_URL, dataType = DataType.STRING)
    private String danmuFileUrl;

    @SerializedName(FIELD_AI_VIDEO_URL)
    @DatabaseField(columnName = FIELD_AI_VIDEO_URL, dataType = DataType.STRING)
    private String aiVideoUrl;

    @SerializedName(FIELD_AI_VIDEO_POSTER)
    @DatabaseField(columnName = FIELD_AI_VIDEO_POSTER, dataType = DataType.STRING)
    private String aiVideoPoster;

    /**
     * Primitive int, so 0 when never set.
     */
    @SerializedName(AI_VIDEO_DURATION)
    @DatabaseField(columnName = AI_VIDEO_DURATION, dataType = DataType.INTEGER)
    private int aiVideoDuration;

    @SerializedName(FIELD_IS_LAST_CLASS_LESSON)
    @DatabaseField(columnName = FIELD_IS_LAST_CLASS_LESSON, dataType = DataType.BOOLEAN)
    private boolean isLastClassLesson;

    @SerializedName(FIELD_ATTENDANCE_COUNT)
    @DatabaseField(columnName = FIELD_ATTENDANCE_COUNT, dataType = DataType.INTEGER)
    private int attendanceCount;

    @SerializedName(FIELD_HOMEWORK_ID)
    @DatabaseField(columnName = FIELD_HOMEWORK_ID, dataType = DataType.STRING)
    private String homeworkId;

    @SerializedName(FIELD_ENHANCED_LESSON)
    @DatabaseField(columnName = FIELD_ENHANCED_LESSON, dataType = DataType.BOOLEAN)
    private boolean enhancedLesson;

    /**
     * Server flag; isLessonComplete requires it to be false even after the end time has passed.
     */
    @SerializedName(CAN_ENTER_CLASSROOM)
    @DatabaseField(columnName = CAN_ENTER_CLASSROOM, dataType = DataType.BOOLEAN)
    private boolean canEnterClassroom;

    /**
     * Both lists go through AnyJsonType and their getters can return null.
     */
    @SerializedName(FIELD_COURSEWARE_UNIT_IDS)
    @DatabaseField(columnName = FIELD_COURSEWARE_UNIT_IDS, persisterClass = AnyJsonType.class)
    private List<String> kjUrlWithUnitIds;

    @SerializedName(FIELD_COURSEWARE_UNIT_UUIDS)
    @DatabaseField(columnName = FIELD_COURSEWARE_UNIT_UUIDS, persisterClass = AnyJsonType.class)
    private List<String> kjUrlWithUUids;

    /**
     * Only checked for null by isKjUrlWithUUidPreviewedAt; its content is never parsed here.
     */
    @SerializedName(FIELD_COURSEWARE_PREVIEWED_TIME)
    @DatabaseField(columnName = FIELD_COURSEWARE_PREVIEWED_TIME, dataType = DataType.STRING)
    private String kjUrlWithUUidPreviewedAt;

    @SerializedName(FIELD_INTEREST_PREVIEW_REPORT_URL)
    @DatabaseField(columnName = FIELD_INTEREST_PREVIEW_REPORT_URL, dataType = DataType.STRING)
    private String interestPreviewReportUrl;

    @SerializedName(FIELD_GRADUATION_REPORT_URL)
    @DatabaseField(columnName = FIELD_GRADUATION_REPORT_URL, dataType = DataType.STRING)
    private String graduationReportUrl;

    @SerializedName(FIELD_PREVIEWED_AT)
    @DatabaseField(columnName = FIELD_PREVIEWED_AT, dataType = DataType.STRING)
    private String previewedAt;

    /**
     * isLongCourse requires this to be above zero.
     */
    @SerializedName(FIELD_REST_TIME_SECONDS)
    @DatabaseField(columnName = FIELD_REST_TIME_SECONDS, dataType = DataType.LONG)
    private long restTimeSeconds;

    /**
     * Both half times are only null-checked by isLongCourse and never parsed in this class.
     */
    @SerializedName(FIELD_SECOND_HALF_BEGIN_TIME)
    @DatabaseField(columnName = FIELD_SECOND_HALF_BEGIN_TIME, dataType = DataType.STRING)
    private String secondHalfBeginTime;

    @SerializedName(FIELD_FIRST_HALF_END_TIME)
    @DatabaseField(columnName = FIELD_FIRST_HALF_END_TIME, dataType = DataType.STRING)
    private String firstHalfEndTime;

    /**
     * Parsed on each call by isLessonComplete, isLessonEnded and getLessonEndRemainingMinutes.
     */
    @SerializedName(FIELD_END_TIME)
    @DatabaseField(columnName = FIELD_END_TIME, dataType = DataType.STRING)
    private String endTime;

    @SerializedName(FIELD_SPLIT_END_TIME)
    @DatabaseField(columnName = FIELD_SPLIT_END_TIME, dataType = DataType.STRING)
    private String splitEndTime;

    @SerializedName(FIELD_SPLIT_START_TIME)
    @DatabaseField(columnName = FIELD_SPLIT_START_TIME, dataType = DataType.STRING)
    private String splitStartTime;

    @SerializedName(FIELD_IS_CHANGED)
    @DatabaseField(columnName = FIELD_IS_CHANGED, dataType = DataType.BOOLEAN)
    private boolean isChanged;

    public boolean isCanCommentTeacher() {
        // Needs a status of havent_commented or commented and a non-empty URL; a null status fails
        // the equals calls without throwing because the constant is the receiver.
        return (COMMENT_TEACHER_HAVENT.equals(commentTeacherStatus) || COMMENT_TEACHER_COMMENTED.equals(commentTeacherStatus)) && !TextUtils.isEmpty(commentTeacherUrl);

    }

    /**
     * @return 完整的课程名，例：学术之路 第10课
     */
    public String getUnitNameWithCourseName() {
        // commons-lang join with no separator turns null elements into empty strings, so course
        // "A" with no unit gives "A " and both null give a single space.
        return StringUtils.join(new String[]{awjCourseName, " ", awjCourseUnitName});
    }

    public String getStateDescription() {
        // A switch on a null String throws NullPointerException, so null is caught first and gets
        // the same system error text as unknown values.
        if (checkInState == null) {
            return App.getContext().getString(R.string.system_error);
        }
        // none_record and error_record share the absent text; failure, blank and any unlisted
        // value reach default.
        switch (checkInState) {
            case CHECK_IN_STATE_LATE:
                return App.getContext().getString(R.string.late);
            case CHECK_IN_STATE_NORMAL:
                return App.getContext().getString(R.string.attend);
            case CHECK_IN_STATE_NONE_RECORD:
            case CHECK_IN_STATE_ERROR_RECORD:
                return App.getContext().getString(R.string.absent);
            case CHECK_IN_STATE_LEAVE:
                return App.getContext().getString(R.string.leave);
            default:
                return App.getContext().getString(R.string.system_error);
        }
    }

    @AiReportState
    public String getAiReportState() {
        // Expected to hold one of the AI_REPORT_* values, though nothing here enforces it.
        return aiReportState;
    }

    public void setAiReportState(@AiReportState String aiReportState) {
        this.aiReportState = aiReportState;
    }

    public String getAiVideoUrl() {
        return aiVideoUrl;
    }

    public void setAiVideoUrl(String aiVideoUrl) {
        this.aiVideoUrl = aiVideoUrl;
    }

    public String getCommentTeacherStatus() {
        return commentTeacherStatus;
    }

    public void setCommentTeacherStatus(String commentTeacherStatus) {
        this.commentTeacherStatus = commentTeacherStatus;
    }

    public String getCommentTeacherUrl() {
        return commentTeacherUrl;
    }

    public void setCommentTeacherUrl(String commentTeacherUrl) {
        this.commentTeacherUrl = commentTeacherUrl;
    }

    public List<Map<String, String>> getAiKeywords() {
        // A null field yields a new empty list each call, so adding to that list does not store
        // anything in the field.
        return aiKeywords == null ? new ArrayList<>() : aiKeywords;
    }

    public void setAiKeywords(List<Map<String, String>> aiKeywords) {
        this.aiKeywords = aiKeywords;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getTeacherGender() {
        return teacherGender;
    }

    public void setTeacherGender(String teacherGender) {
        this.teacherGender = teacherGender;
    }

    /**
     * 课堂评价按钮 visible
     */
    public boolean isCommentTeacherItemVisible() {
        // The pref comment_teacher must equal on, and a missing pref reads as off; unlike
        // isCanCommentTeacher it ignores the URL and accepts comment_expired, so the item can show
        // while isCanCommentTeacher is false.
        return "on".equals(DefaultPrefs.getString("comment_teacher", "off")) && (COMMENT_TEACHER_HAVENT.equals(commentTeacherStatus)
                || COMMENT_TEACHER_COMMENTED.equals(commentTeacherStatus)
                || COMMENT_TEACHER_EXPIRED.equals(commentTeacherStatus));
    }

    public int getAiVideoDuration() {
        return aiVideoDuration;
    }

    public void setAiVideoDuration(int aiVideoDuration) {
        this.aiVideoDuration = aiVideoDuration;
    }

    public String getAiVideoPoster() {
        return aiVideoPoster;
    }

    public void setAiVideoPoster(String aiVideoPoster) {
        this.aiVideoPoster = aiVideoPoster;
    }

    public String getAwjTeacherFullName() {
        return awjTeacherFullName;
    }

    public boolean isPreviewExist() {
        return previewExist;
    }

    public void setPreviewExist(boolean previewExist) {
        this.previewExist = previewExist;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public String getTeacherIntroVideo() {
        return teacherIntroVideo;
    }

    public boolean isLastClassLesson() {
        return isLastClassLesson;
    }

    public void setLastClassLesson(boolean lastClassLesson) {
        isLastClassLesson = lastClassLesson;
    }

    public String getDanmuVideoUrl() {
        return danmuVideoUrl;
    }

    public String getDanmuFileUrl() {
        return danmuFileUrl;
    }

    public Map<String, String> getIcons() {
        return icons;
    }

    public void setIcons(Map<String, String> icons) {
        this.icons = icons;
    }

    /**
     * These annotation types declare no members and use default retention, so they only label
     * getters and setters and aren't visible by reflection at runtime; no shown code checks values
     * against them.
     */
    public @interface AiReportState {
    }

    public @interface TeacherReportState {
    }

    public @interface VideoRecordingState {
    }

    public boolean isAbsent() {
        // Everything except normal, late and blank counts as absent, including null, leave,
        // failure, none_record and error_record, so a leave lesson is absent here though
        // getStateDescription gives it its own text.
        return !CHECK_IN_STATE_NORMAL.equals(checkInState)
                && !CHECK_IN_STATE_LATE.equals(checkInState)
                && !CHECK_IN_STATE_BLANK.equals(checkInState);
    }

    public String getAwjCourseName() {
        return awjCourseName;
    }

    public void setAwjCourseName(final String awjCourseName) {
        this.awjCourseName = awjCourseName;
    }

    public String getState() {
        return state;
    }

    public void setState(final String state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    public boolean isCancelled() {
        // Null-safe because the constant is the receiver; any state other than cancel, including
        // null, is not cancelled.
        return STATE_CANCEL.equals(state);
    }

    public boolean isAocLesson() {
        return LIVE_PLATFORM_AOC.equals(livePlatform);
    }

    public String getKjkpUrl() {
        return kjkpUrl;
    }

    public void setKjkpUrl(final String kjkpUrl) {
        this.kjkpUrl = kjkpUrl;
    }

    /**
     * A lesson counts as complete only when the end time is passed to the check and the server no
     * longer allows entering the classroom; with an empty end time, the current server time
     * is used instead of the end time.
     */
    public boolean isLessonComplete() {
        BaseDateTime now = ServerClock.now();
        // now is read once and used both as fallback and as comparison point, so an empty end time
        // compares now with itself and yields false without reaching canEnterClassroom; with end
        // 10:00 and server time 10:05 the result is true only if canEnterClassroom is false.
        return (StringUtils.isNotEmpty(getEndTime()) ? DateParser.parse(getEndTime()) : now).isBefore(now) && !isCanEnterClassroom();
    }

    public boolean isLessonEnded() {
        BaseDateTime now = ServerClock.now();
        // With an empty end time, the check compares "now" against itself, so the result is false
        // (an instant is not before itself), and no end time is parsed.
        return (StringUtils.isNotEmpty(endTime) ? DateParser.parse(endTime) : now).isBefore(now);
    }

    public boolean isLessonStarted() {
        // The comparison is strict, so at the exact start instant the lesson is not started yet;
        // an empty start time compares now with itself and gives false.
        BaseDateTime now = ServerClock.now();
        return (StringUtils.isNotEmpty(startTime) ? DateParser.parse(startTime) : now).isBefore(now);
    }

    public int getLessonEndRemainingMinutes() {
        BaseDateTime now = ServerClock.now();
        // The millisecond gap is divided by 60000 and rounded up: end 90 s ahead gives 1.5 to 2,
        // end 90 s past gives -1.5 to -1, and an empty end time gives 0; the cast from double
        // saturates at the int range instead of wrapping.
        BaseDateTime end = StringUtils.isNotEmpty(endTime) ?
                DateParser.parse(endTime) : now;
        return (int) Math.ceil(1.0 * (end.getMillis() - now.getMillis()) / (60 * 1000));
    }

    public int getLessonStartRemainingMinutes() {
        // Rounds up the already rounded seconds: 61 s gives 1.02 to 2 minutes, and -30 s gives
        // -0.5, whose ceiling -0.0 casts to 0.
        return (int) Math.ceil(1.0 * getLessonStartRemainingSeconds() / (60));
    }

    public int getLessonStartRemainingSeconds() {
        BaseDateTime now = ServerClock.now();
        BaseDateTime start = StringUtils.isNotEmpty(startTime) ?
                DateParser.parse(startTime) : now;
        // Rounds the millisecond gap up to whole seconds: 1500 ms ahead gives 2, 1500 ms past
        // gives -1, and an empty start time gives 0.
        return (int) Math.ceil(1.0 * (start.getMillis() - now.getMillis()) / (1000));
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(final String lessonId) {
        this.lessonId = lessonId;
    }

    public int getAttendanceCount() {
        return attendanceCount;
    }

    public void setAttendanceCount(final int attendanceCount) {
        this.attendanceCount = attendanceCount;
    }

    public String getTeacherReportUrl() {
        return teacherReportUrl;
    }

    public void setTeacherReportUrl(final String teacherReportUrl) {
        this.teacherReportUrl = teacherReportUrl;
    }

    public boolean isEnhancedLesson() {
        return enhancedLesson;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public Homework getHomework() {
        return homework;
    }

    public boolean isCanEnterClassroom() {
        return canEnterClassroom;
    }

    public void setCanEnterClassroom(final boolean canEnterClassroom) {
        this.canEnterClassroom = canEnterClassroom;
    }

    @Nullable
    public List<String> getKjUrlWithUnitIds() {
        return kjUrlWithUnitIds;
    }

    @Nullable
    public List<String> getKjUrlWithUUids() {
        return kjUrlWithUUids;
    }

    public boolean isKjUrlWithUUidPreviewedAt() {
        // True for any non-null value, even an empty string.
        return kjUrlWithUUidPreviewedAt != null;
    }

    /**
     * Expected to hold one of the VIDEO_* values, though the setter stores whatever it gets.
     */
    public void setVideoRecordingState(@VideoRecordingState String videoRecordingState) {
        this.videoRecordingState = videoRecordingState;
    }

    public String getInterestPreviewReportUrl() {
        return interestPreviewReportUrl;
    }

    public String getGraduationReportUrl() {
        return graduationReportUrl;
    }

    public String getVideoRecordingUrl() {
        return videoRecordingUrl;
    }

    public void setVideoRecordingUrl(String videoRecordingUrl) {
        this.videoRecordingUrl = videoRecordingUrl;
    }

    public String getZoomId() {
        return zoomId;
    }

    @TeacherReportState
    public String getTeacherReportState() {
        return teacherReportState;
    }

    public void setTeacherReportState(@TeacherReportState String teacherReportState) {
        this.teacherReportState = teacherReportState;
    }

    public String getTeacherReportText() {
        return teacherReportText;
    }

    public void setTeacherReportText(String teacherReportText) {
        this.teacherReportText = teacherReportText;
    }

    @SerializedName(FIELD_TEACHER_REPORT_TEXT)
    @DatabaseField(columnName = FIELD_TEACHER_REPORT_TEXT, dataType = DataType.STRING)
    private String teacherReportText;

    @VideoRecordingState
    public String getVideoRecordingState() {
        return videoRecordingState;
    }

    public String getPreviewedAt() {
        return previewedAt;
    }

    public void setPreviewedAt(String previewedAt) {
        this.previewedAt = previewedAt;
    }

    public long getRestTimeSecond() {
        return restTimeSeconds;
    }

    public String getSecondHalfBeginTime() {
        return secondHalfBeginTime;
    }

    public String getFirstHalfEndTime() {
        return firstHalfEndTime;
    }

    public Boolean isLongCourse() {
        // Needs a positive rest and both half-time strings non-null; empty strings still count as
        // present, and the boxed result is never null since it comes from a primitive expression.
        return restTimeSeconds > 0 && (secondHalfBeginTime != null & firstHalfEndTime != null);
    }

    public boolean isChanged() {
        return isChanged;
    }

    public String getSplitEndTime() {
        return splitEndTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSplitStartTime() {
        return splitStartTime;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCheckInState() {
        return checkInState;
    }

    public void setCheckInState(String checkInState) {
        this.checkInState = checkInState;
    }

    @Override
    public String getSortableTarget() {
        // Returns the unparsed startTime string, which may be null, as the ITask sort key.
        return getStartTime();
    }

    public String getAwjCourseUnitName() {
        // Maps null to an empty string so callers can use the result without a null check.
        return awjCourseUnitName == null ? "" : awjCourseUnitName;
    }

    public void setAwjCourseUnitName(String awjCourseUnitName) {
        this.awjCourseUnitName = awjCourseUnitName;
    }

    public void setAwjTeacherFullName(String awjTeacherFullName) {
        this.awjTeacherFullName = awjTeacherFullName;
    }

    public String getLivePlatform() {
        return livePlatform;
    }

    public void setLivePlatform(String livePlatform) {
        this.livePlatform = livePlatform;
    }

    public void setZoomId(String zoomId) {
        this.zoomId = zoomId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setHomework(Homework homework) {
        this.homework = homework;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    @Override
    public int getTaskType() {
        // Fixed task type reported for every AwjLesson through ITask.
        return 3;
    }

    public void setGraduationReportUrl(String graduationReportUrl) {
        this.graduationReportUrl = graduationReportUrl;
    }
}
