/*
 * Models a class activity message as a JSON:API resource of type "clazz_activity_messages" that
 * ORMLite also stores in table ClazzActivityMessage. The int type field drives two lookups:
 * getLogCollectorEventValue turns it into an event value for logging, and getTypeName turns it
 * into a label read from app resources. sortMessages orders a list newest first by createdAt.
 * getCertificateUrl pulls one key out of the JSON text in payload each time it is called.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

@Type("clazz_activity_messages")
@DatabaseTable(tableName = "ClazzActivityMessage")
public class ClazzActivityMessage extends BaseModel {
    public static final String FIELD_TYPE = "type";
    private static final String FIELD_SOURCE_ID = "source_id";
    private static final String FIELD_HOMEWORK_ID = "homework_id";
    private static final String FIELD_AWJ_LESSON_ID = "awj_lesson_id";

    public static final String FIELD_CONTENT = "content";
    private static final String FIELD_EXTRA_INFO = "extra_info";
    public static final String FIELD_CREATED_AT = "created_at";
    private static final String FIELD_MAIN_TYPE = "main_type";

    private static final String FIELD_TITLE = "title";
    private static final String FIELD_READ = "read";
    /**
     * Key looked up inside the payload JSON; it is not a column.
     */
    private static final String CERTIFICATE_URL = "certificate_url";


    /**
     * Message type codes. getLogCollectorEventValue maps 4 to 9, getTypeName maps only 4 to 6, and
     * 10 to 13 fall to the defaults in both.
     */
    public static final int TYPE_COMMENTED = 4;
    public static final int TYPE_MARKED = 5;
    public static final int TYPE_URGE_HOMEWORK = 6;
    public static final int TYPE_HOMEWORK = 7;
    public static final int TYPE_VIDEO_HOMEWORK = 8;
    public static final int TYPE_AI_REPORT = 9;
    public static final int TYPE_CUSTOM_TASK_PUBLISH = 10;
    public static final int TYPE_CUSTOM_TASK_URGE = 11;
    public static final int TYPE_CUSTOM_TASK_CORRECTING = 12;
    public static final int TYPE_CHECK_IN_TASK = 13;

    public static final String MESSAGE_TYPE_INTERACTIVE = "interactive";
    public static final String MESSAGE_TYPE_COURSE = "course";
    public static final String MESSAGE_TYPE_SYSTEM = "system";

    /**
     * 消息类型对应的日志事件值
     */
    public static String getLogCollectorEventValue(int type) {
        // Starts empty, so types 10 to 13 and any unknown code return "" rather than null.
        String value = "";
        switch (type) {
            case ClazzActivityMessage.TYPE_COMMENTED:
                value = "objective_mark";
                break;
            case ClazzActivityMessage.TYPE_MARKED:
                value = "subjective_mark";
                break;
            case ClazzActivityMessage.TYPE_URGE_HOMEWORK:
                value = "homework_alert";
                break;
            case ClazzActivityMessage.TYPE_HOMEWORK:
                value = "new_homework";
                break;
            case ClazzActivityMessage.TYPE_VIDEO_HOMEWORK:
                value = "new_awj_homework";
                break;
            case ClazzActivityMessage.TYPE_AI_REPORT:
                value = "ai_report";
                break;
            default:
                break;
        }
        return value;
    }

    // 按时间倒序
    public static void sortMessages(List<ClazzActivityMessage> messageList) {
        Collections.sort(messageList, new Comparator<ClazzActivityMessage>() {
            @Override
            public int compare(ClazzActivityMessage clazzActivityMessage, ClazzActivityMessage otherMessage) {
                // Arguments are swapped to get descending order; the comparison is lexicographic
                // on the raw strings, so createdAt "02" sorts before "01".
                return otherMessage.getCreatedAt().compareTo(clazzActivityMessage.getCreatedAt());
            }
        });
    }

    /**
     * String primary key; getId and setId override BaseModel and use it.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    @DatabaseField(columnName = FIELD_CONTENT, dataType = DataType.STRING)
    private String content;

    /**
     * A primitive int stored as DataType.INTEGER, so a missing value reads as 0, which matches
     * none of the TYPE_ codes.
     */
    @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.INTEGER)
    private int type;

    @DatabaseField(columnName = FIELD_CREATED_AT, dataType = DataType.STRING)
    @SerializedName(FIELD_CREATED_AT)
    private String createdAt;

    @DatabaseField(columnName = FIELD_READ, dataType = DataType.BOOLEAN)
    @SerializedName(FIELD_READ)
    private boolean read;

    @SerializedName(FIELD_EXTRA_INFO)
    private String extraInfo;

    @DatabaseField(columnName = FIELD_SOURCE_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_SOURCE_ID)
    private String sourceId;

    /**
     * Primitive ints, so an absent homework or lesson id reads as 0.
     */
    @DatabaseField(columnName = FIELD_HOMEWORK_ID, dataType = DataType.INTEGER)
    @SerializedName(FIELD_HOMEWORK_ID)
    private int homeworkId;

    @DatabaseField(columnName = FIELD_AWJ_LESSON_ID, dataType = DataType.INTEGER)
    @SerializedName(FIELD_AWJ_LESSON_ID)
    private int awjLessonId;

    @DatabaseField(columnName = FIELD_MAIN_TYPE, dataType = DataType.STRING)
    @SerializedName(FIELD_MAIN_TYPE)
    private String mainType;

    @DatabaseField(columnName = FIELD_TITLE, dataType = DataType.STRING)
    @SerializedName(FIELD_TITLE)
    private String title;

    /**
     * Relationship only with no column, so it is null on rows loaded from the table.
     */
    @Relationship("homework")
    private Homework homework;

    /**
     * Neither a column nor a named JSON key; it is set through setPayload and read by
     * getCertificateUrl.
     */
    private String payload;

    public int getAwjLessonId() {
        return awjLessonId;
    }

    /**
     * Returns null when payload is null or empty, is not a JSON object, or lacks certificate_url.
     * The text is parsed again on every call.
     */
    public String getCertificateUrl() {
        if (StringUtils.isEmpty(payload)) {
            return null;
        }
        JsonParser parser = new JsonParser();
        try {
            JsonElement element = parser.parse(payload);
            // A JSON array or primitive payload is not an error; it falls through to null.
            if (element.isJsonObject()) {
                JsonObject obj = element.getAsJsonObject();
                if (obj.has(CERTIFICATE_URL)) {
                    // getAsString throws for a JSON null, array or object value, and the catch
                    // below turns that into null.
                    return obj.get(CERTIFICATE_URL).getAsString();
                }
            }
        } catch (Exception e) {
            // Parse or conversion failures are printed and swallowed, so callers only ever see
            // null.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public Homework getHomework() {
        return homework;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public String getMainType() {
        return mainType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Labels exist only for the commented, marked and urge types; every other code, including 0,
     * gets message_type_default. App.getContext() must return a context here.
     */
    public String getTypeName() {
        switch (type) {
            case TYPE_COMMENTED:
                return App.getContext().getString(R.string.message_type_commented);
            case TYPE_MARKED:
                return App.getContext().getString(R.string.message_type_marked);
            case TYPE_URGE_HOMEWORK:
                return App.getContext().getString(R.string.message_type_urge);
            default:
                return App.getContext().getString(R.string.message_type_default);
        }
    }

    public boolean isRead() {
        return read;
    }

    public void setAwjLessonId(int awjLessonId) {
        this.awjLessonId = awjLessonId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setHomework(Homework homework) {
        this.homework = homework;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
