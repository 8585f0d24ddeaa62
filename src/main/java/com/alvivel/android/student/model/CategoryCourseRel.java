/*
 * Join row in the OrmLite table CategoryCourseRel, linking one category id to one course id under
 * its own generated integer key. The no-argument constructor lets OrmLite create rows when
 * reading, and the two-argument constructor builds a link to insert.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "CategoryCourseRel")
public class CategoryCourseRel extends BaseRel {
  public static final String FIELD_CATEGORY_ID = "category_id";
  public static final String FIELD_COURSE_ID = "course_id";

  /**
   * Generated by the database on insert; it holds 0 on a new object until the row is created.
   */
  @DatabaseField(generatedId = true)
  private int id;

  @DatabaseField(columnName = FIELD_CATEGORY_ID, dataType = DataType.STRING)
  private String categoryId;

  @DatabaseField(columnName = FIELD_COURSE_ID, dataType = DataType.STRING)
  private String courseId;


  public CategoryCourseRel() {
  }

  public CategoryCourseRel(String categoryId, String courseId) {
    this.categoryId = categoryId;
    this.courseId = courseId;
  }

  public String getCategoryId() {
    return categoryId;
  }

  public String getCourseId() {
    return courseId;
  }

  public int getId() {
    return id;
  }

  public void setCategoryId(String categoryId) {
    this.categoryId = categoryId;
  }

  public void setCourseId(String courseId) {
    this.courseId = courseId;
  }

  public void setId(int id) {
    this.id = id;
  }

}
