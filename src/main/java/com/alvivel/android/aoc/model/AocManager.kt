package com.alvivel.android.aoc.model

import com.alvivel.android.aoc.ENV

/**
 * The classroom's environment and access token under the names their readers use; both are
 * held by ApiClient (set through Datas.setEnv / Datas.setSession).
 */
object AocManager {
    val instance: AocManager
        get() = this

    @get:JvmName("env")
    val env: ENV
        get() = ApiClient.env

    val accessToken: String
        get() = ApiClient.token

    val apiService: CService
        get() = ApiClient.cService

    fun getEnv(): ENV = ApiClient.env

    fun getJwtToken(): String = ApiClient.token
}
