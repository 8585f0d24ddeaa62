/*
 * Video is the JSON:API and ORMLite model for one dubbing clip. It carries URLs for the video,
 * subtitle, background track, voice track and cover, plus status, speed, difficulty and a
 * position. The static getSortedVideos orders a list by position, and getTitle never returns null.
 */
package com.alvivel.android.student.dubbing.model;

import at.rags.morpheus.annotation.Type;

import app.util3.CollectionUtils;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@Type(value = "video")
@DatabaseTable(tableName = "Video")
public class Video extends DubbingBaseModel {

  /**
   * Status values; Album.getUpVideos drops videos whose status is down, and Album.getUpWorks
   * compares work status to the same down value.
   */
  public static final String VIDEO_STATUS_UP = "up";
  public static final String VIDEO_STATUS_DOWN = "down";
  /**
   * Named values for subtitle visibility, playback speed and difficulty level; the setters accept
   * any string and do not check against them.
   */
  public static final String VIDEO_SUBTITLE_HIDE = "hide";
  public static final String VIDEO_SUBTITLE_SHOW = "show";
  public static final String VIDEO_SPEED_NORMAL = "normal";
  public static final String VIDEO_SPEED_SLOW = "slow";
  public static final String VIDEO_SPEED_SLOWER = "slower";
  public static final String VIDEO_SPEED_FASTEST = "fastest";
  public static final String VIDEO_SPEED_FASTER = "faster";
  public static final String VIDEO_LEVEL_INTRODUCTION = "introduction";
  public static final String VIDEO_LEVEL_COMMONLY = "commonly";
  public static final String VIDEO_LEVEL_DIFFICULTY = "difficulty";
  public static final String VIDEO_LEVEL_CHALLENGE = "challenge";
  public static final String VIDEO_LEVEL_ORDINARY = "ordinary";

  private static final long serialVersionUID = 810819886160953706L;

  /**
   * Id of the owning album held as a plain string, apart from the Album video relationship.
   */
  private String albumId;
  private String id;
  private String videoUrl;
  private String name;
  private String title;
  private String description;
  private String subtitleUrl;
  private String backgroundTrackUrl;
  private String voiceTrackUrl;
  private boolean display;
  private String coverUrl;
  private String speed;
  private String difficulty;
  private String status;
  /**
   * Sort key for getSortedVideos; lower values come first.
   */
  private int position;

  /**
   * Sorts the given list in place by ascending position and returns the same list, so callers
   * holding the list see the new order. Null or empty lists are returned unchanged, and a null
   * element compares equal to every other; positions 3, 1, 2 end up as 1, 2, 3.
   */
  public static List<Video> getSortedVideos(List<Video> videoList) {
    if (CollectionUtils.isNotEmpty(videoList)) {
      Collections.sort(videoList, new Comparator<Video>() {
        @Override public int compare(Video video1, Video video2) {
          if (video1 == null || video2 == null) {
            return 0;
          }
          return video1.getPosition() - video2.getPosition();
        }
      });
    }
    return videoList;
  }

  public String getAlbumId() {
    return albumId;
  }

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

  @Override
  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public int getPosition() {
    return position;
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

  /**
   * Returns an empty string for a null, empty or whitespace-only title, so Work.getVideoTitle
   * always gets a non-null value.
   */
  public String getTitle() {
    if (StringUtils.isBlank(title)) {
      return "";
    }
    return title;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public String getVoiceTrackUrl() {
    return voiceTrackUrl;
  }

  public boolean isDisplay() {
    return display;
  }

  public void setAlbumId(String albumId) {
    this.albumId = albumId;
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

  public void setDisplay(boolean display) {
    this.display = display;
  }

  @Override
  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPosition(int position) {
    this.position = position;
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

  public void setVoiceTrackUrl(String voiceTrackUrl) {
    this.voiceTrackUrl = voiceTrackUrl;
  }

}
