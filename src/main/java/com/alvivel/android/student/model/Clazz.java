/*
 * Models a class as a JSON:API resource of type "clazzs" that is also an ORMLite row in table
 * Clazz. Scalar fields map to both a column and a JSON key. The @Relationship fields (school, main
 * course, self-learning courses, other users) come from JSON only and have no column. Static
 * helpers work on lists of these objects: hasClazzCourse scans for a visible course, and
 * sortClazzs reorders a list in place using isPublic and the start time. The nested subclasses
 * change only what isFinished or getClazzType report.
 */
package com.alvivel.android.student.model;

import app.util3.CollectionUtils;

import androidx.annotation.Keep;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.android.library.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * 班级model
 */
@Type("clazzs")
@DatabaseTable(tableName = "Clazz")
public class Clazz extends BaseModel {
    public final static String FIELD_DISPLAY_NAME = "display_name";
    public final static String FIELD_ICON_URL = "icon_url";
    public final static String FIELD_START_TIME = "start_time";
    public final static String FIELD_END_TIME = "end_time";
    public final static String FIELD_CODE = "code";
    public final static String FIELD_SCHOOL_NAME = "school_name";
    public final static String FIELD_TYPE = "type";
    public final static String FIELD_GRADE = "grade";
    public final static String FIELD_CLAZZ_TYPE = "clazz_type";


    public static final String TYPE_COMMON = "common";

    public static final String TYPE_AWJCLAZZ = "awjClazz";

    private static final long serialVersionUID = 8502908242385006473L;

    /**
     * String primary key of the Clazz table; getId and setId override BaseModel and use it.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    @DatabaseField(columnName = FIELD_DISPLAY_NAME, dataType = DataType.STRING)
    @SerializedName(FIELD_DISPLAY_NAME)
    private String displayName;

    /**
     * The icon map has no plain column type, so it is written and read through the AnyJsonType
     * persister.
     */
    @DatabaseField(columnName = FIELD_ICON_URL, persisterClass = AnyJsonType.class)
    @SerializedName(FIELD_ICON_URL)
    private Map<String, String> iconUrl;

    @DatabaseField(columnName = FIELD_START_TIME, dataType = DataType.STRING)
    @SerializedName(FIELD_START_TIME)
    private String startTime;

    @DatabaseField(columnName = FIELD_END_TIME, dataType = DataType.STRING)
    @SerializedName(FIELD_END_TIME)
    private String endTime;

    @DatabaseField(columnName = FIELD_CODE, dataType = DataType.STRING)
    private String code;

    @DatabaseField(columnName = FIELD_SCHOOL_NAME, dataType = DataType.STRING)
    @SerializedName(FIELD_SCHOOL_NAME)
    private String schoolName;

