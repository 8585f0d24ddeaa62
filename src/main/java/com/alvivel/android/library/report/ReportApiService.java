/*
 * Retrofit call that posts a form-encoded report to feedback/report with target id, target type
 * and reason; the Completable only signals success or failure.
 */
package com.alvivel.android.library.report;

import io.reactivex.Completable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReportApiService {
  @POST("feedback/report")
  @FormUrlEncoded
  Completable reportWorks(@Field("targetId") String id,
      @Field("targetType") String workType,
      @Field("reason") String reason);
}
