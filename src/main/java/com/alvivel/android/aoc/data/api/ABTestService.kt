/*
 * Declares a Retrofit endpoint that posts a RequestBody to the experiment evaluation path and
 * returns the raw ExperimentModel response.
 */
package com.alvivel.android.aoc.data.api

import com.alvivel.android.aoc.model.obj.ExperimentModel
import com.alvivel.android.aoc.model.obj.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ABTestService {

    @POST("api/v1/experiments/evaluation")
    suspend fun evaluation(@Body request: RequestBody): Response<ExperimentModel>
}
