/*
 * Declares three help-request calls with no parameters or body, each answering as a JSONObject
 * Observable.
 */
package com.alvivel.android.aoc.model

import org.json.JSONObject
import retrofit2.http.GET
import retrofit2.http.POST
import io.reactivex.Observable

interface TService {
    /**
     * 回复请求处理 (求助处理)
     */
    @POST("helps/resolve")
    fun postResolve(): Observable<JSONObject>

    /**
     * 发起求助 (求助确认)
     */
    @POST("helps/send")
    fun postHelpSend(): Observable<JSONObject>

    /**
     * 是否可以发起求助 (求助合法检验)
     */
    @GET("helps/can_send")
    fun postHelpCanSend(): Observable<JSONObject>
}
