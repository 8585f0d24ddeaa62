/*
 * Fetches homework task URLs, trial counts, details and rankings, and requests unit extensions,
 * all through the shared ASApiService. The three task-URL methods share one private builder, which
 * picks the endpoint overload and maps the response meta's url to a String. Meta values are read
 * by static helpers that turn missing data into defaults instead of errors.
 */
package com.alvivel.android.student.helper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import jsonapi.core.JsonApiDocument;
import app.base3.ErrorHandler;
import io.reactivex.Observer;
import io.reactivex.Completable;
import io.reactivex.Observable;
import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.Map;
import common.StringChecks;

public class HomeworkHelper extends BaseApiHelper {
  /**
   * Dotted JSON:API include paths, each naming a chain of nested relations to embed. For example,
   * one path reaches the commenter of each comment, through the homework result, its unit results
   * and their package results.
   */
  public static final String[] HOMEWORK_INCLUDE_FIELDS = {
    "units.unit_group",
    "homework_rank_users",
    "homework_result.homework_unit_results.homework_package_results.comments.commenter",
    "teacher",
    "course.category"
  };

  public HomeworkHelper() {}

  public HomeworkHelper(
      Observer sessionExpiredObserver,
      Observer authErrorObserver,
      ErrorHandler errorHandler) {
    super(sessionExpiredObserver, authErrorObserver, errorHandler);
  }

  public static HomeworkHelper getInstance() {
    return (HomeworkHelper) BaseHelper.getInstance();
  }

  static String extractUrl(JsonApiDocument document) {
    return parseUrl(document);
  }

  static Integer extractRemainTrialTimes(JsonApiDocument document) {
    return parseRemainTrialTimes(document);
  }

  private static String parseUrl(JsonApiDocument document) {
    String url = "";
    // A null meta or a url that isn't a String is caught and printed, and the result falls back to
    // the empty string.
    try {
      url = (String) document.getMeta().get("url");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return url;
  }

  private static Integer parseRemainTrialTimes(JsonApiDocument document) {
    // the meta data look like following:
    // {"meta":{"remain_trial_times":1}}
    if (document == null
        || document.getMeta() == null
        || document.getMeta().get("remain_trial_times") == null) {
      return 0;
    }
    return (Integer) document.getMeta().get("remain_trial_times");
  }

  private Observable<String> getHomeworkTaskUrlInternal(
      boolean useSimpleApi, String taskId, String type) {
    // true uses the single-argument endpoint. false calls the three-argument overload with false
    // and the given type.
    Observable<JsonApiDocument> observable =
        useSimpleApi
            ? getApiService().getHomeworkTaskUrl(taskId)
            : getApiService().getHomeworkTaskUrl(taskId, false, type);

    return observable.map(
        new Function<JsonApiDocument, String>() {
          @Override
          public String apply(JsonApiDocument document) {
            return extractUrl(document);
          }
        });
  }

  /**
   * getTaskUrl uses the simple endpoint, getTaskUrlWithoutRedo passes a null type and
   * getTaskUrlForRedo passes "redo". None of them apply schedulers.
   */
  public Observable<String> getTaskUrl(String taskId) {
    return getHomeworkTaskUrlInternal(true, taskId, null);
  }

  public Observable<String> getTaskUrlWithoutRedo(String taskId) {
    return getHomeworkTaskUrlInternal(false, taskId, null);
  }

  public Observable<String> getTaskUrlForRedo(String taskId) {
    return getHomeworkTaskUrlInternal(false, taskId, "redo");
  }

  public Observable<Integer> getTrialTimes() {
    // The schedulers are set before map, so the extraction runs on the main thread. A missing
    // count yields 0 rather than an error.
    return getApiService()
        .getTrialTimesInfo()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(
            new Function<JsonApiDocument, Integer>() {
              @Override
              public Integer apply(JsonApiDocument jsonApiResponse) {
                return extractRemainTrialTimes(jsonApiResponse);
              }
            });
  }

  public Completable extendUnit(String taskId, String packageId, String unitId) {
    Map<String, String> params = new HashMap<>();
    // Optional fields are added only when they have text. For example, extendUnit("t1", "", "u2")
    // sends {"type":"TAMIC","taskId":"u2"} with t1 as the first argument, and a packageId with
    // text would go in under taskType.
    params.put("type", "TAMIC");

    if (StringChecks.hasText(packageId)) {
      params.put("taskType", packageId);
    }

    if (StringChecks.hasText(unitId)) {
      params.put("taskId", unitId);
    }

    return getApiService()
        .doExtendUnit(taskId, params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable getHomeworkDetail(String homeworkResultId) {
    return getApiService().getHomeworkDetail(homeworkResultId);
  }

  public Observable getHomeworkRankUsers(String homeworkResultId) {
    return getApiService().getHomeworkRankUsers(homeworkResultId);
  }
}
