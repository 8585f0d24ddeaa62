/*
 * Looks up classes by code or by id and joins them through the shared ASApiService. Every call
 * returns the service's stream as it is, with no schedulers and no mapping.
 */
package com.alvivel.android.student.helper;

import com.google.common.collect.Lists;

import app.base3.ErrorHandler;
import jsonapi.core.JsonApiDocument;
import io.reactivex.Observer;
import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;

public class ClazzHelper extends BaseApiHelper {

  public ClazzHelper() {}

  public ClazzHelper(
      Observer sessionExpiredObserver,
      Observer authErrorObserver,
      ErrorHandler errorHandler) {
    super(sessionExpiredObserver, authErrorObserver, errorHandler);
  }

  public static ClazzHelper getInstance() {
    return (ClazzHelper) BaseHelper.getInstance();
  }

  public Observable getClazzByCode(String clazzCode) {
    // Both lookups ask for the related school to be included and pass no extra query values. The
    // argument order differs between getClazzByCode and getClazzById.
    ArrayList<String> includes = Lists.newArrayList("school");
    return getApiService().getClazzByCode(includes, Collections.emptyMap(), clazzCode);
  }

  public Observable getClazzById(String clazzId) {
    return getApiService()
        .getClazzById(clazzId, Lists.newArrayList("school"), Collections.emptyMap());
  }

  /**
   * Joins an ordinary class by its code; live classes go through joinLiveClazz.
   */
  public Completable joinClazz(String classCode) {
    return getApiService().joinClazzObservable(classCode);
  }

  /**
   * Unlike joinClazz, this returns an Observable rather than a Completable, so items from the
   * response reach the caller.
   */
  public Observable joinLiveClazz(String classCode) {
    return getApiService().joinLiveClazz(classCode);
  }
}
