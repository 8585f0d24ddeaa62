package com.alvivel.android.aoc.model

import com.alvivel.android.aoc.model.obj.CRoomInfo
import com.alvivel.android.aoc.model.obj.CSetting
import com.alvivel.android.aoc.model.obj.CUserProfile
import com.alvivel.android.aoc.model.obj.CVendor
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.JsonObject
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import io.reactivex.Observable

/**
 * Declares the room, lesson, settings and vendor calls of the CGate target as RxJava Observables.
 * Paths carry their own v1/ or v2/ prefix because that base ends at api/. Bodies are parsed
 * variously into model classes, JSONObject, JsonObject or a raw ResponseBody.
 */
interface CGateService {
    /**
     * "v1/room/{uuid}/users/profile"
     */
    @GET("v1/room/{uuid}/users/profile")
    fun getUsersProfile(@Path("uuid") uuid: String): Observable<List<CUserProfile>>

    /**
     * Wrapped in the RxJava 2 adapter's Result, so HTTP and I/O failures arrive as items holding
     * the response or the error rather than as stream errors.
     */
    @GET("v2/lessons/{lessonId}/options")
    fun getLessonOptions(@Path("lessonId") lessonId: String): Observable<Result<JsonObject>>

    @POST("v1/room/{uuid}/heartBeat")
    fun postHeartbeat(@Path("uuid") uuid: String, @Body body: LinkedTreeMap<String, Any>):
            Observable<JSONObject>

    @GET("v1/appSettings")
    fun getAppSettings(): Observable<CSetting>

    /**
     * 通用 socket 消息
     */
    @POST("v1/room/{roomId}/signaling/general")
    fun postGeneralSignal(@Path("roomId") uuid: String, @Body body: RequestBody): Observable<JSONObject>


    /**
     * 获取教室信息
     */
    @GET("v1/lessons/{lessonId}/roomInfo")
    fun getRoomInfo(@Path("lessonId") lessonId: String): Observable<CRoomInfo>

    /**
     * 获取供应商信息
     */
    @GET("v1/me/vendors/current")
    fun getVendors(): Observable<CVendor>

    /**
     * 注册当前用户前台存活
     */
    @POST("v1/rooms/{roomId}/students/status/online")
    fun postUserStatus(
        @Path("roomId") roomId: String,
        @Body body: RequestBody
    ): Observable<ResponseBody>

    /**
     * The wall list comes back as an org.json JSONObject rather than a model class.
     */
    @GET("v1/rooms/{roomUuid}/students/list/wall")
    fun getWallList(@Path("roomUuid") roomUuid: String): Observable<JSONObject>
}
