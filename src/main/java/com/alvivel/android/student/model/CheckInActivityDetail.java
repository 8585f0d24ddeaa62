/*
 * Plain holder for one check-in activity as a single student sees it: the activity's own schedule
 * and text, the student's name, avatar and check-in progress, and a list of ActivityInfo tasks.
 * Each ActivityInfo task may carry a BusinessPayload with a Video. Both nested classes are inner,
 * not static, so creating one in code needs an enclosing instance, as in detail.new
 * ActivityInfo(). The fields carry no mapping annotations, so any mapping by field name sees the
 * names as they stand.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.student.model.util.AvatarMapUtil;

import java.util.List;
import java.util.Map;

public class CheckInActivityDetail {

  /**
   * The field name is singular while its accessors use getActivityInfos and setActivityInfos, so
   * mapping by field name and mapping by accessor see different keys.
   */
  private List<ActivityInfo> activityInfo;
  /**
   * Starts as an empty string rather than null, unlike the other String fields, so getAvatarBox
   * returns non-null until null is set.
   */
  private String avatarBox ="";
  private int cardReplacementNumber;
  private long clazzId;
  private int day;
  private String endTime;
  private String introduction;
  private String showState;
  private String startTime;
  /**
   * Raw avatar map; getStudentAvatarUrl derives a single URL from it on each call and stores
   * nothing.
   */
  private Map<String, String> studentAvatar;
  private int studentCheckInDays;
  private String studentGender;
  private String studentName;
  private String studentPassportId;
  private String title;
  private String uuid;

  public List<ActivityInfo> getActivityInfos() {
    return activityInfo;
  }

  public String getAvatarBox() {
    return avatarBox;
  }

  public int getCardReplacementNumber() {
    return cardReplacementNumber;
  }

  public long getClazzId() {
    return clazzId;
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

  public Map<String, String> getStudentAvatar() {
    return studentAvatar;
  }

  /**
   * Delegates to AvatarMapUtil.getMaxPhoto with the current map on every call, so it reflects the
   * latest setStudentAvatar.
   */
  public String getStudentAvatarUrl() {
    return AvatarMapUtil.getMaxPhoto(studentAvatar);
  }

  public int getStudentCheckInDays() {
    return studentCheckInDays;
  }

  public String getStudentGender() {
    return studentGender;
  }

  public String getStudentName() {
    return studentName;
  }

  public String getStudentPassportId() {
    return studentPassportId;
  }

  public String getTitle() {
    return title;
  }

  public String getUuid() {
    return uuid;
  }

  public void setActivityInfos(
      List<ActivityInfo> activityInfos) {
    this.activityInfo = activityInfos;
  }

  public void setAvatarBox(String avatarBox) {
    this.avatarBox = avatarBox;
  }

  public void setCardReplacementNumber(int cardReplacementNumber) {
    this.cardReplacementNumber = cardReplacementNumber;
  }

  public void setClazzId(long clazzId) {
    this.clazzId = clazzId;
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

  public void setStudentAvatar(Map<String, String> studentAvatar) {
    this.studentAvatar = studentAvatar;
  }

  public void setStudentCheckInDays(int studentCheckInDays) {
    this.studentCheckInDays = studentCheckInDays;
  }

  public void setStudentGender(String studentGender) {
    this.studentGender = studentGender;
  }

  public void setStudentName(String studentName) {
    this.studentName = studentName;
  }

  public void setStudentPassportId(String studentPassportId) {
    this.studentPassportId = studentPassportId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  /**
   * Inner class wrapping the Video attached to one activity task.
   */
  public class BusinessPayload {

    private Video video;

    public Video getVideo() {
      return video;
    }

    public void setVideo(Video video) {
      this.video = video;
    }
  }

  /**
   * One task inside the activity, with its own start, end and show state, the student's check-in
   * state for it, business fields that name the linked content, and an optional payload.
   */
  public class ActivityInfo {

    private String businessId;
    private String businessName;
    private BusinessPayload businessPayload;
    private String businessResultId;
    private String businessType;
    private String endTime;
    private String showState;
    private String startTime;
    private String studentCheckInState;
    private String uuid;

    public String getBusinessId() {
      return businessId;
    }

    public String getBusinessName() {
      return businessName;
    }

    public BusinessPayload getBusinessPayload() {
      return businessPayload;
    }

    public String getBusinessResultId() {
      return businessResultId;
    }

    public String getBusinessType() {
      return businessType;
    }

    public String getEndTime() {
      return endTime;
    }

    public String getShowState() {
      return showState;
    }

    public String getStartTime() {
      return startTime;
    }

    public String getStudentCheckInState() {
      return studentCheckInState;
    }

    public String getUuid() {
      return uuid;
    }

    public void setBusinessId(String businessId) {
      this.businessId = businessId;
    }

    public void setBusinessName(String businessName) {
      this.businessName = businessName;
    }

    public void setBusinessPayload(BusinessPayload businessPayload) {
      this.businessPayload = businessPayload;
    }

    public void setBusinessResultId(String businessResultId) {
      this.businessResultId = businessResultId;
    }

    public void setBusinessType(String businessType) {
      this.businessType = businessType;
    }

    public void setEndTime(String endTime) {
      this.endTime = endTime;
    }

    public void setShowState(String showState) {
      this.showState = showState;
    }

    public void setStartTime(String startTime) {
      this.startTime = startTime;
    }

    public void setStudentCheckInState(String studentCheckInState) {
      this.studentCheckInState = studentCheckInState;
    }

    public void setUuid(String uuid) {
      this.uuid = uuid;
    }
  }

}
