/*
 * Declares the Retrofit endpoints used by this feature: video albums, publishing and listing
 * recorded works, play counts, rankings, likes, upload URLs and QR codes. Each method describes
 * one HTTP call, and the converter maps its JSON reply to the declared type. Calls returning
 * Observable emit the parsed body, and the Completable call reports only success or failure.
 */
package com.alvivel.android.student.quavanix.backendservice;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.quavanix.model.QuavaNixVideoUnit;
import com.alvivel.android.student.quavanix.model.RankDTO;
import com.alvivel.android.student.quavanix.model.WorkPublishResult;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.library.model.VideoAlbum;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface QuavaNixService {

    @GET("video")
    Observable<VideoAlbum<QuavaNixVideoUnit>> getQuavaNixAlbum(
            @Query("code") String code,
            @Query("module") Boolean isModule,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * Sends url and cover as form fields in the body, with the video id in the path.
     */
    @FormUrlEncoded
    @PUT("video/{videoId}/work")
    Observable<WorkPublishResult> publishWork(
            @Path("videoId") String id,
            @Field("url") String url,
            @Field("cover") String cover);

    /**
     * Gives no body back to the caller; the map is serialized as the request body.
     */
    @PUT("play_records/add_count")
    Completable increasePlayCount(
            @Body HashMap<String, String> params);

    /**
     * Pages by limit and offset rather than by page number. Null boxed arguments are left out, but
     * useDefault is primitive and is always sent.
     */
    @GET("readings/category/{type}/albums/{albumId}/units")
    Observable<List<QuavaNixVideoUnit>> getAudioUnitList(@Path("type") String type,
                                                  @Path("albumId") Integer albumId,
                                                  @Query("page[limit]") Integer limit,
                                                  @Query("page[offset]") Integer offset,
                                                  @Query("free") Boolean free,
                                                  @Query("all") Boolean all,
                                                  @Query("keyword") String keyword,
                                                  @Query("default") boolean useDefault);

    @GET("video/work/{workId}")
    Observable<WorkUnit> getQuavaNixEntry(@Path("workId") String workId) ;

    /**
     * pageNo and pageSize are boxed, so a null leaves that paging parameter out.
     */
    @GET("video/works")
    Observable<List<WorkUnit>> getWorkList(@Query("pageNo") Integer pageNo,@Query("pageSize") Integer pageSize);

    @GET("upload/getUploadUrl")
    Observable<BaseJsonResponse> getUploadUrl(@Query("extension") String source, @Query("type") String id);

    @GET("video/work/rank")
    Observable<BaseJsonResponse<RankDTO>> getRankList(@Query("rank") boolean rank);

    /**
     * Takes the work id as a long, while the other work endpoints take a String.
     */
    @PUT("video/work/{workId}/addPraise")
    Observable<BaseJsonResponse> addPraise(@Path("workId") long workId);

    @GET("video/work/popular")
    Observable<List<WorkUnit>> getPopularWorks(@Query("pageNo") int pageNo,
                                                           @Query("pageSize") int pageSize) ;

    /**
     * Returns the raw response body without JSON conversion.
     */
    @POST("weixin/getQRCode")
    Observable<ResponseBody> getQRCode(@Body JsonObject object);
}
