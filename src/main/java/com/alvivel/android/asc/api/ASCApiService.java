/*
 * Declares Retrofit GET endpoints for lesson details and seek information across several lesson
 * kinds (standard, plan, plan replay, VOD and replay). Each endpoint returns an Observable of the
 * ASCResponse wrapper. The lesson id fills the path segment and studentUuid is sent as a query
 * parameter. The five info endpoints also send jwtToken, while the three seek endpoints send no
 * token.
 */
package com.alvivel.android.asc.api;

import com.alvivel.android.asc.model.ASCLesson;
import com.alvivel.android.asc.model.ASCResponse;
import com.alvivel.android.asc.model.SeekInfo;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface ASCApiService {

    @GET("asc/lesson/{lessonId}/info")
    Observable<ASCResponse<ASCLesson>> getLessonInfo(@Path("lessonId") String lessonId, @Query("studentUuid") String studentUuid, @Query("jwtToken") String jwtToken);

    @GET("asc/plan/lesson/{lessonId}/info")
    Observable<ASCResponse<ASCLesson>> getPlanLessonInfo(@Path("lessonId") String lessonId, @Query("studentUuid") String studentUuid, @Query("jwtToken") String jwtToken);

    @GET("asc/plan_replay/lesson/{lessonId}/info")
    Observable<ASCResponse<ASCLesson>> getPlanReplayLessonInfo(@Path("lessonId") String lessonId, @Query("studentUuid") String studentUuid, @Query("jwtToken") String jwtToken);

    @GET("asc/vod/lesson/{lessonId}/info")
    Observable<ASCResponse<ASCLesson>> getVodLessonInfo(@Path("lessonId") String lessonId, @Query("studentUuid") String studentUuid, @Query("jwtToken") String jwtToken);

    @GET("asc/replay/lesson/{lessonId}/info")
    Observable<ASCResponse<ASCLesson>> getReplayLessonInfo(@Path("lessonId") String lessonId, @Query("studentUuid") String studentUuid, @Query("jwtToken") String jwtToken);

    /**
     * Seek variants exist here only for standard, plan and VOD lessons.
     */
    @GET("asc/lesson/{lessonId}/seekInfo")
    Observable<ASCResponse<SeekInfo>> getSeekInfo(@Path("lessonId") String lessonId, @Query("studentUuid") String studentUuid);

    @GET("asc/plan/lesson/{lessonId}/seekInfo")
    Observable<ASCResponse<SeekInfo>> getPlanSeekInfo(@Path("lessonId") String lessonId, @Query("studentUuid") String studentUuid);

    @GET("asc/vod/lesson/{lessonId}/seekInfo")
    Observable<ASCResponse<SeekInfo>> getVodSeekInfo(@Path("lessonId") String lessonId, @Query("studentUuid") String studentUuid);
}
