/*
 * Declares the backend HTTP endpoints used by dubbing: albums, columns, videos, works, check-in
 * activities, adverts, upload URLs and sharing. Retrofit builds the implementation. @Path values
 * are placed into the relative URL, @Query and @QueryMap values are appended as query parameters,
 * and @FormUrlEncoded methods send their @Field values as a form body. Most calls return an
 * Observable of the parsed body; deleteWork and reportPlay return a Completable because only
 * success or failure matters. The base URL and JSON conversion come from whichever Retrofit
 * instance creates this interface.
 */
package com.alvivel.android.dubbing.backendservice;

import com.alvivel.android.dubbing.model.Advert;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Column;
import com.alvivel.android.dubbing.model.PunchActivity;
import com.alvivel.android.dubbing.model.Vendor;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.model.WorkShareUrl;
import com.alvivel.android.dubbing.sign.model.DubbingSignRanking;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.model.UploadUrlModel;
import com.alvivel.android.student.model.CommShareData;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * With Retrofit's RxJava adapter, each request is sent only when the returned stream is subscribed
 * to, and again on every further subscription.
 */
public interface DubbingApiService {

  // 获取专辑列表
  @GET("columns/{columnId}/albums")
  Observable<List<Album>> getAlbumList(@Path("columnId") String columnId,
      @Query("page") Integer page,
      @Query("size") Integer size);

  //  专辑作品列表批量
  @GET("albums/works/commonly")
  Observable<List<Album>> getAlbumsWithCommonWorks(@QueryMap Map<String, Object> params);

  // 专辑列表
  @GET("albums/videos")
  Observable<List<Album>> getAlbumsWithVideos(@QueryMap Map<String, Object> params);

  // 获取栏目下的视频列表
  @GET("columns/{columnId}/videos")
  Observable<List<Video>> getVideos(@Path("columnId") String columnId, @QueryMap Map<String, Object> params);

  // 获取专辑及其视频列表
  @GET("albums/{albumId}/videos/auth")
  Observable<BaseJsonResponse<Album>> getAlbumWithVideos(@Path("albumId") String albumId,
      @Query("sort") String sort,
      @Query("page") int pageno,
      @Query("size") int size,
      @Query("sourceType") String sourceType,
      @Query("sourceId") String sourceId);

  // 获取视频及作品
  @GET("videos/{videoId}/works")
  Observable<List<Work>> getVideoWithWorks(@Path("videoId") String videoId, @Query("size") int size);

  // 获取视频详细
  @GET("videos/{videoId}")
  Observable<Video> getVideo(@Path("videoId") String videoId);

  // 获取配音作品详细
  @GET("works/{workId}")
  Observable<Work> getWork(@Path("workId") String workId);

  // 保存配音
  @POST("videos/{videoId}/dub")
  @FormUrlEncoded
  Observable<BaseJsonResponse<Work>> saveDubbing(@Path("videoId") String videoId,
      @Field("status") String status,
      @Field("fileUrl") String fileUrl,
      @Field("type") String type,
      @Field("sourceType") String sourceType,
      @Field("sourceId") String sourceId,
      @Field("score") Integer score);

  // 打卡时保存配音
  @POST("videos/{videoId}/dub")
  @FormUrlEncoded
  Observable<BaseJsonResponse<Work>> saveDubbingFromCheckIn(@Path("videoId") String videoId,
      @Field("status") String status,
      @Field("fileUrl") String fileUrl,
      @Field("type") String type,
      @Field("sourceType") String sourceType,
      @Field("sourceId") String sourceId,
      @Field("score") Integer score,
      @Field("sourceUuid") String sourceUuid);

  // 获取栏目列表
  @GET("columns")
  Observable<List<Column>> getColumns();

  // 获取打卡活动的学校或单位信息
  @GET("activity/getVendorByClazzId")
  Observable<Vendor> getVendorByClazzId(@Query("clazzId") String clazzId);

  // 点赞
  @PUT("works/{workId}/updatelikes")
  @FormUrlEncoded
  Observable<BaseJsonResponse> likeDubbingWork(@Path("workId") String workId,
      @Field("likeType") String likeType);

  //配音作品列表（专辑详情）
  @GET("albums/{albumId}/works")
  Observable<BaseJsonResponse<Album>> getAlbumWorksById(@Path("albumId") String albumId, @QueryMap Map<String, Object> params);

