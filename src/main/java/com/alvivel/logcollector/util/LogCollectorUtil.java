/*
 * Helpers for the log models and sender: ids kept in the private "log_pref" SharedPreferences,
 * locale and network labels, and parsing stored log lines into a JSON array. Every preference
 * access goes through LogCollector.getContext(), so LogCollector must hold a context before any id
 * method runs.
 */
package com.alvivel.logcollector.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.alvivel.android.utils.NetworkUtil;
import com.alvivel.logcollector.LogCollector;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class LogCollectorUtil {

    protected static final String LOG_PREF = "log_pref";
    protected static final String SESSION_ID = "session_id";
    protected static final String DEVICE_UUID = "device_uuid";

    /**
     * Replaces the stored session id with a fresh random UUID on every call; apply writes to disk
     * asynchronously while the returned value is usable at once.
     */
    public static String generateSessionId() {
        String uuid = getUUId();
        LogCollector.getContext().getSharedPreferences(LOG_PREF, Context.MODE_PRIVATE)
                .edit().putString(SESSION_ID, uuid).apply();
        return uuid;
    }

    public static long getCurrentTimeStamp() {
        return System.currentTimeMillis();
    }

    public static String getDeviceId() {

        SharedPreferences sharedPreferences = LogCollector.getContext()
                .getSharedPreferences(LOG_PREF, Context.MODE_PRIVATE);

        String uuid = sharedPreferences.getString(DEVICE_UUID, null);

        // Computed once and cached: a missing or empty stored value is replaced by the secure
        // ANDROID_ID, or by a random UUID when that ID equals the fixed value checked below.
        if (uuid == null || uuid.length() == 0) {
            uuid = Settings.Secure.getString(LogCollector.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if ("9774d56d682e549c".equals(uuid)) {
                uuid = UUID.randomUUID().toString();
            }
            sharedPreferences.edit().putString(DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }

    public static String getLanguage() {
        // Joins language and country with an underscore, e.g. English in the United States gives
        // "en_US"; a locale with no country gives "en_".
        return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
    }

    public static String getNetworkType() {
        NetworkUtil.NetworkType networkType = NetworkUtil.getNetworkType();
        String netType;
        switch (networkType) {
            case NETWORK_WIFI:
                netType = LogConstants.NETWORK_TYPE_WIFI;
                break;

            case NETWORK_2G:
                netType = LogConstants.NETWORK_TYPE_2G;
                break;

            case NETWORK_3G:
                netType = LogConstants.NETWORK_TYPE_3G;
                break;

            case NETWORK_4G:
                netType = LogConstants.NETWORK_TYPE_4G;
                break;

            default:
                netType = "unknown";
                break;
        }
        return netType;
    }

    public static String getPreviousSessionId() {
        SharedPreferences sharedPreferences = LogCollector.getContext().getSharedPreferences(LOG_PREF, Context.MODE_PRIVATE);

        String sessionId = sharedPreferences.getString(SESSION_ID, null);
        // Unlike generateSessionId this keeps an existing id, creating and storing one only when
        // none was saved.
        if (sessionId == null) {
            sessionId = getUUId();
            sharedPreferences.edit().putString(SESSION_ID, sessionId).apply();
        }

        return sessionId;
    }

    public static String getUUId() {
        return UUID.randomUUID().toString();
    }

    public static JsonArray listToJsonArray(List<String> stringList) {
        JsonArray array = new JsonArray();
        // An exception on any line, or a null list, ends the loop; the array keeps only the
        // elements parsed before it, e.g. a failure on the second of three lines leaves one
        // element.
        try {
            for (String jsonString : stringList) {
                JsonElement jsonElement = LogCollector.getGson().fromJson(jsonString.trim(), JsonElement.class);
                array.add(jsonElement);
            }
        } catch (Exception exception) {
            // 该exception说明log文件中存在错误的log内容，暂时忽略不处理
        }

        return array;
    }
}
