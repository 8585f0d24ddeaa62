/*
 * Wraps the next AwjLesson together with a server-sent meta map. The map decides whether an
 * enter-class bar is shown and whether its button is enabled. Each flag and lead time is looked up
 * by key on every call and converted through toString, so a value may arrive as a string, a
 * boolean or a number. isVisible and isEnabled combine a server flag with a countdown check.
 * Building an instance with a "time" entry also pushes that time into ServerClock, which is shared
 * process-wide state.
 */
package com.alvivel.android.student.model;

import appbase.ServerClock;
import date.DateParser;

import java.io.Serializable;
import java.util.Map;

import org.joda.time.DateTime;

public class NextAwjLesson implements Serializable {

  private static final long serialVersionUID = 862632285055672893L;
  public static final String NEXT_LESSON_META_KEY_VISIBLE = "show_enter_class_bar";
  public static final String NEXT_LESSON_META_KEY_ENABLE = "enable_enter_class_button";
  public static final String NEXT_LESSON_META_KEY_VISIBLE_LEAD_TIME =
      "show_enter_class_bar_time";
  public static final String NEXT_LESSON_META_KEY_ENABLE_LEAD_TIME =
      "enable_enter_class_button_time";
  public static final String NEXT_LESSON_META_KEY_TIME = "time";

  private AwjLesson awjLesson;
  private Map<String, Object> meta;
  private String deviceServerTime;

  /**
   * A "time" value that is null or that DateParser rejects is only printed. Construction still
   * succeeds, and setServerTime is not called.
   */
  public NextAwjLesson(AwjLesson awjLesson, Map<String, Object> meta) {
    this.awjLesson = awjLesson;
    this.meta = meta;
    if (meta != null && meta.containsKey(NEXT_LESSON_META_KEY_TIME)) {
      try {
        ServerClock.setServerTime(DateParser
            .parseDateTime(meta.get(NEXT_LESSON_META_KEY_TIME).toString()));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Boolean.parseBoolean returns true only for "true", ignoring case; any other value, including
   * "1", gives false.
   */
  public boolean isVisibleByServer() {
    if (meta != null && meta.containsKey(NEXT_LESSON_META_KEY_VISIBLE)) {
      return Boolean.parseBoolean(meta.get(NEXT_LESSON_META_KEY_VISIBLE).toString());
    }
    return false;
  }

  public boolean isEnabledByServer() {
    if (meta != null && meta.containsKey(NEXT_LESSON_META_KEY_ENABLE)) {
      return Boolean.parseBoolean(meta.get(NEXT_LESSON_META_KEY_ENABLE).toString());
    }
    return false;
  }

  /**
   * Returns -1 when the key is missing. A value that is not an integer string, such as "60.0",
   * makes Integer.parseInt throw NumberFormatException; getEnableLeadTime behaves the same.
   */
  public int getVisibleLeadTime() {
    if (meta != null && meta.containsKey(NEXT_LESSON_META_KEY_VISIBLE_LEAD_TIME)) {
      return Integer.parseInt(meta.get(NEXT_LESSON_META_KEY_VISIBLE_LEAD_TIME).toString());
    }
    return -1;
  }

  public int getEnableLeadTime() {
    if (meta != null && meta.containsKey(NEXT_LESSON_META_KEY_ENABLE_LEAD_TIME)) {
      return Integer.parseInt(meta.get(NEXT_LESSON_META_KEY_ENABLE_LEAD_TIME).toString());
    }
    return -1;
  }

  /**
   * Example: 300 remaining seconds, a lead time of 600 and a flag of "true" give true, while 900
   * remaining seconds give false. With no lead-time key the bound is -1, so only a negative
   * remaining time can pass.
   */
  public boolean isVisible() {
    return awjLesson != null && meta != null
        && awjLesson.getLessonStartRemainingSeconds() <= getVisibleLeadTime()
        && isVisibleByServer();
  }

  public boolean isEnabled() {
    return awjLesson != null && meta != null
        && awjLesson.getLessonStartRemainingSeconds() <= getEnableLeadTime()
        && isEnabledByServer();
  }

  public AwjLesson getAwjLesson() {
    return awjLesson;
  }

  public void setAwjLesson(AwjLesson awjLesson) {
    this.awjLesson = awjLesson;
  }

  public DateTime getServerTime() {
    if (meta != null && meta.containsKey(NEXT_LESSON_META_KEY_TIME)) {
      return DateParser.parseDateTime(meta.get(NEXT_LESSON_META_KEY_TIME).toString());
    }
    // Without "time" in meta this falls back to ServerClock.now() instead of null.
    return ServerClock.now();
  }

  public void trackDeviceServerTime(String deviceServerTime) {
    this.deviceServerTime = deviceServerTime;
  }
}
