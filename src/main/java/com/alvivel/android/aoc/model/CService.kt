/*
 * Declares device, room video, mute, user activity and S3 asset calls of the C target as RxJava
 * Observables; paths are relative to a base that already ends in api/v1/.
 */
package com.alvivel.android.aoc.model

import com.alvivel.android.aoc.model.obj.CRoomResolution
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import io.reactivex.Observable

interface CService {
    @GET("user/device/{roomId}/resolution")
    fun getResolution(@Path("roomId") roomId: String): Observable<CRoomResolution>

    @GET("room/{roomId}/video/all")
    fun getMVUrl(@Path("roomId") roomId: String): Observable<JSONObject>

    @GET("room/info/{uuid}")
    fun getRoom(@Path("uuid") uuid: String): Observable<JSONObject>

    @POST("user/device")
    fun postDeviceInfo(@Body body: RequestBody): Observable<JSONObject>

    @POST("room/{roomId}/signaling/mute")
    fun postUserMuteState(@Path("roomId") roomId: String, @Body body: RequestBody): Observable<JSONObject>

    /**
     * Batch and single activity posts both take a nullable JSONObject as the body.
     */
    @POST("userActivity/batch")
    fun postUserActivities(@Body datas: JSONObject?): Observable<JSONObject>

    @POST("userActivity")
    fun postUserActivity(@Body data: JSONObject?): Observable<JSONObject>

    /**
     * The status and restore calls return a raw ResponseBody that the caller must read and parse
     * itself.
     */
    @POST("aws/s3/status")
    fun checkVideoAssertStatus(@Body params: RequestBody): Observable<ResponseBody>

    @POST("aws/s3/restore")
    fun recoverVideoAssert(@Body params: RequestBody): Observable<ResponseBody>
}
