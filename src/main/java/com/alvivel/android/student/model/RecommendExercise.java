/*
 * Maps a recommended-exercise record to the ORMLite table "RecommendExercise", keyed by its
 * recommend id.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "RecommendExercise")
public class RecommendExercise extends BasePlainModel {

  private static final String FIELD_COMMIT_TOTAL_COUNT = "commit_total_count";

  private static final String FIELD_END_TIME = "recommend_id";

  private static final String FIELD_URL = "url";

  private static final String FIELD_EXPECT_RECOMMEND_SIZE = "expect_recommend_size";

  /**
   * Setting id = true makes this the primary key; because no columnName is given, the column is
   * named after the field.
   */
  @DatabaseField(id = true, dataType = DataType.STRING)
  String recommendId;

  /**
   * Int columns read as 0 when the value was never set.
   */
  @DatabaseField(columnName = FIELD_EXPECT_RECOMMEND_SIZE, dataType = DataType.INTEGER)
  int expectRecommendSize;

  @DatabaseField(columnName = FIELD_COMMIT_TOTAL_COUNT, dataType = DataType.INTEGER)
  int commitTotalCount;

  @DatabaseField(columnName = FIELD_URL, dataType = DataType.STRING)
  String url;

  @Override
  public String getId() {
    return recommendId;
  }

  public int getCommitTotalCount() {
    return commitTotalCount;
  }

  public String getUrl() {
    return url;
  }

  /**
   * Sets the primary-key field that getId returns.
   */
  public void setId(String id) {
    this.recommendId = id;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
