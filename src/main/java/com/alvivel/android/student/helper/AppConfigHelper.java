/*
 * Fetches app configuration and server time through the shared ASApiService inherited from
 * BaseApiHelper. fetchConfigs copies three flags from the response meta's app_status object into
 * DefaultPrefs, so the stored values follow what the server last sent, then passes the document on
 * unchanged. syncServerTime turns the meta time value into a DateTime. Instances come from the
 * per-class cache in BaseHelper.getInstance.
 */
package com.alvivel.android.student.helper;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import prefs.DefaultPrefs;
import date.DateParser;
import jsonapi.core.JsonApiDocument;

import com.alvivel.android.library.model.BaseJsonResponse;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class AppConfigHelper extends BaseApiHelper {

  public static AppConfigHelper getInstance() {
    return (AppConfigHelper) BaseHelper.getInstance();
  }

  public Observable<JsonApiDocument> fetchConfigs() {
    return getApiService()
        .getConfigs()
        .map(
            new Function<JsonApiDocument, JsonApiDocument>() {
              @Override
              public JsonApiDocument apply(JsonApiDocument jsonApiResponse) throws JSONException {
                JSONObject appStatusJSONObject = null;
                // Any failure while reading app_status, such as a null meta, is printed and leaves
                // the object null, which clears all three flags below.
                try {
                  appStatusJSONObject =
                      (JSONObject) jsonApiResponse.getMeta().get("app_status");
                } catch (Exception e) {
                  e.printStackTrace();
                }
                if (appStatusJSONObject != null) {
                  // Each flag is stored when present and removed when absent, so a flag the server
                  // stops sending doesn't linger in prefs. A value that isn't a String fails the
                  // cast, and the error reaches the subscriber.
                  if (appStatusJSONObject.has("ear_exercises")) {
                    DefaultPrefs.putString(
                        "ear_exercises",
                        (String) appStatusJSONObject.get("ear_exercises"));
                  } else {
                    DefaultPrefs.remove("ear_exercises");
                  }
                  if (appStatusJSONObject.has("bind_mobile")) {
                    DefaultPrefs.putString(
                        "bind_mobile",
                        (String) appStatusJSONObject.get("bind_mobile"));
                  } else {
                    DefaultPrefs.remove("bind_mobile");
                  }
                  if (appStatusJSONObject.has("comment_teacher")) {
                    DefaultPrefs.putString(
                        "comment_teacher",
                        (String) appStatusJSONObject.get("comment_teacher"));
                  } else {
                    DefaultPrefs.remove("comment_teacher");
                  }
                } else {
                  DefaultPrefs.remove("ear_exercises");
                  DefaultPrefs.remove("bind_mobile");
                  DefaultPrefs.remove("comment_teacher");
                }
                return jsonApiResponse;
              }
            })
        .subscribeOn(Schedulers.io());
  }

  public Observable<DateTime> syncServerTime() {
    return getApiService()
        .syncTime()
        .map(
            new Function<BaseJsonResponse, DateTime>() {
              @Override
              public DateTime apply(BaseJsonResponse jsonApiResponse) {
                DateTime serverTime = null;
                try {
                  serverTime = DateParser.parse(
                      (String) BaseJsonResponse.retrieveValueFromMeta(jsonApiResponse, "time"));
                } catch (Exception e) {
                  e.printStackTrace();
                }
                // A missing or unparsable time falls back to the device clock, so parse failures
                // never reach the subscriber and a caller can't tell a fallback from a real server
                // time.
                if (serverTime == null) {
                  serverTime = DateTime.now();
                }
                return serverTime;
              }
            });
  }
}
