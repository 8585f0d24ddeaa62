/*
 * Models one homework both as a JSON:API resource of type homeworks and as a row of the ORMLite
 * table Homework. Scalar fields carry @DatabaseField and mostly @SerializedName, so they are
 * stored and parsed. Units, result, course, clazz, rank users and teacher come only from JSON:API
 * relationships and are not columns. Query methods read these fields: unit checks scan units, type
 * checks compare homeworkType with the TYPE_ constants, and the completion and hidden-course
 * checks follow the result and course links behind null guards.
 */
package com.alvivel.android.student.model;

import app.util3.CollectionUtils;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.android.library.model.BaseModel;
import com.google.common.collect.FluentIterable;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.StringUtils;

@Type("homeworks")
@DatabaseTable(tableName = "Homework")
public class Homework extends BaseModel {
    public static final String EXTERNAL_TYPE_AWJCLS_LESSON = "awjcls_lesson";
    private static final String FIELD_DISPLAY_NAMES = "display_names";
    private static final String FIELD_EXERCISE_COUNT = "exercise_count";
    public static final String FIELD_EXTERNAL_TYPE = "external_type";
    private static final String FIELD_HOMEWORK_ERRORS = "homework_error_count";
    private static final String FIELD_HOMEWORK_TYPE = "homework_type";
    public static final String FIELD_ICON = "icon";
    public static final String FIELD_IS_CHANGED = "is_changed";
    public static final String FIELD_KNOWLEDGE_MAP_URL = "knowledge_map_url";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_NAME_EXTERNAL_ID = "external_id";
    private static final String FIELD_PUBLISHED_AT = "published_at";
    private static final String FIELD_SCHOOL_NAME = "gross_school_name";
    public static final String META_KEYCOMMON_UNIT_FINISH_RATE = "common_unit_finish_rate";
    public static final String TYPE_COMMON = "COMMON_HOMEWORK";
    public static final String TYPE_RECITE_TEXT_HOMEWORK = "RECITE_TEXT_HOMEWORK";
    public static final String TYPE_SIMULATION = "SIMULATION_SPOKEN_HOMEWORK";
    public static final String TYPE_SPOKEN = "COMMON_SPOKEN_HOMEWORK";
    private static final long serialVersionUID = -365363758295756737L;
    private int commonUnitFinishRate;
    /**
     * Stored through the AnyJsonType persister, so the whole list fits in one column without a
     * child table.
     */
    @DatabaseField(columnName = FIELD_DISPLAY_NAMES, persisterClass = AnyJsonType.class)
    @SerializedName(FIELD_DISPLAY_NAMES)
    private List<String> displayNames;
    /**
     * INTEGER_OBJ keeps a missing count as null instead of 0; getExerciseCountToInt turns that
     * null into 0 for callers that need an int.
     */
    @DatabaseField(columnName = FIELD_EXERCISE_COUNT, dataType = DataType.INTEGER_OBJ)
    @SerializedName(FIELD_EXERCISE_COUNT)
    private Integer exerciseCount;
    /**
     * The column name is the literal external_id, the same text as FIELD_NAME_EXTERNAL_ID.
     */
    @DatabaseField(columnName = "external_id", dataType = DataType.STRING)
    @SerializedName(FIELD_NAME_EXTERNAL_ID)
    private String externalId;
    @DatabaseField(columnName = FIELD_EXTERNAL_TYPE, dataType = DataType.STRING)
    @SerializedName(FIELD_EXTERNAL_TYPE)
    private String externalType;
    private String homeworkCollapseDisplayText;
    private String homeworkExpandDisplayText;
    /**
     * Nullable like exerciseCount and exposed through getErrorCount.
     */
    @DatabaseField(columnName = FIELD_HOMEWORK_ERRORS, dataType = DataType.INTEGER_OBJ)
    @SerializedName(FIELD_HOMEWORK_ERRORS)
    private Integer homewrokErrors;
    /**
     * Primitive boolean, so a missing value reads as false.
     */
    @DatabaseField(columnName = "is_changed", dataType = DataType.BOOLEAN)
    @SerializedName(FIELD_IS_CHANGED)
    private boolean isChanged;
    @DatabaseField(columnName = FIELD_KNOWLEDGE_MAP_URL, dataType = DataType.STRING)
    private String knowledgeMapUrl;
    @DatabaseField(columnName = "name", dataType = DataType.STRING)
    private String name;
    @DatabaseField(columnName = FIELD_SCHOOL_NAME, dataType = DataType.STRING)
    @SerializedName("gross_school_name")
    private String schoolName;
    @DatabaseField(columnName = FIELD_HOMEWORK_TYPE, dataType = DataType.STRING)
    @SerializedName(FIELD_HOMEWORK_TYPE)
    private String homeworkType;
    /**
     * transient keeps this map out of Java serialization and out of Gson's default handling, and
     * no column holds it.
     */
    private transient Map<String, String> homeworkDisplayMap;
    @Relationship("units")
    private List<Unit> units;
    @Relationship("homework_result")
    @SerializedName("homework_result")
    private HomeworkResult homeworkResult;
    @Relationship("course")
    private CourseBook course;
    @Relationship("clazz")
    private Clazz clazz;
    @Relationship("homework_rank_users")
    @SerializedName("homework_rank_users")
    private List<User> homeworkRankUsers;
    @Relationship("teacher")
    private LegacyTeacher teacher;
    @DatabaseField(columnName = FIELD_PUBLISHED_AT, dataType = DataType.STRING)
    @SerializedName(FIELD_PUBLISHED_AT)
    private String publishedAt;
    @DatabaseField(columnName = FIELD_ICON, dataType = DataType.STRING)
    @SerializedName(FIELD_ICON)
    private String icon;
    /**
     * String primary key that ORMLite uses to find the row on update, refresh or delete; getId and
     * setId read and write it in place of BaseModel's accessors.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    /**
     * Marker annotation with no members and default class retention; it tags the return of
     * getHomeworkType and checks nothing at runtime.
     */
    public @interface HomeworkType {
    }

