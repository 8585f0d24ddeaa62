/*
 * Reads and writes the app's server-side configuration list, which is stored as a JSON array of
 * AppConfiguration under one preferences key, and answers feature questions by scanning that list
 * by entry name or info type. Each query re-parses the stored JSON through getAppConfigurations,
 * so its answer follows whatever saveAppConfigurations last wrote. After init clears the stored
 * config, every flag falls back to its empty-list default until update reloads the list. The list
 * is raw-typed, so each loop casts its elements to AppConfiguration.
 */
package com.alvivel.android.student.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import appbase.AppContext;
import appbase.PrefsHelper;

import app.util3.CollectionUtils;

import com.alvivel.android.student.helper.ConfigHelper;
import com.alvivel.android.student.model.AppConfiguration;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class ASConfigUtil {
  /**
   * Returns the parsed list, or a new empty list when the key holds nothing, so callers can
   * iterate the result without a null check.
   */
  public static List getAppConfigurations() {
    String json = PrefsHelper.getString("APP_CONFIGURATION_KEY", "");
    return !TextUtils.isEmpty(json)
        ? (List) AppContext.getGson().fromJson(json, (new TypeToken<List<AppConfiguration>>() {}).getType())
        : new ArrayList();
  }

  public static void clearAppCache(Context context) {
    PrefsHelper.clearConfig(context);
  }

  /**
   * The first half of a configuration reload: the stored list of the previous session is
   * dropped.
   */
  public static void init(Context context) {
    clearAppCache(context);
  }

  /**
   * The second half: the list is fetched from the API and stored (ConfigHelper posts it too).
   */
  public static void update(Context context) {
    ConfigHelper.getInstance().loadConfigurations();
  }

  /**
   * Serializes the whole list with the shared Gson and writes it synchronously under the same key
   * getAppConfigurations reads, replacing any earlier list.
   */
  public static void saveAppConfigurations(List configurations) {
    PrefsHelper.putStringSync("APP_CONFIGURATION_KEY", AppContext.getGson().toJson(configurations));
  }

  /**
   * Returns the first entry whose name equals name exactly, case included, or null when the list
   * is empty, name is null or empty, or nothing matches.
   */
  public static AppConfiguration findConfigByName(String name, List configurations) {
    if (!CollectionUtils.isEmpty(configurations) && name != null && name.length() > 0) {
      Iterator iterator = configurations.iterator();

      while (iterator.hasNext()) {
        AppConfiguration configuration = (AppConfiguration) iterator.next();
        if (name.equals(configuration.getName())) {
          return configuration;
        }
      }
    }

    return null;
  }

  public static boolean hasNewHomeworkText() {
    List list = getAppConfigurations();
    if (CollectionUtils.isEmpty(list)) {
      return false;
    } else {
      // anyMatch stops at the first NEW_HOMEWORK_TEXT entry; because the predicate uses
      // StringUtils.equals, entries with a null name just fail to match.
      return FluentIterable.from(list).anyMatch(item -> isNewHomeworkTextConfig((AppConfiguration) item));
    }
  }

  /**
   * Reads the start duration from the first DUBBING_COMMON_CONFIG entry; an empty list, a missing
   * entry or a null info each give 0.
   */
  public static float getDubbingStartDuration() {
    List list = getAppConfigurations();
    if (CollectionUtils.isEmpty(list)) {
      return 0.0F;
    } else {
      Optional optional =
          FluentIterable.from(list).firstMatch(item -> isDubbingCommonConfig((AppConfiguration) item));
      if (optional.isPresent()) {
        AppConfiguration.Info info = ((AppConfiguration) optional.get()).getInfo();
        return info == null ? 0.0F : info.getDubbingStartDuration();
      } else {
        return 0.0F;
      }
    }
  }

  public static boolean isHalloweenConfigEnabled() {
    List list = getAppConfigurations();
    if (!CollectionUtils.isEmpty(list)) {
      Iterator iterator = list.iterator();

      while (iterator.hasNext()) {

        AppConfiguration configuration = ((AppConfiguration)iterator.next());
        // Null entries are skipped, and the name must match exactly.
        if (configuration != null && "HALLOWEEN_2019_CONFIG".equals(configuration.getName())) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * The flag is inverted: the tab is on by default and turns off only when an entry named
   * PUBLIC_COURSE_TAB_OFF is present, so an empty or cleared list shows the tab.
   */
  public static boolean isPublicCourseTabEnabled() {
    List list = getAppConfigurations();
    if (!CollectionUtils.isEmpty(list)) {
      Iterator iterator = list.iterator();

      while (iterator.hasNext()) {

        AppConfiguration configuration = ((AppConfiguration)iterator.next());
        if (configuration != null && "PUBLIC_COURSE_TAB_OFF".equals(configuration.getName())) {
          return false;
        }
      }
    }

    return true;
  }

  private static boolean isNewHomeworkTextConfig(AppConfiguration configuration) {
    String string = configuration.getName();
    return StringUtils.equals(string, "NEW_HOMEWORK_TEXT");
  }

  private static boolean isDubbingCommonConfig(AppConfiguration configuration) {
    String string = configuration.getName();
    return StringUtils.equals(string, "DUBBING_COMMON_CONFIG");
  }

  /**
   * Unlike the other lookups it scans the list passed in, not the stored one, and returns the
   * first non-null entry whose info type is FloatingIcon in any letter case. It skips the
   * annual-report entry whose name is also compared ignoring case, and returns null for an empty
   * list or no match.
   */
  public static AppConfiguration findFloatingConfiguration(List configurations) {
    if (CollectionUtils.isEmpty(configurations)) {
      return null;
    } else {
      Iterator iterator = configurations.iterator();

      while (iterator.hasNext()) {

        AppConfiguration configuration = ((AppConfiguration)iterator.next());
        if (configuration != null) {
          AppConfiguration.Info info = configuration.getInfo();
          if (info != null
              && info.getType() != null
              && "FloatingIcon".equalsIgnoreCase(info.getType())
              && !"STUDENT_ANNUAL_REPORT_2018".equalsIgnoreCase(configuration.getName())) {
            return configuration;
          }
        }
      }

      return null;
    }
  }

  public static AppConfiguration findGoldShareImageConfig() {
    Iterator iterator = getAppConfigurations().iterator();

    while (iterator.hasNext()) {

      AppConfiguration configuration = (AppConfiguration)iterator.next();
      // Matching is by substring, so any name containing GOLD_SHARE_IMAGE qualifies and the first
      // one in stored order wins.
      if (configuration.getName().contains("GOLD_SHARE_IMAGE")) {
        return configuration;
      }
    }

    return null;
  }

  public static boolean hasRubyRefactorUpload() {
    Iterator iterator = getAppConfigurations().iterator();

    while (iterator.hasNext()) {

      AppConfiguration configuration = (AppConfiguration)iterator.next();
      // Exact name match here, while hasAiErrorBank below matches by substring.
      if (configuration.getName().equals("RUBY_REFACTOR_UPLOAD")) {
        return true;
      }
    }

    return false;
  }

  public static boolean hasAiErrorBank() {
    Iterator iterator = getAppConfigurations().iterator();

    while (iterator.hasNext()) {
      AppConfiguration configuration = (AppConfiguration)iterator.next();
      if (configuration.getName().contains("AI_ERROR_BANK")) {
        return true;
      }
    }

    return false;
  }

  public static void clearStudentPreferences(Context context) {
    // Clears the per-user preferences file named "student_" plus the current user id; apply()
    // writes in the background, unlike the synchronous write used for the config list.
    SharedPreferences.Editor editor =
        context.getSharedPreferences("student_" + CurrentUserUtil.getId(), 0).edit();
    editor.clear();
    editor.apply();
  }
}
