/*
 * Keeps the account ids offered by the account switcher as a JSON string array under the
 * "switcher" key in DefaultPrefs. Each method reads the list fresh, edits it and writes the whole
 * list back.
 */
package com.alvivel.android.student.util;

import appbase.AppContext;

import prefs.DefaultPrefs;

import util.JsonUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public abstract class AccountConfigUtil {
  /**
   * When userId is not yet listed the list is cleared first, so it ends up holding only that id;
   * when it is listed, set writes the same id back in place. Example: [a, b] with c gives [c], and
   * with b stays [a, b].
   */
  public static void saveSwitcherAccount(String userId) {
    List switcherAccounts = getSwitcherAccounts();
    if (!switcherAccounts.contains(userId)) {
      switcherAccounts.clear();
    }

    if (switcherAccounts.indexOf(userId) != -1) {
      switcherAccounts.set(switcherAccounts.indexOf(userId), userId);
    } else {
      switcherAccounts.add(userId);
    }

    DefaultPrefs.putString("switcher", JsonUtils.toJson(switcherAccounts));
  }

  public static void insertSwitcherAccountFirst(String userId) {
    List switcherAccounts = getSwitcherAccounts();
    // Only grows a non-empty list, so the first id has to come from saveSwitcherAccount; an id
    // already present keeps its position.
    if (!switcherAccounts.isEmpty() && !switcherAccounts.contains(userId)) {
      switcherAccounts.add(0, userId);
      DefaultPrefs.putString("switcher", JsonUtils.toJson(switcherAccounts));
    }
  }

  public static synchronized List getSwitcherAccounts() {
    // A missing key reads as "[]" and so parses to an empty list.
    String json = DefaultPrefs.getString("switcher", "[]");
    return (List) AppContext.getGson().fromJson(json, (new TypeToken<ArrayList<String>>() {}).getType());
  }

  public static void removeSwitcherAccountAt(int position) {
    if (DefaultPrefs.contains("switcher")) {
      List switcherAccounts = getSwitcherAccounts();
      if (!switcherAccounts.isEmpty()) {
        // position must be a valid index into the stored list.
        switcherAccounts.remove(position);
        DefaultPrefs.putString("switcher", JsonUtils.toJson(switcherAccounts));
      }
    }
  }

  public static void moveSwitcherAccountToFront(String userId) {
    if (DefaultPrefs.contains("switcher")) {
      List switcherAccounts = getSwitcherAccounts();
      if (!switcherAccounts.isEmpty()) {
        // remove(Object) drops the id if present and add puts it at index 0, so an id not yet
        // listed is added at the front.
        switcherAccounts.remove(userId);
        switcherAccounts.add(0, userId);
        DefaultPrefs.putString("switcher", JsonUtils.toJson(switcherAccounts));
      }
    }
  }
}
