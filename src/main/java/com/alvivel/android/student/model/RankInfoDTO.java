/*
 * Parses a ranking response whose meta holds student profiles keyed by passport id, together with
 * two ranked lists. The getters on Meta turn these into OtherUser rows. Correct-rate and
 * study-time rows join each ranked entry with its profile, while the gold rows come straight from
 * the profile map.
 */
package com.alvivel.android.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RankInfoDTO {

  private Meta meta;

  public Meta getMeta() {
    return meta;
  }

  public static class Meta {

    /**
     * Keyed by passport id; the rank getters look up each ranked entry here by its passportId.
     */
    @SerializedName("student_infos")
    Map<String, StudentInfo> studentInfo;

    @SerializedName("study_time_rank")
    List<RankInfo> studyTimeRank;
    @SerializedName("exer_correct_rate_rank")
    List<RankInfo> correctRank;

    /**
     * Returns an empty list when the rank list is null or empty, and otherwise keeps the rank
     * list's order. For example, an entry with passport_id "p1", rank 1 and correct_rate 0.9, plus
     * a profile under "p1", yields one row with rank 1, rate 0.9 and that profile's name, avatar,
     * avatar box and gender.
     */
    public List<OtherUser> getCorrectRank() {
      List<OtherUser> otherUsers = new ArrayList<>();
      if (correctRank != null && !correctRank.isEmpty()) {
        for (RankInfo rankInfo : this.correctRank) {
          OtherUser otherUser = new OtherUser();
          StudentInfo stdInfo = this.studentInfo.get(rankInfo.passportId);
          otherUser.setAvatar(stdInfo.avatar);
          otherUser.setChineseName(stdInfo.displayName);
          otherUser.setRank(rankInfo.rank);
          otherUser.setPassportId(rankInfo.passportId);
          otherUser.setCorrectRate(rankInfo.correctRate);
          otherUser.setAvatarBox(stdInfo.avatarBox);
          otherUser.setGender(stdInfo.gender);
          otherUsers.add(otherUser);
        }
      }
      return otherUsers;
    }

    /**
     * Walks the profile map instead of a rank list, so rows follow the map's iteration order, no
     * rank is set, and each row carries gold in place of a rank.
     */
    public List<OtherUser> getGoldRank() {
      List<OtherUser> otherUsers = new ArrayList<>();
      for (Map.Entry<String, StudentInfo> entry : studentInfo.entrySet()) {

        OtherUser otherUser = new OtherUser();
        StudentInfo stdInfo = entry.getValue();
        otherUser.setAvatarBox(stdInfo.avatarBox);
        otherUser.setAvatar(stdInfo.avatar);
        otherUser.setGold(stdInfo.gold);
        otherUser.setPassportId(entry.getKey());
        otherUser.setChineseName(stdInfo.displayName);
        otherUser.setGender(stdInfo.gender);
        otherUsers.add(otherUser);
      }
      return otherUsers;
    }

    /**
     * Performs the same join as getCorrectRank, but copies study_time instead of correct_rate.
     */
    public List<OtherUser> getStudyTimeRank() {
      List<OtherUser> otherUsers = new ArrayList<>();
      if (studyTimeRank != null && !studyTimeRank.isEmpty()) {
        for (RankInfo rankInfo : this.studyTimeRank) {
          OtherUser otherUser = new OtherUser();
          StudentInfo stdInfo = this.studentInfo.get(rankInfo.passportId);
          otherUser.setAvatar(stdInfo.avatar);
          otherUser.setChineseName(stdInfo.displayName);
          otherUser.setPassportId(rankInfo.passportId);
          otherUser.setRank(rankInfo.rank);
          otherUser.setStudyTime(rankInfo.studyTime);
          otherUser.setAvatarBox(stdInfo.avatarBox);
          otherUser.setGender(stdInfo.gender);
          otherUsers.add(otherUser);
        }
      }
      return otherUsers;
    }
  }

  /**
   * The getters above parse unit and student_id but do not copy them into OtherUser.
   */
  static class RankInfo {

    String unit;
    int rank;
    @SerializedName("student_id")
    String studentId;
    @SerializedName("passport_id")
    String passportId;
    @SerializedName("correct_rate")
    double correctRate;
    @SerializedName("study_time")
    double studyTime;

  }

  private static class StudentInfo {

    @SerializedName("display_name")
    String displayName;
    Map<String, String> avatar;
    String avatarBox;
    String passportId;
    String gender;
    int gold;

  }
}
