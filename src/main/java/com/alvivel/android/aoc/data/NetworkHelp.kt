package com.alvivel.android.aoc.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Runs the call on the given dispatcher and never throws: non-2xx responses and all exceptions
 * come back as ApiResult.Error.
 */
suspend fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher,
    apiCall: suspend () -> Response<T>
): ApiResult<T> {
    return withContext(dispatcher) {
        try {
            val response = apiCall()
            if (response.isSuccessful) { // isSuccessful is true for 2xx responses
                ApiResult.Success(response)
            } else {
                ApiResult.Error(HttpException(response))
            }
        } catch (e: Throwable) { // Catch Throwable so that we can handle any type of exception
            ApiResult.Error(e)
        }
    }
}
