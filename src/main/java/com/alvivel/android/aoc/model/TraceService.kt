package com.alvivel.android.aoc.model

import com.google.gson.j_2
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import y7.n_2

/**
 * Paths include api/v1/ because the Trace base URL is only a host.
 */
interface TraceService {

    /**
     * Reports that a room was opened.
     */
    @POST("api/v1/room/checkIn")
    fun trackOpenRoom(@Body body: RequestBody): n_2<JSONObject>

    /**
     * 上报教室致命错误
     */
    @POST("api/v1/room/{roomId}/fatal")
    fun trackRoomError(
        @Path("roomId") roomUuid: String,
        @Body body: RequestBody,
        @HeaderMap headMap: Map<String, String>
    ): n_2<j_2>

}
