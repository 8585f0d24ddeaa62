/*
 * ORMLite entity for an audio category stored in the StoryCategory table, with a string id as
 * primary key and name, slogan, tag, introduction and cover URL as string columns. Every field has
 * a getter and setter, so instances can be built by hand before saving as well as loaded from the
 * table.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "StoryCategory")
public class AudioCategory extends BasePlainModel {
    /**
     * Column names used in the annotations below; renaming one changes which column is read and
     * written for that field.
     */
    private final static String FIELD_NAME        = "name";
    private final static String FIELD_SLOGAN      = "slogan";
    private final static String FIELD_COVER_URL   = "coverUrl";
    private final static String FIELD_TAG         = "tag";
    private final static String FIELD_INTRODUCTION = "introduction";
    private static final long serialVersionUID = 2036105143058133487L;
    /**
     * The id is the primary key and is not generated, so it must be set before the object is saved
     * and must be unique.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = FIELD_SLOGAN, dataType = DataType.STRING)
    private String slogan;

    @DatabaseField(columnName = FIELD_TAG, dataType = DataType.STRING)
    private String tag;

    @DatabaseField(columnName = FIELD_INTRODUCTION, dataType = DataType.STRING)
    private String introduction;

    @DatabaseField(columnName = FIELD_COVER_URL, dataType = DataType.STRING)
    private String coverUrl;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(final String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(final String introduction) {
        this.introduction = introduction;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(final String slogan) {
        this.slogan = slogan;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }
}
