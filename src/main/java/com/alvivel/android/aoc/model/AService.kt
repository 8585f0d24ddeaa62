/*
 * Declares two RxJava calls: one reads auth info for a room id, the other returns the whole
 * response for a supplier lookup sent with a client nonce header.
 */
package com.alvivel.android.aoc.model

import com.alvivel.android.aoc.model.obj.AuthInfo
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import io.reactivex.Observable

interface AService {
    /**
     * "room/{id}/participant/authInfo"
     * 获取鉴权信息
     */
    @GET("room/{id}/participant/authInfo")
    fun getAuthInfo(@Path("id") uuid: String): Observable<AuthInfo>

    @GET("room/supplier/{alo7AppId}")
    fun getVendorInfo(@Header("Client-Nonce") clientNonce: String, @Path("alo7AppId") appId: String): Observable<Response<JsonObject>>
}
