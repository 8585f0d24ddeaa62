/*
 * Declares the dubbing backend's HTTP endpoints as a Retrofit interface. Each method maps to a
 * path relative to the Retrofit base URL and returns a Call, which the caller then executes or
 * enqueues. Path placeholders are filled from @Path arguments, and extra query parameters come
 * from @QueryMap. Retrofit turns the map's values into strings and rejects null values. Methods
 * returning JsonApiDocument hand back the raw document for the caller to unpack, while the rest
 * return typed models.
 */
package com.alvivel.android.student.dubbing.backendservice;

import jsonapi.core.JsonApiDocument;

import com.alvivel.android.student.dubbing.model.Advert;
import com.alvivel.android.student.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Column;
import com.alvivel.android.student.dubbing.model.Video;
import com.alvivel.android.student.dubbing.model.Work;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DubbingApiService {

  @GET("columns")
  Call<List<Column>> getColumns();

  @GET("advert")
  Call<List<Advert>> getAdverts();

  @GET("albums/videos")
  Call<List<Album>> getAlbumsWithVideos(@QueryMap Map<String, Object> param);

  @GET("albums/{albumId}/videos")
  Call<JsonApiDocument> getAlbumWithVideos(
      @Path("albumId") String albumId, @QueryMap Map<String, Object> param);

  @GET("columns/{columnId}/videos")
  Call<List<Video>> getVideos(
      @Path("columnId") String columnId, @QueryMap Map<String, Object> param);

  @GET("videos/{videoId}")
  Call<Video> getVideo(@Path("videoId") String videoId);

  @GET("videos/{videoId}/works")
  Call<List<Work>> getWorks(@Path("videoId") String videoId, @Query("size") int workSize);

  @GET("works/{workId}")
  Call<Work> getWork(@Path("workId") String workId);

  @GET("albums/works/commonly")
  Call<List<Album>> getAlbumsWithCommonWorks(@QueryMap Map<String, Object> param);

  @GET("albums/{albumId}/works")
  Call<JsonApiDocument> getAlbumWorksById(@Path("albumId") String specialAlbumId, @QueryMap Map<String, Object> param);

  /**
   * This method and getAlbumsWithSpecialWorks send the same GET to albums/works/special. They
   * differ only in how the response is read: as a raw document here, or as one Album there.
   */
  @GET("albums/works/special")
  Call<JsonApiDocument> getSpecialAlbumWorks(@QueryMap Map<String, Object> param);

  @GET("albums/works/special")
  Call<Album> getAlbumsWithSpecialWorks(@QueryMap Map<String, Object> param);

  @GET("albums/works")
  Call<Album> getAlbumsWorks(@QueryMap Map<String, String> param);

  @GET("users/{uuid}/works")
  Call<List<Work>> getUserWorks(@Path("uuid") String uuid, @QueryMap Map<String, String> param);

  @GET("works/{workId}/likes")
  Call<JsonApiDocument> getLikeCount(@Path("workId") String workId);

  @GET("works/{workId}/share")
  Call<JsonApiDocument> getShareUrl(@Path("workId") String workId);

  @GET("works/s3url")
  Call<JsonApiDocument> getFileSavePath(@Query("fileExtension") String fileExtension);

  @POST("works/{workId}/dub")
  Call<Work> publishAfterSave(@Path("workId") String workId);

  /**
   * FormUrlEncoded sends status, fileUrl and type as a form body on the POST, with videoId placed
   * in the path.
   */
  @FormUrlEncoded
  @POST("videos/{videoId}/dub")
  Call<Work> saveDubbing(@Path("videoId") String videoId,
      @Field("status") String status,
      @Field("fileUrl") String fileUrl,
      @Field("type") String type);

  @GET("users/apply/right")
  Call<JsonApiDocument> getUploadUrl(@Query("fileExtension") String fileExtension);

  /**
   * The like is sent as a PUT whose form field likeType carries the value given by the caller.
   */
  @FormUrlEncoded
  @PUT("works/{workId}/updatelikes")
  Call<JsonApiDocument> likeDubbingWork(@Path("workId") String workId, @Field("likeType") String likeType);
}