    @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.INTEGER_OBJ)
    private Integer type;

    @DatabaseField(columnName = FIELD_GRADE, dataType = DataType.INTEGER_OBJ)
    private Integer grade;

    @DatabaseField(columnName = FIELD_CLAZZ_TYPE, dataType = DataType.STRING)
    @SerializedName(FIELD_CLAZZ_TYPE)
    private String clazzType;

    @Relationship("school")
    private School school;

    @Relationship("main_course")
    @SerializedName("main_course")
    private CourseBook course;

    @Relationship("self_learning_courses")
    @SerializedName("self_learning_courses")
    private List<CourseBook> assistCourses;

    @Relationship("other_users")
    @SerializedName("other_users")
    private List<OtherUser> otherUsers;

    public Map<String, String> getIconUrl() {
        return iconUrl;
    }

    /**
     * Marker annotation with no members and no retention setting; its only use here is on
     * getClazzType.
     */
    public @interface ClazzType {
    }
    @Override
    public String getId() {
        return id;
    }

    /**
     * Returns true as soon as any class has a main course or a self-learning course that is
     * non-null and not hidden; a null or empty list gives false. Example: a list whose only class
     * has a hidden main course and self-learning courses [null, visible] returns true on the
     * second entry.
     */
    public static boolean hasClazzCourse(List<Clazz> clazzList) {
        if (CollectionUtils.isEmpty(clazzList)) {
            return false;
        } else {
            for (Clazz clazz : clazzList) {
                CourseBook mainCourse = clazz.getCourse();
                if (mainCourse != null && !mainCourse.isHidden()) {
                    return true;
                }

                // Reached only when the main course is null or hidden; a null or empty
                // self-learning list is skipped.
                List<CourseBook> selfLearningCourses = clazz.getAssistCourses();
                if (CollectionUtils.isNotEmpty(selfLearningCourses)) {
                    for (CourseBook courseBook : selfLearningCourses) {
                        if (courseBook != null && !courseBook.isHidden()) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Sorts the list in place: public classes first, then non-public classes by start time, latest
     * first. Null or empty input returns with no change.
     */
    public static void sortClazzs(List<Clazz> clazzList) {
        if (clazzList == null || clazzList.size() == 0) {
            return;
        }
        if (!CollectionUtils.isNotEmpty(clazzList)) {
            return;
        }

        Collections.sort(clazzList, new Comparator<Clazz>() {
            @Override
            public int compare(Clazz lhs, Clazz rhs) {
                // Two public classes compare equal, and Collections.sort is stable, so they keep
                // their incoming order.
                if (lhs.isPublic() && rhs.isPublic()) {
                    return 0;
                } else if (!lhs.isPublic() && !rhs.isPublic()) {
                    // Arguments are swapped to sort descending; compareTo on the raw strings is
                    // lexicographic, so a start time of "b" comes before "a".
                    return rhs.getStartTime().compareTo(lhs.getStartTime());
                }
                // Mixed pair: the public class sorts first.
                return lhs.isPublic() ? -1 : 1;
            }
        });
    }

    public List<CourseBook> getAssistCourses() {
        return assistCourses;
    }

    /**
     * Same result as getMaxIconUrl; both hand the icon map to getMaxPhoto.
     */
    public String getAvatarUrl() {
        return getMaxPhoto(iconUrl);
    }

    @ClazzType
    public String getClazzType() {
        return clazzType;
    }

    public String getCode() {
        return code;
    }

    public CourseBook getCourse() {
        return course;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getGrade() {
        return grade;
    }

    public String getMaxIconUrl() {
        return getMaxPhoto(iconUrl);
    }

    public List<OtherUser> getOtherUsers() {
        return otherUsers;
    }

    public School getSchool() {
        return school;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Calls equals on the constant, so a null clazzType gives false; it reads the field rather
     * than getClazzType.
     */
    public boolean isAwjClazz() {
        return TYPE_AWJCLAZZ.equals(clazzType);
    }

    /**
     * A plain Clazz reports not finished; FinishedClazz and QuitClazz return true.
     */
    public boolean isFinished() {
        return false;
    }

    public boolean isForbidOperation() {
        return isForbidOperation;
    }

    /**
     * Public means any nonzero type; the Integer is unboxed here.
     */
    public boolean isPublic() {
        return type != 0;
    }

    public void setAssistCourses(List<CourseBook> assistCourses) {
        this.assistCourses = assistCourses;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCourse(CourseBook course) {
        this.course = course;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setForbidOperation(boolean isForbidOperation) {
        this.isForbidOperation = isForbidOperation;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public void setIconUrl(Map<String, String> iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(Integer type) {
        this.type = type;
    }


    /**
     * Not annotated, so this flag has no column; Gson maps it by its field name.
     */
    private boolean isForbidOperation;

    @Keep
    public static class OnGoingClazz extends Clazz {

        @Override
        public final boolean isFinished() {
            return false;
        }
    }

    /**
     * Same as OnGoingClazz, except that its final isFinished reports true.
     */
    @Keep
    public static class FinishedClazz extends Clazz {
        @Override
        public final boolean isFinished() {
            return true;
        }
    }

    /**
     * Reports finished like FinishedClazz, but isFinished is not final here, so subclasses may
     * change it.
     */
    @Keep
    public static class QuitClazz extends Clazz {
        @Override
        public boolean isFinished() {
            return true;
        }
    }

    public static class FakeClazz extends Clazz {

        @Override
        public final String getClazzType() {
            return null;
        }

        private String fakeText;

        public String getFakeText() {
            return fakeText;
        }

        public void setFakeText(String fakeText) {
            this.fakeText = fakeText;
        }
    }


}
