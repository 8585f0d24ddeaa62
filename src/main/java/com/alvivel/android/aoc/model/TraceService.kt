/*
 * Reports room check-ins and fatal room errors to the trace service; the error call also takes a
 * header map whose entries are each sent as a request header.
 */
package com.alvivel.android.aoc.model

import com.google.gson.JsonObject
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import io.reactivex.Observable

interface TraceService {

    @POST("api/v1/room/checkIn")
    fun trackOpenRoom(@Body body: RequestBody): Observable<JSONObject>

    /**
     * 上报教室致命错误
     */
    @POST("api/v1/room/{roomId}/fatal")
    fun trackRoomError(
        @Path("roomId") roomUuid: String,
        @Body body: RequestBody,
        @HeaderMap headMap: Map<String, String>
    ): Observable<JsonObject>

}
