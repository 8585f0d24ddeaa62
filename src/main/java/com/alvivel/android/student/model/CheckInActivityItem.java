/*
 * Holds the summary fields of one check-in activity: the same schedule, text and check-in counters
 * as CheckInActivityDetail, without the student, avatar, class or task list. It has only plain
 * accessors, and the int fields read 0 until set.
 */
package com.alvivel.android.student.model;

public class CheckInActivityItem {

  private int cardReplacementNumber;
  private int day;
  private String endTime;
  private String introduction;
  private String showState;
  private String startTime;
  private int studentCheckInDays;
  private String title;
  private String uuid;

  public int getCardReplacementNumber() {
    return cardReplacementNumber;
  }

  public int getDay() {
    return day;
  }

  public String getEndTime() {
    return endTime;
  }

  public String getIntroduction() {
    return introduction;
  }

  public String getShowState() {
    return showState;
  }

  public String getStartTime() {
    return startTime;
  }

  public int getStudentCheckInDays() {
    return studentCheckInDays;
  }

  public String getTitle() {
    return title;
  }

  public String getUuid() {
    return uuid;
  }

  public void setCardReplacementNumber(int cardReplacementNumber) {
    this.cardReplacementNumber = cardReplacementNumber;
  }

  public void setDay(int day) {
    this.day = day;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setIntroduction(String introduction) {
    this.introduction = introduction;
  }

  public void setShowState(String showState) {
    this.showState = showState;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public void setStudentCheckInDays(int studentCheckInDays) {
    this.studentCheckInDays = studentCheckInDays;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
}
