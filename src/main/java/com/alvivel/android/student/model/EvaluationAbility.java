/*
 * Model of an evaluation result that is stored as one row of an ORMLite table. The same model is
 * also read and written as JSON, with the snake_case constants serving as both column names and
 * serialized keys. The two score maps are plain Maps and go through the AnyJsonType persister,
 * while the other values map to plain columns.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.android.library.model.BaseJsonModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

@DatabaseTable(tableName = "EvaluationAbility")
public class EvaluationAbility extends BaseJsonModel {
    /**
     * These constants are shared by the column annotations and by SerializedName. Code that
     * queries the table by column can use them instead of literal strings.
     */
    public static final String FIELD_CREATED_AT = "created_at";
    public static final String FIELD_DATA_VERSION = "data_version";
    public static final String FIELD_GENERAL_LEVEL = "general_level";
    public static final String FIELD_REPORT_URL = "report_url";
    public static final String FIELD_SCORE_BY_DOMAINS = "score_by_domains";
    public static final String FIELD_SCORE = "score";
    public static final String FIELD_POSITION = "position";
    /**
     * Fixes the Java serialization version, so changing the fields without changing this value can
     * break reading instances serialized earlier.
     */
    private static final long serialVersionUID = -2067687759106579972L;

    /**
     * ORMLite id column, so the string id is the primary key. Saving two objects with the same id
     * targets the same row.
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;
    /**
     * DOUBLE_OBJ maps to a boxed Double, so the column may hold null. With no SerializedName, its
     * key is the field name, which equals FIELD_POSITION.
     */
    @DatabaseField(columnName = FIELD_POSITION, dataType = DataType.DOUBLE_OBJ)
    private Double position;
    /**
     * Each snake_case constant is used both as the column name and, through SerializedName, as the key for
     * the field. Keep them the same.
     */
    @DatabaseField(columnName = FIELD_CREATED_AT, dataType = DataType.STRING)
    @SerializedName(FIELD_CREATED_AT)
    private String createdAt;
    @DatabaseField(columnName = FIELD_DATA_VERSION, dataType = DataType.STRING)
    @SerializedName(FIELD_DATA_VERSION)
    private String dataVersion;
    @DatabaseField(columnName = FIELD_GENERAL_LEVEL, dataType = DataType.STRING)
    @SerializedName(FIELD_GENERAL_LEVEL)
    private String generalLevel;
    @DatabaseField(columnName = FIELD_REPORT_URL, dataType = DataType.STRING)
    @SerializedName(FIELD_REPORT_URL)
    private String reportUrl;

    /**
     * The Map is persisted as JSON through AnyJsonType. Unlike scoreByDomains it has no SerializedName
     * annotation, so it keeps its Java field name as the key.
     */
    @DatabaseField(columnName = FIELD_SCORE, persisterClass = AnyJsonType.class)
    private Map score;

    /**
     * Persisted the same way as score, but read and written under the snake_case key given by
     * FIELD_SCORE_BY_DOMAINS.
     */
    @DatabaseField(columnName = FIELD_SCORE_BY_DOMAINS, persisterClass = AnyJsonType.class)
    @SerializedName(FIELD_SCORE_BY_DOMAINS)
    private Map scoreByDomains;

    @Override
    public String getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public String getGeneralLevel() {
        return generalLevel;
    }

    public Double getPosition() {
        return position;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    /**
     * Both score getters return a raw Map with no element types, so callers must cast the keys and
     * values they read.
     */
    public Map getScore() {
        return score;
    }

    public Map getScoreByDomains() {
        return scoreByDomains;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setGeneralLevel(String generalLevel) {
        this.generalLevel = generalLevel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(Double position) {
        this.position = position;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setScore(Map score) {
        this.score = score;
    }

    public void setScoreByDomains(Map scoreByDomains) {
        this.scoreByDomains = scoreByDomains;
    }
}
