/*
 * Models a push message payload as parsed by Gson, with each field bound to a JSON key held in a
 * public constant. Callers read the type, alert text, version, content and notification flag, plus
 * an entity_change map of string pairs.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PushMessagePayload extends BaseModel {
  /**
   * These constants are the JSON keys used by the SerializedName annotations below.
   */
  public static final String TYPE = "type";
  public static final String ALERT = "alert";
  public static final String VERSION = "version";
  public static final String CONTENT = "content";
  public static final String IS_NOTIFICATION = "is_notification";
  public static final String ENTITY_ID = "entity_id";
  public static final String ENTITY_CHANGE = "entity_change";
  public static final String ENTITY_TYPE = "entity_type";

  @SerializedName(value = TYPE)
  private String type;

  @SerializedName(value = ALERT)
  private String alert;

  @SerializedName(value = VERSION)
  private String version;

  /**
   * If the key is absent from the JSON, this keeps its default of false.
   */
  @SerializedName(value = IS_NOTIFICATION)
  private boolean isNotification;

  @SerializedName(value = CONTENT)
  private String content;

  /**
   * Both keys and values are strings, so nested objects under entity_change do not fit this type.
   */
  @SerializedName(value = ENTITY_CHANGE)
  private Map<String, String> entityChange;


  public String getAlert() {
    return alert;
  }

  public String getContent() {
    return content;
  }

  public Map<String, String> getEntityChange() {
    return entityChange;
  }

  public String getType() {
    return type;
  }

  public String getVersion() {
    return version;
  }

  public boolean isNotification() {
    return isNotification;
  }

  public void setAlert(String alert) {
    this.alert = alert;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setEntityChange(
      Map<String, String> entityChange) {
    this.entityChange = entityChange;
  }

  /**
   * The setter name drops the "is" prefix that the getter keeps.
   */
  public void setNotification(boolean notification) {
    isNotification = notification;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setVersion(String version) {
    this.version = version;
  }
}
