/*
 * Base for JSON API resource models that persist under a String key and can be serialized, with
 * helpers that pick one photo URL out of a map keyed by size label. Each helper gives getPhoto an
 * ordered list of labels, and the first label found wins.
 */
package com.alvivel.android.student.model;

import jsonapi.core.JsonApiResource;

import com.alvivel.android.library.model.Persistable;

import java.io.Serializable;
import java.util.Map;

public abstract class BaseModel extends JsonApiResource implements Persistable<String>, Serializable {

  private static final long serialVersionUID = 8717866449987075803L;
  private static final String KEY_60X60 = "60x60";
  private static final String KEY_120X120 = "120x120";
  private static final String KEY_180X180 = "180x180";
  private static final String ORIGIN = "origin";

  // Returns the value of the first key present in the map, falling back to the origin photo.
  private String getPhoto(Map<String, String> map, String... keys) {
    if (map == null) return null;
    for (String key : keys) {
      // Uses containsKey, so a key that maps to null returns null at once and later keys are not
      // tried.
      if (map.containsKey(key)) return map.get(key);
    }
    return map.get(ORIGIN);
  }

  public String getAvatar120(Map<String, String> photos) {
    return getPhoto(photos, KEY_120X120);
  }

  public String getAvatar60(Map<String, String> photos) {
    return getPhoto(photos, KEY_60X60);
  }

  public String getMaxPhoto(Map<String, String> photos) {
    // Tries the largest first, so "origin" wins whenever it is present.
    return getPhoto(photos, ORIGIN, KEY_180X180, KEY_120X120, KEY_60X60);
  }

  public String getMinPhoto(Map<String, String> photos) {
    // Tries the smallest first. For {"180x180": c, "origin": d} it skips 60x60 and 120x120 and
    // returns c.
    return getPhoto(photos, KEY_60X60, KEY_120X120, KEY_180X180, ORIGIN);
  }

}
