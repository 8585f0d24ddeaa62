/*
 * Stamps every outgoing request with a fresh random request ID, a JSON content type and a bearer
 * token. The token is read from AocManager.accessToken at call time, so token changes apply
 * without rebuilding clients.
 */
package com.alvivel

import com.alvivel.android.aoc.model.AocManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.UUID

object AuthHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestId = UUID.randomUUID().toString()
        val builder = chain.request().newBuilder()
        builder.addHeader("X-Request-ID", requestId)
            .addHeader("Content-Type", "application/json;charset=UTF-8")
            .addHeader("Authorization", "Bearer ${AocManager.accessToken}")
        return chain.proceed(builder.build())
    }
}
