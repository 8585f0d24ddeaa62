/*
 * Describes one course class both as a Morpheus resource of type wisdom_course and as an ORMLite
 * row in the WisdomCourse table. The FIELD_ constants serve as JSON keys and as column names, so
 * both mappings agree. Besides plain accessors, it derives a few values: the task type from the
 * type column, the active flag from courseClassState, and a teacher list. When no related teachers
 * were loaded, that list falls back to a single offline teacher built from the flat teacher_*
 * columns. getFirstTeacher and getSecondTeacher read that list, so they see the fallback too.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "WisdomCourse")
@Type(value = "wisdom_course")
public class WisdomCourse extends BaseModel implements ITask {
    public static final String FIELD_AI_REPORT_URL = "ai_report_url";
    public static final String FIELD_AVATAR_URL = "avatar_url";
    public static final String FIELD_CLASS_ID = "class_id";
    public static final String FIELD_COURSE_CLASS_STATE = "course_class_state";
    public static final String FIELD_COURSE_ID = "course_id";
    public static final String FIELD_DURATION = "duration";
    public static final String FIELD_END_DATE_TIME = "end_date_time";
    public static final String FIELD_HAS_ATTENDED_CLASS = "has_attended_class";
    public static final String FIELD_HAS_ENDED = "has_ended";
    public static final String FIELD_HAS_READ_KEY_POINT = "has_read_key_point";
    public static final String FIELD_KEY_POINT_REVIEW_URL = "key_point_review_url";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_OFFLINE = "offline";
    public static final String FIELD_REVIEW_URL = "review_url";
    public static final String FIELD_START_DATE_TIME = "start_date_time";
    public static final String FIELD_TEACHER_AVATAR_URL = "teacher_avatar_url";
    public static final String FIELD_TEACHER_DISPLAY_NAME = "teacher_display_name";
    public static final String FIELD_TEACHER_GENDER = "teacher_gender";
    public static final String FIELD_TEACHER_ID = "teacher_id";
    public static final String FIELD_TEACHER_NAME = "teacher_name";
    public static final String FIELD_TEACHER_NICK_NAME = "teacher_nick_name";
    public static final String FIELD_UNIT_ID = "unit_id";
    public static final String FIELD_UNIT_LESSON_ID = "unit_lesson_id";
    public static final String FIELD_UNIT_NAME = "unit_name";
    public static final String FIELD_UNIT_LESSON_NAME = "unit_lesson_name";
    public static final String FIELD_UNIT_COVER_URL = "unit_cover_url";
    public static final String FIELD_UNIT_LESSON_COVER_URL = "unit_lesson_cover_url";
    /**
     * These three are package-private, unlike the other names, so only code in this package can
     * refer to them.
     */
    static final String FIELD_DISPLAY_COURSE_NAME = "display_course_name";
    static final String FIELD_DISPLAY_UNIT_NAME = "display_unit_name";
    static final String FIELD_DISPLAY_UNIT_COVER_URL = "display_unit_cover_url";
    public static final String FIELD_NEW_WORD_COUNT = "new_word_count";
    public static final String FIELD_NEW_SENTENCE_COUNT = "new_sentence_count";

    public static final String FIELD_NEW_PHONIC_COUNT = "new_phonic_count";
    public static final String FIELD_NEW_ALPHABET_COUNT = "new_alphabet_count";
    /**
     * Values for courseClassState. isActive tests only against STATE_HIDDEN, so any other value,
     * including null or an unknown string, counts as active.
     */
    public static final String STATE_ACTIVE = "ACTIVE";
    public static final String STATE_HIDDEN = "HIDDEN";

    /**
     * Fixes the Java serialization version id, so that adding or removing fields does not change
     * it by itself.
     */
    private static final long serialVersionUID = 758828286921814462L;
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @SerializedName(FIELD_COURSE_ID)
    @DatabaseField(columnName = FIELD_COURSE_ID, dataType = DataType.STRING)
    private String courseId;

    @SerializedName(FIELD_UNIT_LESSON_ID)
    @DatabaseField(columnName = FIELD_UNIT_LESSON_ID, dataType = DataType.STRING)
    private String unitLessonId;

    @SerializedName(FIELD_UNIT_ID)
    @DatabaseField(columnName = FIELD_UNIT_ID, dataType = DataType.STRING)
    private String unitId;

    @SerializedName(FIELD_NAME)
    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    /**
     * Stored as a primitive int, so a missing duration reads as 0 rather than null.
     */
    @SerializedName("duration")
    @DatabaseField(columnName = "duration", dataType = DataType.INTEGER)
    private int duration;

    @DatabaseField(columnName = "type", dataType = DataType.STRING)
    private String type;

    /**
     * Primitive boolean, so an absent value reads as false.
     */
    @SerializedName("offline")
    @DatabaseField(columnName = FIELD_OFFLINE, dataType = DataType.BOOLEAN)
    private boolean offline;

    /**
     * Expected to hold one of the STATE_ constants, but any string is accepted and stored.
     */
    @SerializedName(FIELD_COURSE_CLASS_STATE)
    @DatabaseField(columnName = FIELD_COURSE_CLASS_STATE, dataType = DataType.STRING)
    private String courseClassState;
    @SerializedName(FIELD_DISPLAY_COURSE_NAME)
    @DatabaseField(columnName = FIELD_DISPLAY_COURSE_NAME, dataType = DataType.STRING)
    private String displayCourseName;
    @SerializedName(FIELD_DISPLAY_UNIT_NAME)
    @DatabaseField(columnName = FIELD_DISPLAY_UNIT_NAME, dataType = DataType.STRING)
    private String displayUnitName;
    @SerializedName(FIELD_DISPLAY_UNIT_COVER_URL)
    @DatabaseField(columnName = FIELD_DISPLAY_UNIT_COVER_URL, dataType = DataType.STRING)
    private String displayCoverUrl;

    @SerializedName(FIELD_UNIT_NAME)
    @DatabaseField(columnName = FIELD_UNIT_NAME, dataType = DataType.STRING)
    private String unitName;

    @SerializedName(FIELD_UNIT_LESSON_NAME)
    @DatabaseField(columnName = FIELD_UNIT_LESSON_NAME, dataType = DataType.STRING)
    private String unitLessonName;

    @SerializedName(FIELD_UNIT_COVER_URL)
    @DatabaseField(columnName = FIELD_UNIT_COVER_URL, dataType = DataType.STRING)
    private String unitCoverUrl;

    @SerializedName(FIELD_UNIT_LESSON_COVER_URL)
    @DatabaseField(columnName = FIELD_UNIT_LESSON_COVER_URL, dataType = DataType.STRING)
    private String unitLessonCoverUrl;

    @SerializedName("avatar_url")
    @DatabaseField(columnName = "avatar_url", dataType = DataType.STRING)
    private String avatarUrl;

    @SerializedName(FIELD_HAS_ENDED)
    @DatabaseField(columnName = FIELD_HAS_ENDED, dataType = DataType.BOOLEAN)
    private boolean hasEnded;

    @SerializedName(FIELD_HAS_READ_KEY_POINT)
    @DatabaseField(columnName = FIELD_HAS_READ_KEY_POINT, dataType = DataType.BOOLEAN)
    private boolean hasReadKeyPoint;

    /**
     * Not annotated for either mapping, so ORMLite skips it and it is never saved with the row.
     * getTextBooks returns null unless something else fills it.
     */
    private List<AOFCCourse> textBooks;

    @SerializedName(FIELD_AI_REPORT_URL)
    @DatabaseField(columnName = FIELD_AI_REPORT_URL, dataType = DataType.STRING)
    private String aiReportUrl;

    @SerializedName(FIELD_KEY_POINT_REVIEW_URL)
    @DatabaseField(columnName = FIELD_KEY_POINT_REVIEW_URL, dataType = DataType.STRING)
    private String knowledgePointUrl;

    @SerializedName(FIELD_REVIEW_URL)
    @DatabaseField(columnName = FIELD_REVIEW_URL, dataType = DataType.STRING)
    private String reviewUrl;

    @SerializedName(FIELD_CLASS_ID)
    @DatabaseField(columnName = FIELD_CLASS_ID, dataType = DataType.STRING)
    private String classId;

    /**
     * Boolean object column, so a missing value stays null and is kept apart from false.
     */
    @SerializedName(FIELD_HAS_ATTENDED_CLASS)
    @DatabaseField(columnName = FIELD_HAS_ATTENDED_CLASS, dataType = DataType.BOOLEAN_OBJ)
    private Boolean hasAttendedClass;

    /**
     * Flat teacher columns kept on the course row itself. buildOffLineWisdomCourseTeacher copies
     * them into a teacher object when no related teachers are loaded.
     */
    @SerializedName(FIELD_TEACHER_AVATAR_URL)
    @DatabaseField(columnName = FIELD_TEACHER_AVATAR_URL, dataType = DataType.STRING)
    private String teacherAvatarUrl;

    @SerializedName(FIELD_TEACHER_DISPLAY_NAME)
    @DatabaseField(columnName = FIELD_TEACHER_DISPLAY_NAME, dataType = DataType.STRING)
    private String teacherDisplayName;

    @SerializedName(FIELD_TEACHER_GENDER)
    @DatabaseField(columnName = FIELD_TEACHER_GENDER, dataType = DataType.STRING)
    private String teacherGender;

    @SerializedName(FIELD_TEACHER_ID)
    @DatabaseField(columnName = FIELD_TEACHER_ID, dataType = DataType.STRING)
    private String teacherId;

    @SerializedName(FIELD_TEACHER_NAME)
    @DatabaseField(columnName = FIELD_TEACHER_NAME, dataType = DataType.STRING)
    private String teacherName;

    @SerializedName(FIELD_TEACHER_NICK_NAME)
    @DatabaseField(columnName = FIELD_TEACHER_NICK_NAME, dataType = DataType.STRING)
    private String teacherNickName;

    /**
     * Start and end times are kept as raw strings; nothing in this class parses them.
     */
    @SerializedName(FIELD_END_DATE_TIME)
    @DatabaseField(columnName = FIELD_END_DATE_TIME, dataType = DataType.STRING)
    private String endDateTime;

    @SerializedName(FIELD_START_DATE_TIME)
    @DatabaseField(columnName = FIELD_START_DATE_TIME, dataType = DataType.STRING)
    private String startDateTime;

    /**
     * Related teacher resources linked through the Morpheus "teachers" relationship. The list has
     * no column, so it is not stored in the WisdomCourse table and is null on a row read back by
     * ORMLite until set again.
     */
    @SerializedName("teachers")
    @Relationship(value = "teachers")
    private List<WisdomCourseTeacher> wisdomCourseTeachers;

    /**
     * Nullable counts: a missing count stays null instead of 0, so callers must null-check before
     * treating them as numbers.
     */
    @SerializedName(FIELD_NEW_WORD_COUNT)
    @DatabaseField(columnName = FIELD_NEW_WORD_COUNT, dataType = DataType.INTEGER_OBJ)
    private Integer newWordCount;

    @SerializedName(FIELD_NEW_SENTENCE_COUNT)
    @DatabaseField(columnName = FIELD_NEW_SENTENCE_COUNT, dataType = DataType.INTEGER_OBJ)
    private Integer newSentenceCount;

    @SerializedName(FIELD_NEW_PHONIC_COUNT)
    @DatabaseField(columnName = FIELD_NEW_PHONIC_COUNT, dataType = DataType.INTEGER_OBJ)
    private Integer newPhonicCount;

    @SerializedName(FIELD_NEW_ALPHABET_COUNT)
    @DatabaseField(columnName = FIELD_NEW_ALPHABET_COUNT, dataType = DataType.INTEGER_OBJ)
    private Integer newAlphabetCount;

    /**
     * COURSE_TYPE matches the type column name. DUAL_TEACHER_COURSE_TYPE is the value
     * isDualTeacherCourse compares against, ignoring case.
     */
    private static final String COURSE_TYPE = "type";
    public static final String DUAL_TEACHER_COURSE_TYPE = "ABC";

    @Override
    public String getId() {
        return id;
    }

    public String getAiReportUrl() {
        return aiReportUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getClassId() {
        return classId;
    }

    @WisdomCourse.State
    public String getCourseClassState() {
        return courseClassState;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getDisplayCourseName() {
        return displayCourseName;
    }

    public String getDisplayCoverUrl() {
        return displayCoverUrl;
    }

    public String getDisplayUnitName() {
        return displayUnitName;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    /**
     * Never null and never fails on an empty list, because getWisdomCourseTeachers always returns
     * at least one element. With no loaded teachers, this is the offline teacher built from the
     * flat columns, whose fields may all be null.
     */
    public WisdomCourseTeacher getFirstTeacher() {
        return getWisdomCourseTeachers().get(0);
    }

    public String getKnowledgePointUrl() {
        return knowledgePointUrl;
    }

    public String getName() {
        return name;
    }

    public Integer getNewAlphabetCount() {
        return newAlphabetCount;
    }

    public Integer getNewPhonicCount() {
        return newPhonicCount;
    }

    public Integer getNewSentenceCount() {
        return newSentenceCount;
    }

    public Integer getNewWordCount() {
        return newWordCount;
    }

    public String getReviewUrl() {
        return reviewUrl;
    }

    /**
     * Null unless at least two related teachers were loaded. The fallback list has only one
     * element, so a course without related teachers always gives null here.
     */
    public WisdomCourseTeacher getSecondTeacher() {
        if (getWisdomCourseTeachers().size() > 1) {
            return getWisdomCourseTeachers().get(1);
        } else {
            return null;
        }
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    /**
     * Depends only on isDualTeacherCourse: 5 when it holds, 4 otherwise.
     */
    @Override
    public int getTaskType() {
        if (isDualTeacherCourse()) {
            return 5;
        } else {
            return 4;
        }
    }

    public String getTeacherAvatarUrl() {
        return teacherAvatarUrl;
    }

    public String getTeacherDisplayName() {
        return teacherDisplayName;
    }

    public String getTeacherGender() {
        return teacherGender;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherNickName() {
        return teacherNickName;
    }

    public List<AOFCCourse> getTextBooks() {
        return textBooks;
    }

    public String getUnitCoverUrl() {
        return unitCoverUrl;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitLessonCoverUrl() {
        return unitLessonCoverUrl;
    }

    public String getUnitLessonId() {
        return unitLessonId;
    }

    public String getUnitLessonName() {
        return unitLessonName;
    }

    public String getUnitName() {
        return unitName;
    }

    /**
     * When the field has entries, returns that list itself, so changes to it alter this course.
     * When the field is null or empty, returns a fresh one-element list holding the offline
     * teacher. That list is built anew on each call and never stored, because the local name
     * shadows the field, so changes made to it are lost.
     */
    public List<WisdomCourseTeacher> getWisdomCourseTeachers() {
        if (wisdomCourseTeachers == null || wisdomCourseTeachers.isEmpty()) {
            List<WisdomCourseTeacher> wisdomCourseTeachers = new ArrayList<WisdomCourseTeacher>();
            wisdomCourseTeachers.add(buildOffLineWisdomCourseTeacher());
            return wisdomCourseTeachers;
        }
        return wisdomCourseTeachers;
    }

    /**
     * Builds a teacher from this course's teacher_* columns, using teacherId as its id and marking
     * it OFFLINE_TEACHER. Any of these values may be null if the course row lacks them.
     */
    private WisdomCourseTeacher buildOffLineWisdomCourseTeacher() {
        WisdomCourseTeacher wisdomCourseTeacher = new WisdomCourseTeacher();
        wisdomCourseTeacher.setId(teacherId);
        wisdomCourseTeacher.setTeacherName(teacherName);
        wisdomCourseTeacher.setTeacherAvatarUrl(teacherAvatarUrl);
        wisdomCourseTeacher.setTeacherDisplayName(teacherDisplayName);
        wisdomCourseTeacher.setTeacherNickName(teacherNickName);
        wisdomCourseTeacher.setTeacherGender(teacherGender);
        wisdomCourseTeacher.setType(WisdomCourseTeacher.OFFLINE_TEACHER);
        return wisdomCourseTeacher;
    }

    /**
     * Example: a state of "hidden" or "HIDDEN" gives false, while "ACTIVE", null or any other
     * string gives true.
     */
    public boolean isActive() {
        return !STATE_HIDDEN.equalsIgnoreCase(courseClassState);
    }

    /**
     * Case-insensitive match, so "abc" and "ABC" both count, giving task type 5. A null type never
     * matches, because equalsIgnoreCase returns false for null, giving 4.
     */
    public boolean isDualTeacherCourse() {
        return DUAL_TEACHER_COURSE_TYPE.equalsIgnoreCase(type);
    }

    /**
     * Returns the stored nullable Boolean as is. Assigning it to a boolean without a null check
     * throws NullPointerException when no value was received.
     */
    public Boolean isHasAttendedClass() {
        return hasAttendedClass;
    }

    public boolean isHasEnded() {
        return hasEnded;
    }

    public boolean isHasReadKeyPoint() {
        return hasReadKeyPoint;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setAiReportUrl(String aiReportUrl) {
        this.aiReportUrl = aiReportUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCourseClassState(@WisdomCourse.State String courseClassState) {
        this.courseClassState = courseClassState;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setHasAttendedClass(Boolean hasAttendedClass) {
        this.hasAttendedClass = hasAttendedClass;
    }

    public void setHasEnded(boolean hasEnded) {
        this.hasEnded = hasEnded;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewAlphabetCount(Integer newAlphabetCount) {
        this.newAlphabetCount = newAlphabetCount;
    }

    public void setNewPhonicCount(Integer newPhonicCount) {
        this.newPhonicCount = newPhonicCount;
    }

    public void setNewSentenceCount(Integer newSentenceCount) {
        this.newSentenceCount = newSentenceCount;
    }

    public void setNewWordCount(Integer newWordCount) {
        this.newWordCount = newWordCount;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setReviewUrl(String reviewUrl) {
        this.reviewUrl = reviewUrl;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setTeacherAvatarUrl(String teacherAvatarUrl) {
        this.teacherAvatarUrl = teacherAvatarUrl;
    }

    public void setTeacherDisplayName(String teacherDisplayName) {
        this.teacherDisplayName = teacherDisplayName;
    }

    public void setTeacherGender(String teacherGender) {
        this.teacherGender = teacherGender;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherNickName(String teacherNickName) {
        this.teacherNickName = teacherNickName;
    }

    public void setUnitCoverUrl(String unitCoverUrl) {
        this.unitCoverUrl = unitCoverUrl;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUnitLessonCoverUrl(String unitLessonCoverUrl) {
        this.unitLessonCoverUrl = unitLessonCoverUrl;
    }

    public void setUnitLessonId(String unitLessonId) {
        this.unitLessonId = unitLessonId;
    }

    public void setUnitLessonName(String unitLessonName) {
        this.unitLessonName = unitLessonName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Stores the given list as is. Passing null or an empty list makes getWisdomCourseTeachers
     * fall back to the offline teacher.
     */
    public void setWisdomCourseTeachers(List<WisdomCourseTeacher> wisdomCourseTeachers) {
        this.wisdomCourseTeachers = wisdomCourseTeachers;
    }

    /**
     * Supplies the raw start_date_time string as this task's sort key. It is not parsed here, and
     * a course without a start time yields null.
     */
    @Override
    public String getSortableTarget() {
        return getStartDateTime();
    }

    /**
     * Marker annotation for courseClassState values, used on its getter and setter. It declares no
     * members, and nothing in this class checks values against it.
     */
    public @interface State {
    }

}
