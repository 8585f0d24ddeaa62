/*
 * Models a check-in activity response as a success flag wrapping Data, which holds the activity's
 * title, its times and the student's check-in counts, plus a list of ActivityInfo items. Each item
 * carries its own times and state, and a BusinessPayload whose Video holds media URLs and display
 * settings. All members are plain fields with getters and setters. Times and states stay as
 * unparsed strings, and no annotation renames any field, so a mapper that matches by field name
 * needs keys spelled exactly as they are here.
 */
package com.alvivel.android.student.model;

import java.util.List;

public class StudentCheckInActivityInfo {

  private Data data;
  /**
   * A missing success flag reads as false, and data can be null independently of it.
   */
  private boolean success;

  public Data getData() {
    return data;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setData(
      Data data) {
    this.data = data;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public static class Data {

    /**
     * May be null when the response carries no activity list; nothing here substitutes an empty
     * list.
     */
    private List<ActivityInfo> activityInfo;
    /**
     * The int counters read as 0 when not set, which cannot be told apart from a real zero.
     */
    private int cardReplacementNumber;
    /**
     * clazzId is an int, while studentPassportId and uuid are strings.
     */
    private int clazzId;
    private int day;
    /**
     * Start and end times are kept as raw strings; no parsing or ordering check happens here.
     */
    private String endTime;
    private String introduction;
    /**
     * Show state strings are stored as given; no set of allowed values is checked.
     */
    private String showState;
    private String startTime;
    /**
     * StudentAvatar has no fields, so it holds no avatar data however it is filled.
     */
    private StudentAvatar studentAvatar;
    /**
     * Kept separate from day; neither value is derived from the other or from activityInfo.
     */
    private int studentCheckInDays;
    private String studentPassportId;
    private String title;
    private String uuid;

    public List<ActivityInfo> getActivityInfo() {
      return activityInfo;
    }

    public int getCardReplacementNumber() {
      return cardReplacementNumber;
    }

    public int getClazzId() {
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

    public StudentAvatar getStudentAvatar() {
      return studentAvatar;
    }

    public int getStudentCheckInDays() {
      return studentCheckInDays;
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

    public void setActivityInfo(
        List<ActivityInfo> activityInfo) {
      this.activityInfo = activityInfo;
    }

    public void setCardReplacementNumber(int cardReplacementNumber) {
      this.cardReplacementNumber = cardReplacementNumber;
    }

    public void setClazzId(int clazzId) {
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

    public void setStudentAvatar(
        StudentAvatar studentAvatar) {
      this.studentAvatar = studentAvatar;
    }

    public void setStudentCheckInDays(int studentCheckInDays) {
      this.studentCheckInDays = studentCheckInDays;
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
     * Declares no members, so an instance carries nothing beyond being non-null.
     */
    public static class StudentAvatar {

    }

    /**
     * One activity entry with its own uuid, times and show state, kept separate from the enclosing
     * Data's fields of the same names.
     */
    public static class ActivityInfo {

      private String businessId;
      private String businessName;
      /**
       * Null unless set; callers reach the video through it.
       */
      private BusinessPayload businessPayload;
      private String businessType;
      private String endTime;
      private String showState;
      private String startTime;
      /**
       * The check-in state is a free string; no set of allowed values is enforced here.
       */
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

      public void setBusinessPayload(
          BusinessPayload businessPayload) {
        this.businessPayload = businessPayload;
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

      /**
       * Wraps only a Video, so other payload content has no field to land in.
       */
      public static class BusinessPayload {

        private Video video;

        public Video getVideo() {
          return video;
        }

        public void setVideo(
            Video video) {
          this.video = video;
        }

        /**
         * Describes one video: URLs for the video, voice, background track, voice track, subtitles
         * and cover, plus text fields and settings.
         */
        public static class Video {

          private String backgroundTrackUrl;
          private String coverUrl;
          private String description;
          private String difficulty;
          /**
           * The id is an int here, unlike the string ids elsewhere in this file, so a non-numeric
           * id cannot be stored.
           */
          private int id;
          private String name;
          /**
           * Speed and difficulty are strings, not numbers, so any arithmetic needs the caller to
           * parse them first.
           */
          private String speed;
          private String status;
          private String subtitleUrl;
          private String title;
          /**
           * Each URL is a plain string with no format check.
           */
          private String videoUrl;
          private String videoVoiceUrl;
          private String voiceTrackUrl;
          /**
           * Read through isShowsSubtitle() and written through setShowsSubtitle(); defaults to
           * false.
           */
          private boolean isShowsSubtitle;

          public String getBackgroundTrackUrl() {
            return backgroundTrackUrl;
          }

          public String getCoverUrl() {
            return coverUrl;
          }

          public String getDescription() {
            return description;
          }

          public String getDifficulty() {
            return difficulty;
          }

          public int getId() {
            return id;
          }

          public String getName() {
            return name;
          }

          public String getSpeed() {
            return speed;
          }

          public String getStatus() {
            return status;
          }

          public String getSubtitleUrl() {
            return subtitleUrl;
          }

          public String getTitle() {
            return title;
          }

          public String getVideoUrl() {
            return videoUrl;
          }

          public String getVideoVoiceUrl() {
            return videoVoiceUrl;
          }

          public String getVoiceTrackUrl() {
            return voiceTrackUrl;
          }

          public boolean isShowsSubtitle() {
            return isShowsSubtitle;
          }

          public void setBackgroundTrackUrl(String backgroundTrackUrl) {
            this.backgroundTrackUrl = backgroundTrackUrl;
          }

          public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
          }

          public void setDescription(String description) {
            this.description = description;
          }

          public void setDifficulty(String difficulty) {
            this.difficulty = difficulty;
          }

          public void setId(int id) {
            this.id = id;
          }

          public void setName(String name) {
            this.name = name;
          }

          public void setShowsSubtitle(boolean showsSubtitle) {
            isShowsSubtitle = showsSubtitle;
          }

          public void setSpeed(String speed) {
            this.speed = speed;
          }

          public void setStatus(String status) {
            this.status = status;
          }

          public void setSubtitleUrl(String subtitleUrl) {
            this.subtitleUrl = subtitleUrl;
          }

          public void setTitle(String title) {
            this.title = title;
          }

          public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
          }

          public void setVideoVoiceUrl(String videoVoiceUrl) {
            this.videoVoiceUrl = videoVoiceUrl;
          }

          public void setVoiceTrackUrl(String voiceTrackUrl) {
            this.voiceTrackUrl = voiceTrackUrl;
          }
        }
      }
    }
  }
}
