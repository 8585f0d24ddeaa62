/*
 * Picks one URL from a map of image URLs keyed by size ("60x60", "120x120", "180x180", "origin"),
 * trying the keys in a fixed order. The public methods differ only in that order: largest first,
 * smallest first, or a single size.
 */
package com.alvivel.android.student.model.util;

import java.util.Map;

public class AvatarMapUtil {

  private static final String ORIGIN = "origin";
  private static final String KEY_60X60 = "60x60";
  private static final String KEY_120X120 = "120x120";
  private static final String KEY_180X180 = "180x180";

  public static String getAvatar120(Map<String, String> avatarUrlMap) {
    return getPhoto(avatarUrlMap, KEY_120X120);
  }

  public static String getAvatar60(Map<String, String> avatarUrlMap) {
    return getPhoto(avatarUrlMap, KEY_60X60);
  }

  public static String getMaxPhoto(Map<String, String> photoMap) {
    return getPhoto(photoMap, ORIGIN, KEY_180X180, KEY_120X120, KEY_60X60);
  }

  public static String getMinPhoto(Map<String, String> photoMap) {
    return getPhoto(photoMap, KEY_60X60, KEY_120X120, KEY_180X180, ORIGIN);
  }

  /**
   * Returns the value of the first key present. For example, a map holding only "120x120" gives
   * that URL from getMaxPhoto, after "origin" and "180x180" are missed. containsKey is used, so a
   * key mapped to null returns null and the search stops there.
   */
  private static String getPhoto(Map<String, String> photoMap, String... photoKeys) {
    if (photoMap == null) {
      return null;
    }
    for (String photoKey : photoKeys) {
      if (photoMap.containsKey(photoKey)) {
        return photoMap.get(photoKey);
      }
    }
    // This fallback only changes the result for getAvatar120 and getAvatar60. The other two
    // already list "origin", so for them this line returns null.
    return photoMap.get(ORIGIN);
  }
}
