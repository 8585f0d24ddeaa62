package com.alvivel.android.student.model;

import com.alvivel.android.dubbing.model.DubbingUser;

/**
 * One row of a check-in activity's ranking: a work's id, title, its author and its like count.
 */
public class CheckInRankInfo {

  private String id;
  private DubbingUser author;
  private String title;
  private int likeCount;

  /** Id of the ranked work. */
  public String getId() {
    return id;
  }

  public DubbingUser getAuthor() {
    return author;
  }

  public String getTitle() {
    return title;
  }

  public int getLikeCount() {
    return likeCount;
  }
}
