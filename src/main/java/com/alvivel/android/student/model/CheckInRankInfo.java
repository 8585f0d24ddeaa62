package com.alvivel.android.student.model;

import com.alvivel.android.dubbing.model.DubbingUser;

/**
 * One row of a check-in activity's ranking: a work's title, its author and its like count.
 */
public class CheckInRankInfo {

  private DubbingUser author;
  private String title;
  private int likeCount;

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