    /**
     * Null or empty units give false; null entries are skipped, and the type must equal "normal"
     * exactly, case included.
     */
    public boolean hasNormalUnit() {
        if (CollectionUtils.isEmpty(this.units)) {
            return false;
        }
        return FluentIterable.from(this.units).anyMatch(unit -> unit != null && "normal".equals(unit.getUnitType()));
    }

    /**
     * Same scan as hasNormalUnit, matching "recite_text" instead.
     */
    public boolean hasReciteUnit() {
        if (CollectionUtils.isEmpty(this.units)) {
            return false;
        }
        return FluentIterable.from(this.units).anyMatch(unit -> unit != null && "recite_text".equals(unit.getUnitType()));
    }

    public List<User> getHomeworkRankUsers() {
        return this.homeworkRankUsers;
    }

    public Integer getErrorCount() {
        return this.homewrokErrors;
    }

    public Integer getExerciseCount() {
        return this.exerciseCount;
    }

    /**
     * A null count gives 0, and a count of 12 gives 12.
     */
    public int getExerciseCountToInt() {
        Integer exerciseCount = this.exerciseCount;
        if (exerciseCount == null) {
            return 0;
        }
        return exerciseCount.intValue();
    }

    public String getExternalId() {
        return this.externalId;
    }

    public HomeworkResult getHomeworkResult() {
        return this.homeworkResult;
    }

    @HomeworkType
    public String getHomeworkType() {
        return this.homeworkType;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getKnowledgeMapUrl() {
        return this.knowledgeMapUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getPublishedAt() {
        return this.publishedAt;
    }

    public String getSchoolName() {
        return this.schoolName;
    }

    public LegacyTeacher getTeacher() {
        return this.teacher;
    }

    /**
     * Returns null when no course is linked, so callers must handle it.
     */
    public String getCourseId() {
        CourseBook courseBook = this.course;
        if (courseBook != null) {
            return courseBook.getId();
        }
        return null;
    }

    public CourseBook getCourse() {
        return this.course;
    }

    public int getCommonUnitFinishRate() {
        return this.commonUnitFinishRate;
    }

    /**
     * True if the course is missing or hidden, has no category, or its category is hidden; the ||
     * order means each later term runs only after the earlier terms have shown that the objects
     * are non-null.
     */
    public boolean isCourseHidden() {
        CourseBook courseBook = this.course;
        return courseBook == null || courseBook.isHidden() || this.course.getCategory() == null || this.course.getCategory().isHidden();
    }

    /**
     * False when there is no result, no state, or a state of 0; any other state, such as 2 or -1,
     * counts as completed.
     */
    public boolean isCompleted() {
        HomeworkResult homeworkResult = this.homeworkResult;
        return (homeworkResult == null || homeworkResult.getState() == null || this.homeworkResult.getState().intValue() == 0) ? false : true;
    }

    public boolean isChanged() {
        return this.isChanged;
    }

    /**
     * StringUtils.equals is null-safe, so a null homeworkType makes this check and the two below
     * return false.
     */
    public boolean isNormalHomework() {
        return StringUtils.equals(this.homeworkType, "COMMON_HOMEWORK");
    }

    /**
     * Both the common spoken type and the simulation spoken type count as oral.
     */
    public boolean isOralHomework() {
        return StringUtils.equals(this.homeworkType, TYPE_SPOKEN) || StringUtils.equals(this.homeworkType, TYPE_SIMULATION);
    }

    public boolean isReciteHomework() {
        return StringUtils.equals(this.homeworkType, "RECITE_TEXT_HOMEWORK");
    }

    public void setChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }

    public void setClazz(Clazz clazz) {
        this.clazz = clazz;
    }

    public Clazz getClazz() {
        return this.clazz;
    }

    public void setCommonUnitFinishRate(int commonUnitFinishRate) {
        this.commonUnitFinishRate = commonUnitFinishRate;
    }

    public void setCourse(CourseBook courseBook) {
        // Replacing course changes the results of getCourseId and isCourseHidden at once, since
        // both read this field on each call.
        this.course = courseBook;
    }

    public void setDisplayNames(List<String> displayNames) {
        this.displayNames = displayNames;
    }

    public void setExerciseCount(Integer exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setHomeworkRankUsers(List<User> homeworkRankUsers) {
        this.homeworkRankUsers = homeworkRankUsers;
    }

    public void setHomeworkResult(HomeworkResult homeworkResult) {
        this.homeworkResult = homeworkResult;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setKnowledgeMapUrl(String knowledgeMapUrl) {
        this.knowledgeMapUrl = knowledgeMapUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setScoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setTeacher(LegacyTeacher legacyTeacher) {
        this.teacher = legacyTeacher;
    }

    public List<Unit> getUnits() {
        return this.units;
    }

    public void setUnits(List<Unit> units) {
        this.units = units;
    }

    public String getExternalType() {
        return this.externalType;
    }

    public void setExternalType(String externalType) {
        this.externalType = externalType;
    }

    public List<String> getDisplayNames() {
        return this.displayNames;
    }
}
