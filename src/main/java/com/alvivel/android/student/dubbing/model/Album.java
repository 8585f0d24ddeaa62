/*
 * Album is the JSON:API and ORMLite model for a named group of videos and works, with static
 * helpers that pick albums out of a fetched list. getAgeGroup and getGenderIdentifier turn the
 * current user's birth date and gender into special type codes. getSpecialList matches those codes
 * against each album's specialTypeCode, while getHotAlbum and sortByPosition select or order
 * albums. The count getters read totals from a separate metadata map, not from instance fields.
 */
package com.alvivel.android.student.dubbing.model;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import app.util3.CollectionUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.utils.DateUtils;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

@Type(value = "album")
@DatabaseTable(tableName = "Album")
public class Album extends DubbingBaseModel {

  public static final String SORT_MANUAL = "manual";
  public static final String SORT_BY_RELEASE_TIME = "releasedTime";
  public static final String SORT_BY_HOT = "hot";

  /**
   * Values of specialTypeCode that the static helpers below match against.
   */
  public static final String SPECIAL_ALBUM_TYPE_RECOMMEND_VIDEOS = "recommend_videos";
  public static final String SPECIAL_ALBUM_TYPE_BOY_VIDEOS = "boy_videos";
  public static final String SPECIAL_ALBUM_TYPE_GIRL_VIDEOS = "girl_videos";
  public static final String SPECIAL_ALBUM_TYPE_TOT_VIDEOS = "tot_videos";
  public static final String SPECIAL_ALBUM_TYPE_KID_VIDEOS = "kid_videos";
  public static final String SPECIAL_ALBUM_TYPE_TEEN_VIDEOS = "teen_videos";
  public static final String SPECIAL_ALBUM_TYPE_RECOMMEND_WORKS = "recommend_works";
  public static final String SPECIAL_ALBUM_TYPE_TODAY_VIDEO = "today_video";

  /**
   * Keys read from the metadata map passed to getVideoCount and getWorkCount.
   */
  public static final String KEY_VIDEO_COUNT = "videoCount";
  public static final String KEY_WORK_COUNT = "albumWorkNum";

  private static final long serialVersionUID = 1385066233517984589L;

  private String id;
  private String name;
  private String description;
  private String backgroundImgUrl;
  private String specialTypeCode;
  private int position;
  @Relationship(value = "video")
  private List<Video> videos;
  @Relationship(value = "work")
  private List<Work> works;

  /**
   * Maps age to a code: 0 to 6 gives tot_videos, 7 to 10 kid_videos, and above 10 teen_videos. A
   * negative age or an empty birth date gives an empty string; for example, age 10 yields
   * kid_videos and 11 yields teen_videos.
   */
  public static String getAgeGroup() {
    if (StringUtils.isEmpty(App.getCurrentUser().getBirthDate())) {
      return "";
    }
    int age = DateUtils.getAge(App.getCurrentUser().getBirthDate());
    if (age >= 0 && 6 >= age) {
      return Album.SPECIAL_ALBUM_TYPE_TOT_VIDEOS;
    } else if (age >= 7 && 10 >= age) {
      return Album.SPECIAL_ALBUM_TYPE_KID_VIDEOS;
    } else if (age > 10) {
      return Album.SPECIAL_ALBUM_TYPE_TEEN_VIDEOS;
    } else {
      return "";
    }
  }

  /**
   * Only the exact gender F yields girl_videos; any other value, null included, yields boy_videos.
   */
  public static String getGenderIdentifier() {
    if ("F".equals(App.getCurrentUser().getGender())) {
      return Album.SPECIAL_ALBUM_TYPE_GIRL_VIDEOS;
    } else {
      return Album.SPECIAL_ALBUM_TYPE_BOY_VIDEOS;
    }
  }

  /**
   * Returns the first album whose code is recommend_videos, or null when the list is null, empty
   * or has no such album.
   */
  public static Album getHotAlbum(List<Album> list) {
    if (CollectionUtils.isNotEmpty(list)) {
      for (Album album : list) {
        if (SPECIAL_ALBUM_TYPE_RECOMMEND_VIDEOS.equals(album.getSpecialTypeCode())) {
          return album;
        }
      }
    }
    return null;
  }

