/*
 * Turns an unsuccessful Retrofit response into an exception carrying its status message.
 */
package com.alvivel.android.aoc.data

import retrofit2.Response

class HttpException(private val response: Response<*>) : RuntimeException() {
    private val code: Int = response.code()
    override val message: String = response.message()
}
