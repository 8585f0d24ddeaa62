/*
 * Holds one pending task parsed from JSON, with Gson names binding snake_case keys to fields and
 * the type string deciding how the task is classified. Three predicates compare type against the
 * TYPE_ constants, so all of them return false when type is null or matches none of the constants.
 * The visa lists, the visa icon type and the permission flag are carried along for callers to
 * inspect, and nothing here checks them against each other.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Registers this class under the JSON:API resource type "tasks" for the Morpheus parser.
 */
@Type("tasks")
public class PendingTask extends BaseModel {

  private static final long serialVersionUID = -2688922473978264185L;

  /**
   * The serialized names reuse the FIELD_ constants declared below, so changing a constant's value
   * changes which JSON key fills the field.
   */
  @SerializedName(value = FIELD_COURSE_NAME)
  private String courseName;
  @SerializedName(value = FIELD_COURSE_ID)
  private String courseId;
  /**
   * Fields without an annotation, such as name, id, url and type, are matched by their Java names.
   */
  private String name;
  @SerializedName(value = FIELD_PUBLISH_TIME)
  private String publishTime;
  private String id;
  @SerializedName(value = FIELD_HOMEWORK_ID)
  private String homeworkId;
  private String url;

  /**
   * If the has_permission key is missing, this keeps its default of false.
   */
  @SerializedName("has_permission")
  private boolean hasPermission;
  @SerializedName("accessible_visas")
  private List<String> accessibleVisas;
  @SerializedName("visa_icon_type")
  private String visaIconType;
  @SerializedName("accessible_add_on_visas")
  private List<String> accessibleAddOnVisas;
  private String type;

  public static final String FIELD_COURSE_ID = "course_id";
  public static final String FIELD_COURSE_NAME = "course_name";
  public static final String FIELD_HOMEWORK_ID = "homework_id";
  public static final String FIELD_PUBLISH_TIME = "publish_time";
  public static final String FINISH_RATE = "finish_rate";

  /**
   * A marker annotation with no members, placed on the type getter and the setter parameter; it
   * records the expected values but does not enforce any of them.
   */
  public @interface PendingTaskType {

  }

  public static final String TYPE_KEJIAN = "kejian_unit";
  public static final String TYPE_MOVIE = "movie_unit";
  public static final String TYPE_NORMAL = "normal";
  public static final String TYPE_AWJ_HOMEWORK = "awj_homework";
  public static final String TYPE_AWJ_POINT = "awj_point";
  public static final String TYPE_SIMULATION_SPOKEN_HOMEWORK = "SIMULATION_SPOKEN_HOMEWORK";
  public static final String TYPE_COMMON_SPOKEN_HOMEWORK = "COMMON_SPOKEN_HOMEWORK";

  /**
   * The comparison is case-sensitive, so "kejian_unit" and "movie_unit" qualify but "MOVIE_UNIT"
   * does not.
   */
  public boolean isSupportedExtendUnit() {
    return TYPE_KEJIAN.equals(type) || TYPE_MOVIE.equals(type);
  }

  /**
   * Also case-sensitive, so "normal" and "awj_homework" count while "Normal" does not.
   */
  public boolean isHomeWork() {
    return TYPE_AWJ_HOMEWORK.equals(type) || TYPE_NORMAL.equals(type);
  }

  @Override
  public String getId() {
    return id;
  }

  public List<String> getAccessibleVisas() {
    return accessibleVisas;
  }

  public String getCourseName() {
    return courseName;
  }

  public String getCourseId() {
    return courseId;
  }

  public String getHomeworkId() {
    return homeworkId;
  }

  public boolean hasPermission() {
    return hasPermission;
  }

  public String getName() {
    return name;
  }

  public String getPublishTime() {
    return publishTime;
  }

  public List<String> getAccessibleAddOnVisas() {
    return accessibleAddOnVisas;
  }

  public String getUrl() {
    return url;
  }

  public String getVisaIconType() {
    return visaIconType;
  }

  /**
   * Unlike the two checks above, this one ignores case, so a type of "NORMAL" returns true here
   * but false from isHomeWork, while "normal" returns true from both.
   */
  public boolean isMayNeedVisa() {
    return TYPE_SIMULATION_SPOKEN_HOMEWORK.equalsIgnoreCase(type) || TYPE_COMMON_SPOKEN_HOMEWORK.equalsIgnoreCase(type) || TYPE_NORMAL.equalsIgnoreCase(type);
  }

  @PendingTaskType
  public String getType() {
    return type;
  }

  public void setAccessibleAddOnVisas(
      List<String> accessibleAddOnVisas) {
    this.accessibleAddOnVisas = accessibleAddOnVisas;
  }

  public void setAccessibleVisas(
      List<String> accessibleVisas) {
    this.accessibleVisas = accessibleVisas;
  }

  public void setCourseId(String courseId) {
    this.courseId = courseId;
  }

  public void setCourseName(String courseName) {
    this.courseName = courseName;
  }

  public void setHasPermission(boolean hasPermission) {
    this.hasPermission = hasPermission;
  }

  public void setHomeworkId(String homeworkId) {
    this.homeworkId = homeworkId;
  }

  @Override
  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPublishTime(String publishTime) {
    this.publishTime = publishTime;
  }

  public void setType(@PendingTaskType String type) {
    this.type = type;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setVisaIconType(String visaIconType) {
    this.visaIconType = visaIconType;
  }
}
