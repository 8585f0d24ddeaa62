/*
 * Lists badges and marks them read through the shared ASApiService. Both calls return cold streams
 * with no schedulers, so the caller chooses the threads and starts the request by subscribing.
 */
package com.alvivel.android.student.helper;

import app.base3.ErrorHandler;
import jsonapi.core.JsonApiDocument;
import io.reactivex.Observer;
import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public class BadgeHelper extends BaseApiHelper {

  public static BadgeHelper getInstance() {
    return (BadgeHelper) BaseHelper.getInstance();
  }

  public BadgeHelper() {
  }

  public BadgeHelper(
      Observer sessionExpiredObserver,
      Observer authErrorObserver,
      ErrorHandler errorHandler) {
    super(sessionExpiredObserver, authErrorObserver, errorHandler);
  }

  public Observable getBadgeList() {
    return getApiService().getBadgeList();
  }

  public Completable claimBadges(List<String> unreadIds) {
    // Every given id is sent under the fixed category "student_honor".
    return getApiService().setBadgesRead(unreadIds, "student_honor");
  }
}