  /**
   * Null or empty input is returned as is. Each album is tested for today_video first, then the
   * gender code, then the age code, so it fills at most one slot, and a later match replaces an
   * earlier one in the same slot. For a girl aged 8 with albums coded kid_videos, today_video and
   * girl_videos, the result is today_video, girl_videos, kid_videos.
   */
  public static List<Album> getSpecialList(List<Album> list) {
    if (CollectionUtils.isEmpty(list)) {
      return list;
    }
    Album todayAlbum = null;
    Album genderAlbum = null;
    Album ageAlbum = null;
    for (Album item : list) {
      if (SPECIAL_ALBUM_TYPE_TODAY_VIDEO.equals(item.getSpecialTypeCode())) {
        todayAlbum = item;
      } else if (getGenderIdentifier().equals(item.getSpecialTypeCode())) {
        genderAlbum = item;
      } else if (getAgeGroup().equals(item.getSpecialTypeCode())) {
        ageAlbum = item;
      }
    }
    List<Album> specialList = new ArrayList<Album>();
    if (todayAlbum != null) {
      specialList.add(todayAlbum);
    }
    if (genderAlbum != null) {
      specialList.add(genderAlbum);
    }
    if (ageAlbum != null) {
      specialList.add(ageAlbum);
    }
    return specialList;
  }

  /**
   * Sorts the given list in place by ascending position and returns that same list; a null element
   * compares equal to anything.
   */
  public static List<Album> sortByPosition(List<Album> albumList) {
    if (CollectionUtils.isNotEmpty(albumList)) {
      Collections.sort(albumList, new Comparator<Album>() {
        @Override public int compare(Album album1, Album album2) {
          if (album1 == null || album2 == null) {
            return 0;
          }
          return album1.getPosition() - album2.getPosition();
        }
      });
    }
    return albumList;
  }

  public String getBackgroundImgUrl() {
    return backgroundImgUrl;
  }

  public String getDescription() {
    return description;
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

  public String getSpecialTypeCode() {
    return specialTypeCode;
  }

  /**
   * Removes every video whose status is down from the videos list itself and returns it, so later
   * getVideos calls also see the filtered list. Needs a non-null list and non-null statuses.
   */
  public List<Video> getUpVideos() {
    Iterator<Video> iterator = videos.iterator();
    while (iterator.hasNext()) {
      Video v = iterator.next();
      if (v.getStatus().equals(Video.VIDEO_STATUS_DOWN)) {
        iterator.remove();
      }
    }
    return videos;
  }

  /**
   * Same in-place filtering for works, dropping each one whose status equals the video down value.
   */
  public List<Work> getUpWorks() {
    Iterator<Work> iterator = works.iterator();
    while (iterator.hasNext()) {
      Work w = iterator.next();
      if (w.getStatus().equals(Video.VIDEO_STATUS_DOWN)) {
        iterator.remove();
      }
    }
    return works;
  }

  /**
   * Returns the videoCount entry, or 0 when the map or the entry is missing; a present value must
   * be an Integer or the cast fails.
   */
  public int getVideoCount(Map<String, Object> extraMetaMap) {
    int videoCount = 0;
    if (extraMetaMap != null && extraMetaMap.get(KEY_VIDEO_COUNT) != null) {
      videoCount = (Integer) extraMetaMap.get(KEY_VIDEO_COUNT);
    }
    return videoCount;
  }

  public List<Video> getVideos() {
    return videos;
  }

  public int getWorkCount(Map<String, Object> extraMetaMap) {
    int workCount = 0;
    if (extraMetaMap != null && extraMetaMap.get(KEY_WORK_COUNT) != null) {
      workCount = (Integer) extraMetaMap.get(KEY_WORK_COUNT);
    }
    return workCount;
  }

  public List<Work> getWorks() {
    return works;
  }

  public void setBackgroundImgUrl(String backgroundImgUrl) {
    this.backgroundImgUrl = backgroundImgUrl;
  }

  public void setDescription(String description) {
    this.description = description;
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

  public void setSpecialTypeCode(String specialTypeCode) {
    this.specialTypeCode = specialTypeCode;
  }

  public void setVideos(List<Video> videos) {
    this.videos = videos;
  }

  public void setWorks(List<Work> works) {
    this.works = works;
  }
}
