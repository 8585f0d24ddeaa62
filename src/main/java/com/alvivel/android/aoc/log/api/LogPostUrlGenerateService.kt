/*
 * Requests upload and download URLs for one file name and parses the answer into PostFileResult.
 */
package com.alvivel.android.aoc.log.api

import com.alvivel.android.aoc.log.PostFileResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LogPostUrlGenerateService {
    @GET("api/v1/aws/signature/client/files")
    fun getPostFileUrl(
        @Query("fileFullName") fileFullName: String
    ): Response<PostFileResult>
}
