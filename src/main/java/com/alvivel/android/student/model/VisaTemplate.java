/*
 * Maps a visa template, received as a JSON:API resource of type visa_templates and cached in an
 * ORMLite table. It holds an id, a type, a class type, a display name and a map of icon URLs keyed
 * by pixel size. getIconUrl picks the 132x132 icon first and falls back to 78x78.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.android.library.model.BaseModel;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Map;

@Type("visa_templates")
@DatabaseTable(tableName = "VisaTemplate")
public class VisaTemplate extends BaseModel {
  private static final long serialVersionUID = -4474192085286973557L;
  /**
   * Values for classType.
   */
  public static final String VISA_TYPE_USER_VISA = "user_visa";
  public static final String VISA_TYPE_ADD_ON_VISA = "add_on_visa";

  /**
   * An empty annotation with no retention or target declared, so it defaults to class-file
   * retention; nothing checks that classType holds one of the VISA_TYPE values.
   */
  public @interface VisaType {
  }

  /**
   * Keys into the icon map; getIconUrl reads only these two.
   */
  private static final String KEY_78X78 = "78x78";
  private static final String KEY_132X132 = "132x132";

  public static final String FIELD_TYPE = "type";
  public static final String FIELD_CLASS_TYPE = "class_type";
  public static final String FIELD_VISA_NAME = "visa_name";
  public static final String FIELD_ICON = "icon";

  @DatabaseField(dataType = DataType.STRING, id = true)
  private String id;

  @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.STRING)
  private String type;

  @SerializedName(FIELD_CLASS_TYPE)
  @DatabaseField(columnName = FIELD_CLASS_TYPE, dataType = DataType.STRING)
  private String classType;

  @SerializedName(FIELD_VISA_NAME)
  @DatabaseField(columnName = FIELD_VISA_NAME, dataType = DataType.STRING)
  private String visaName;

  /**
   * Kept in one column through the AnyJsonType persister rather than in a separate table.
   */
  @DatabaseField(columnName = FIELD_ICON, persisterClass = AnyJsonType.class)
  private Map<String, String> icon;

  @Override public String getId() {
    return id;
  }

  @Override public void setId(String id) {
    this.id = id;
  }

  @VisaType public String getClassType() {
    return classType;
  }

  public void setClassType(@VisaType String classType) {
    this.classType = classType;
  }

  public String getVisaName() {
    return visaName;
  }

  public void setVisaName(String visaName) {
    this.visaName = visaName;
  }

  public Map<String, String> getIcon() {
    return icon;
  }

  public void setIcon(Map<String, String> icon) {
    this.icon = icon;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  /**
   * Example: {"78x78": a, "132x132": b} gives b, and {"78x78": a} gives a. A null map, an empty
   * map or a map with only other sizes gives null. A key present with a null value also returns
   * null, with no fallback to the smaller size.
   */
  public String getIconUrl() {
    if (icon == null) {
      return null;
    }
    if (icon.containsKey(KEY_132X132)) {
      return icon.get(KEY_132X132);
    }
    if (icon.containsKey(KEY_78X78)) {
      return icon.get(KEY_78X78);
    }
    return null;
  }
}
