package com.alvivel.android.aoc.data

import retrofit2.Response

/**
 * The outcome of safeApiCall: the 2xx response, or the error (an HttpException for a non-2xx
 * response, or whatever the call threw).
 */
sealed class ApiResult<out T> {
    data class Success<T>(val response: Response<T>) : ApiResult<T>()
    data class Error(val exception: Throwable) : ApiResult<Nothing>()
}
