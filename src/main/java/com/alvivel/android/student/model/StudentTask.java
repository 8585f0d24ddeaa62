/*
 * Holds a student task with its business payload, and formats a publish time into display text.
 * getTimeDesc parses the time, picks one of two string-resource formats depending on whether its
 * year matches the current year, and formats the original string with that format.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.student.App;
import com.alvivel.android.student.R;

import app.util.DateUtil;

import org.joda.time.DateTime;

import date.DateParser;

import org.joda.time.DateTime;

public class StudentTask {

  private String id;
  private BusinessPayload businessPayload;
  private String businessId;
  private String businessType;
  private String publishTime;
  private String icon;
  /**
   * Read through hasFinished(); false unless set.
   */
  private boolean hasFinished;


  /**
   * Has getters only, so values cannot be changed through this class once populated.
   */
  public static class BusinessPayload {

    private String clazzType;
    private String planId;
    private String clazzId;
    private String endTime;
    private String courseId;
    private String courseName;
    private String name;
    private boolean allExercisesHidden;
    private int customTaskMarkScore;
    private String customTaskStatus;
    private int totalCount;
    private int completedCount;
    /**
     * An int, so a fractional rate cannot be held here.
     */
    private int correctRate;

    public String getClazzId() {
      return clazzId;
    }

    public String getClazzType() {
      return clazzType;
    }

    public int getCompletedCount() {
      return completedCount;
    }

    public int getCorrectRate() {
      return correctRate;
    }

    public String getCourseId() {
      return courseId;
    }

    public String getCourseName() {
      return courseName;
    }

    public int getCustomTaskMarkScore() {
      return customTaskMarkScore;
    }

    public String getCustomTaskStatus() {
      return customTaskStatus;
    }

    public String getEndTime() {
      return endTime;
    }

    public String getName() {
      return name;
    }

    public String getPlanId() {
      return planId;
    }

    public int getTotalCount() {
      return totalCount;
    }

    public boolean isAllExercisesHidden() {
      return allExercisesHidden;
    }
  }

  public String getBusinessId() {
    return businessId;
  }

  public BusinessPayload getBusinessPayload() {
    return businessPayload;
  }

  public String getBusinessType() {
    return businessType;
  }

  public String getIcon() {
    return icon;
  }

  public String getId() {
    return id;
  }

  public String getPublishTime() {
    return publishTime;
  }

  public boolean hasFinished() {
    return hasFinished;
  }

  // Returns an empty string when the publish time can't be parsed.
  public static String getTimeDesc(String publishTime) {
    String desc = "";
    // Uses the device's current time, so the result for the same input changes once the year rolls
    // over.
    DateTime now = DateTime.now();
    DateTime pubTime;
    try {
      pubTime = DateParser.parse(publishTime);
    } catch (Exception p) {
      return desc;
    }
    // Only the year is compared: with now in year N, a time in year N-1 or N+1 takes this branch,
    // and any time in year N takes the other.
    if (now.getYear() != pubTime.getYear()) {
      // Reformats the original string rather than pubTime, so DateUtil parses it again;
      // App.getContext() must be ready before this runs.
      desc = DateUtil.formatDateString(publishTime,
          App.getContext().getString(R.string.moment_scroll_date_format));
    } else {
      desc = DateUtil.formatDateString(publishTime,
          App.getContext().getString(R.string.time_mdhm_model));
    }
    return desc;
  }

}