  // 推荐作品
  @GET("works/recommend")
  Observable<BaseJsonResponse<List<Work>>> getRecommendWork(@Query("workId") String workId, @Query("size") int size);

  //查询学生作品
  @GET("users/{uuid}/works")
  Observable<BaseJsonResponse<List<Work>>> getUserWorks(@Path("uuid") String uuid, @QueryMap Map<String, String> paramsMap);

  /**
   * 查询作品上传地址
   */
  @GET("users/generatePreSignedUrl")
  Observable<UploadUrlModel> getUploadUrl(@Query("fileExtension") String fileExtension);

  /**
   * Sends no form fields, only the work id in the path, and the reply is parsed straight into Work
   * without the BaseJsonResponse wrapper that saveDubbing uses.
   */
  @POST("works/{workId}/dub")
  Observable<Work> publishAfterSave(@Path("workId") String workId);

  /**
   * The raw BaseJsonResponse has no type argument, so the caller must interpret the payload
   * itself.
   */
  @GET("works/{workId}/share")
  Observable<BaseJsonResponse> getShareUrl(@Path("workId") String workId);

  //获取作品列表
  @GET("users/{uuid}/works")
  Observable<BaseJsonResponse<List<Work>>> getStudyPlanWorks(@Path("uuid") String uuid, @QueryMap Map<String, String> paramsMap);

  /**
   * 获取热门作品
   */
  @GET("albums/popularWorks/auth")
  Observable<Album> getPopularWorks(@QueryMap Map<String, Object> params);

  /**
   * 获取配音活动详情
   */
  @GET("activity/{activityId}")
  Observable<PunchActivity> getSignActivityDetail(@Path("activityId") String activityId);

  /**
   * 获取活动热门作品
   */
  @GET("activity/{activityId}/popular")
  Observable<List<Work>> getSignPopularWorks(@Path("activityId") String activityId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

  /**
   * Both the work id and the passport id go into the path; needShort is sent as the query text
   * true or false.
   */
  @GET("works/{workId}/share/teacher/{passportId}")
  Observable<WorkShareUrl> getWorkShareUrl(@Path("workId") String workId, @Path("passportId") String passportId, @Query("needShort") boolean needShort);

  /**
   * Uses the same path as getRecommendWork but sends videoId and type instead of workId, and
   * expects a bare list instead of a wrapped one.
   */
  @GET("works/recommend")
  Observable<List<Work>> getRecommendUser(@Query("videoId") String videoId, @Query("type") String type, @Query("size") int size);

  /**
   * Unlike getRecommendUser, the list here comes wrapped in BaseJsonResponse.
   */
  @GET("videos/recommend")
  Observable<BaseJsonResponse<List<Video>>> getRecommendVideo(@Query("videoId") String videoId, @Query("size") int size);

  @GET("advert")
  Observable<List<Advert>> getAdverts(@Query("organization") String organization);

  /**
   * The share channel payload is parsed as CommShareData inside the common response wrapper.
   */
  @GET("works/{workId}/shareChannel")
  Observable<BaseJsonResponse<CommShareData>> getShareChannel(@Path("workId") String workId);

  /**
   * Only the number of videos is sent; the reply is a single Album, not a list.
   */
  @GET("albums/hotVideos/auth")
  Observable<Album> getHotDubbing(@Query("videoSize") int videoSize);

  /**
   * Returns one DubbingSignRanking for the activity, with no paging parameters.
   */
  @GET("activity/{activityId}/rank")
  Observable<DubbingSignRanking> getSignRanking(@Path("activityId") String activityId);

  // 作品删除
  @POST("works/{workId}/delete")
  Completable deleteWork(@Path("workId") String workId);

  // 资源上报
  @PUT("resource/play")
  Completable reportPlay(@Query("resourceType") String resourceType,
      @Query("resourceId") long resourceId,
      @Query("platform") String platform);

  /**
   * Paging here uses the pageNo and pageSize keys, as getSignPopularWorks does, while getAlbumList
   * uses page and size.
   */
  @GET("activity/{activityId}/albums")
  Observable<BaseJsonResponse<List<Album>>> getStarShowAlbum(@Path("activityId") String activityId,
      @Query("labelType") String labelType,
      @Query("pageNo")int pageNo,
      @Query("pageSize")int pageSize);
}
