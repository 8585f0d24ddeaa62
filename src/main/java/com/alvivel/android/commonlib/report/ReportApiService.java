/*
 * Sends a form-encoded POST that reports a target with a reason. The caller learns only completion
 * or error.
 */
package com.alvivel.android.commonlib.report;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Completable;

public interface ReportApiService {
    /**
     * 举报作品
     */
    @FormUrlEncoded
    @POST("feedback/report")
    Completable reportWorks(
            @Field("targetId") String targetId,
            @Field("targetType") String targetType,
            @Field("reason") String reason);
}
