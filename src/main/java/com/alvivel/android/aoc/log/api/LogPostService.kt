/*
 * Uploads one multipart file part with PUT to a URL supplied per call.
 */
package com.alvivel.android.aoc.log.api

import com.alvivel.android.aoc.model.obj.CResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Url

interface LogPostService {
    @PUT
    @Multipart
    fun postLogFile(
        @Url url: String,
        @Part file: MultipartBody.Part
    ): Response<CResponse<String>>
}
