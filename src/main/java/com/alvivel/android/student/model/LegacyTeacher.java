/*
 * Teacher record mapped both to the ORMLite table Teacher and to the resource type teachers
 * through the @Type annotation. The FIELD_ constants serve as both column names and Gson keys, so
 * renaming one changes the stored column and the parsed key together. id is the string primary
 * key, and icon is a string map stored through the AnyJsonType persister. getAvatarUrl hands that
 * map to the inherited getMaxPhoto.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.android.library.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

@Type(value = "teachers")
@DatabaseTable(tableName = "Teacher")
public class LegacyTeacher extends BaseModel {
    private static final long serialVersionUID = -8060448718348044719L;

    public static final String FIELD_GENDER = "gender";
    public static final String FIELD_MOBILE_PHONE = "mobile_phone";
    public static final String FIELD_DISPLAY_NAME = "display_name";
    public static final String FIELD_ICON = "icon";

    /**
     * Only these gender values are defined, but setGender accepts any string and nothing here
     * checks against them.
     */
    public static final String TEACHER_GENDER_MALE = "male";
    public static final String TEACHER_GENDER_FEMALE = "female";

    @DatabaseField(columnName = FIELD_GENDER, dataType = DataType.STRING)
    @SerializedName(FIELD_GENDER)
    private String gender;

    @DatabaseField(columnName = FIELD_MOBILE_PHONE, dataType = DataType.STRING)
    @SerializedName(FIELD_MOBILE_PHONE)
    private String mobilePhone;

    @DatabaseField(columnName = FIELD_DISPLAY_NAME, dataType = DataType.STRING)
    @SerializedName(value = FIELD_DISPLAY_NAME)
    private String displayName;

    @DatabaseField(columnName = FIELD_ICON, persisterClass = AnyJsonType.class)
    private Map<String, String> icon;

    /**
     * No columnName is given, so ORMLite names this primary-key column after the field, and Gson
     * also uses the field name.
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @Override
    public String getId() {
        return id;
    }

    /**
     * The raw map, which may be null, goes straight to getMaxPhoto from BaseModel, and its result
     * is returned unchanged.
     */
    public String getAvatarUrl() {
        return getMaxPhoto(icon);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGender() {
        return gender;
    }

    public Map<String, String> getIcon() {
        return icon;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIcon(Map<String, String> icon) {
        this.icon = icon;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
