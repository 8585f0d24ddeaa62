/*
 * Lenient JSON readers: null or malformed input becomes an empty object and missing keys become
 * defaults, so callers never get an exception.
 */
package com.alvivel.android.library.web;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class JsonUtils {

    /**
     * An absent key or a non-boolean value gives false.
     */
    public static boolean getBooleanField(String json, String key) {
        try {
            return toJsonObject(json).getBoolean(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * An absent key or malformed JSON gives an empty string rather than null.
     */
    public static String getStringField(String json, String key) {
        try {
            return toJsonObject(json).getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static JSONObject toJsonObject(String json) {
        JSONObject jsonObject;
        try {
            // Null becomes "{}", and any parse failure is logged and replaced by an empty object.
            jsonObject = new JSONObject(json == null ? "{}" : json);
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }
}
