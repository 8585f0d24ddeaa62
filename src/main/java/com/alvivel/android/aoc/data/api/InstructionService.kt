/*
 * Declares a Retrofit endpoint that fetches instruction settings as a CResponse wrapping a map of
 * InstructionData keyed by string.
 */
package com.alvivel.android.aoc.data.api

import com.alvivel.android.aoc.model.obj.CResponse
import com.alvivel.android.aoc.model.obj.InstructionData
import retrofit2.Response
import retrofit2.http.GET

interface InstructionService {


    @GET("api/v1/settings/instructions")
    suspend fun getInstruction(): Response<CResponse<Map<String, InstructionData>>>
}
