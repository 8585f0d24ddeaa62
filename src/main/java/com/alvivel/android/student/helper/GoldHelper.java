/*
 * Spends gold and reads gold records through ApiServiceHolder. It doesn't extend BaseHelper, so it
 * skips the stack-based cache and uses a holder class instead, whose instance the JVM creates once
 * on the first getInstance call.
 */
package com.alvivel.android.student.helper;

import jsonapi.core.JsonApiDocument;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import io.reactivex.Observable;

public class GoldHelper {

  public static GoldHelper getInstance() {
    return Holder.get();
  }

  private static final class Holder {
    private static GoldHelper instance = new GoldHelper();

    static GoldHelper get() {
      return instance;
    }
  }

  public Completable consumeGold(String activityType, int gold) {
    return ApiServiceHolder.getApiService().consumeGold(activityType, gold)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable getGoldRecords(int pageNumber, int pageSize) {
    // Passes null as the activity type to the typed query. Neither records call applies
    // schedulers.
    return getGoldRecordsByType(null, pageNumber, pageSize);
  }

  public Observable getGoldRecordsByType(
      String activityType, int pageNumber, int pageSize) {
    return ApiServiceHolder.getApiService().getGoldRecords(activityType, pageNumber, pageSize);
  }
}
