/*
 * Work is the JSON:API and ORMLite model for a dubbing recording, linked to a Video and to its
 * author as a DubbingUser. Besides plain fields it offers two static sorts, one by position and
 * one by creation time. Its display helpers turn the like count into a capped label and return
 * empty strings instead of null for the author name and video title.
 */
package com.alvivel.android.student.dubbing.model;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import app.util3.CollectionUtils;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@Type(value = "work")
@DatabaseTable(tableName = "Work")
public class Work extends DubbingBaseModel {

  public static final String WORK_STATUS_UNRELEASED = "unreleased";
  public static final String WORK_STATUS_RELEASED = "released";
  /**
   * Bounds for getShowingLikeCount; the labels built from them are 999+ and 0.
   */
  public static final int MAX_LIKE_COUNT = 999;
  public static final String MAX_LIKE_SHOWING_VALUE = MAX_LIKE_COUNT + "+";
  public static final int MIN_LIKE_COUNT = 0;
  public static final String MIN_LIKE_SHOWING_VALUE = MIN_LIKE_COUNT + "";

  private static final long serialVersionUID = -2375156773824659935L;

  private String albumId;
  private String id;
  private String title;
  private String uuid;
  private String voiceTrackUrl;
  private String status;
  private String coverUrl;
  private String createdAt;
  private String updatedAt;
  private String shareUrl;
  /**
   * Raw count; getShowingLikeCount turns it into a clamped display label.
   */
  private int likeCount;
  private boolean inBlacklist;
  private boolean hasLiked;
  private int position;
  /**
   * Filled from the video relationship; getVideoTitle reads it.
   */
  @Relationship(value = "video")
  private Video video;
  /**
   * Filled from the relationship named author, not user; getAuthorName reads it.
   */
  @Relationship(value = "author")
  private DubbingUser user;

  /**
   * Sorts in place by ascending position and returns the same list; null or empty lists pass
   * through, and null elements compare equal.
   */
  public static List<Work> getSortedWorks(List<Work> workList) {
    if (CollectionUtils.isNotEmpty(workList)) {
      Collections.sort(workList, new Comparator<Work>() {
        @Override public int compare(Work work1, Work work2) {
          if (work1 == null || work2 == null) {
            return 0;
          }
          return work1.getPosition() - work2.getPosition();
        }
      });
    }
    return workList;
  }

  /**
   * Sorts in place by comparing createdAt strings lexicographically with the arguments swapped, so
   * larger strings come first. A null work or an empty createdAt compares equal to anything; for
   * values ab and aa, the work with ab comes first.
   */
  public static List<Work> getSortedWorksByTime(List<Work> workList) {
    if (CollectionUtils.isNotEmpty(workList)) {
      Collections.sort(workList, new Comparator<Work>() {
        @Override public int compare(Work work1, Work work2) {
          if (work1 == null || StringUtils.isEmpty(work1.getCreatedAt()) || work2 == null || StringUtils.isEmpty(work2.getCreatedAt())) {
            return 0;
          }
          return work2.getCreatedAt().compareTo(work1.getCreatedAt());
        }
      });
    }
    return workList;
  }

  public String getAlbumId() {
    return albumId;
  }

  /**
   * Returns an empty string when no user is linked, otherwise the user's name, which DubbingUser
   * already turns from blank into empty.
   */
  public String getAuthorName() {
    if (user == null) {
      return "";
    }
    return user.getName();
  }

  public String getCoverUrl() {
    return coverUrl;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  @Override
  public String getId() {
    return id;
  }

  public int getLikeCount() {
    return likeCount;
  }

  public int getPosition() {
    return position;
  }

  public String getShareUrl() {
    return shareUrl;
  }

  /**
   * Clamps the count for display: 0 or less shows 0, above 999 shows 999+, and anything between
   * shows itself. So 1000 gives 999+, 42 gives 42 and -3 gives 0.
   */
  public String getShowingLikeCount() {
    if (likeCount <= MIN_LIKE_COUNT) {
      return MIN_LIKE_SHOWING_VALUE;
    } else if (likeCount > MAX_LIKE_COUNT) {
      return MAX_LIKE_SHOWING_VALUE;
    } else {
      return String.valueOf(likeCount);
    }
  }

  public String getStatus() {
    return status;
  }

  public String getTitle() {
    return title;
  }

  public String getUpdatedAt() {
    return updatedAt;
  }

  public DubbingUser getUser() {
    return user;
  }

  public String getUuid() {
    return uuid;
  }

  public Video getVideo() {
    return video;
  }

  /**
   * Returns an empty string when no video is linked or its title is blank, otherwise the video's
   * title.
   */
  public String getVideoTitle() {
    if (video == null) {
      return "";
    }
    if (StringUtils.isBlank(video.getTitle())) {
      return "";
    }
    return video.getTitle();
  }

  public String getVoiceTrackUrl() {
    return voiceTrackUrl;
  }

  public boolean isHasLiked() {
    return hasLiked;
  }

  public boolean isInBlacklist() {
    return inBlacklist;
  }

  public void setAlbumId(String albumId) {
    this.albumId = albumId;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public void setHasLiked(boolean hasLiked) {
    this.hasLiked = hasLiked;
  }

  @Override
  public void setId(String id) {
    this.id = id;
  }

  public void setInBlacklist(boolean inBlacklist) {
    this.inBlacklist = inBlacklist;
  }

  public void setLikeCount(int likeCount) {
    this.likeCount = likeCount;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setShareUrl(String shareUrl) {
    this.shareUrl = shareUrl;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }

  public void setUser(DubbingUser user) {
    this.user = user;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setVideo(Video video) {
    this.video = video;
  }

  public void setVoiceTrackUrl(String voiceTrackUrl) {
    this.voiceTrackUrl = voiceTrackUrl;
  }

}
