/*
 * A task entry of type 3 that carries a section time string. It sorts by that string and gets an
 * id on first request.
 */
package com.alvivel.android.student.model;

import java.util.Random;

public class TimeVO implements ITask {
  public static final int TYPE_TIME = 3;
  private String sectionTime;
  private String id;

  @Override
  public String getId() {
    // The id is made from a random int on the first call and kept after that, so later calls
    // return the same value.
    if (null == id) {
      id = String.valueOf(new Random().nextInt());
    }
    return id;
  }

  public String getSectionTime() {
    return sectionTime;
  }

  @Override
  public String getSortableTarget() {
    // Sorting compares the raw sectionTime string, which can be null if never set.
    return getSectionTime();
  }

  @Override
  public int getTaskType() {
    return TYPE_TIME;
  }

  public void setSectionTime(String sectionTime) {
    this.sectionTime = sectionTime;
  }
}
