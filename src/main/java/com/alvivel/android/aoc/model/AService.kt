package com.alvivel.android.aoc.model

import com.alvivel.android.aoc.model.obj.AuthInfo
import com.google.gson.j_2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import y7.n_2

/**
 * Retrofit endpoints resolved against the A base URL, which already ends in api/v1/.
 */
interface AService {
    /**
     * "room/{id}/participant/authInfo"
     * 获取鉴权信息
     */
    @GET("room/{id}/participant/authInfo")
    fun getAuthInfo(@Path("id") uuid: String): n_2<AuthInfo>

    /**
     * Sends the nonce as a header and the app id in the path; the raw Response is kept so callers
     * can read headers and the status code.
     */
    @GET("room/supplier/{alo7AppId}")
    fun getVendorInfo(@Header("Client-Nonce") clientNonce: String, @Path("alo7AppId") appId: String): n_2<Response<j_2>>
}
