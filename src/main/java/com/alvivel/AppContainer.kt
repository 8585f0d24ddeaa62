/*
 * Builds the app's Retrofit service interfaces from one shared OkHttp client that logs full
 * request and response bodies. The base URL is picked once from AocManager.env. Each service
 * property is lazy, so nothing is built until it is first read. Most services add
 * AuthHeaderInterceptor and try ConverterFactoryProvider's converter before Gson, while the
 * log-post service differs in both host and auth.
 */
package com.alvivel

import com.alvivel.android.aoc.ENV
import com.alvivel.android.aoc.data.api.ABTestService
import com.alvivel.android.aoc.data.api.InstructionService
import com.alvivel.android.aoc.log.api.LogPostService
import com.alvivel.android.aoc.log.api.LogPostUrlGenerateService
import com.alvivel.android.aoc.model.AocManager
import com.alvivel.android.aoc.model.retrofit.ConverterFactoryProvider
import com.alvivel.android.aoc.model.retrofit.RxCallAdapterFactory
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Dependency Injection container at the application level.
 */
class AppContainer {
    companion object {
        /**
         * Alpha and beta share one host. The value is read only when the companion is initialised,
         * so it stays fixed for the process even if AocManager.env changes later.
         */
        private var baseUrl: String = when (AocManager.env) {
            ENV.alpha, ENV.beta -> {
                "https://api-beta.example"
            }
            ENV.staging -> {
                "https://api-staging.example"
            }
            ENV.production -> {
                "https://api.example"
            }
        }
    }

    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)).build()

    /**
     * newBuilder keeps the logging interceptor and appends the auth one after it. As a result,
     * logging sees each request before the auth headers are added.
     */
    private fun addAuthInterceptor(client: OkHttpClient): OkHttpClient {
        return client.newBuilder()
            .addInterceptor(AuthHeaderInterceptor)
            .build()
    }

    /**
     * Retrofit tries converter factories in the order they were added, so ConverterFactoryProvider
     * gets the first chance at each type and Gson handles the rest.
     */
    val testAocService: ABTestService by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .callFactory(addAuthInterceptor(okHttpClient))
            .addCallAdapterFactory(RxCallAdapterFactory())
            .addConverterFactory(ConverterFactoryProvider.create(Gson()))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build().create(ABTestService::class.java)
    }

    /**
     * Unlike the other authenticated services, this one registers only the Gson converter.
     */
    val instructionService: InstructionService by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .callFactory(addAuthInterceptor(okHttpClient))
            .addCallAdapterFactory(RxCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(InstructionService::class.java)
    }

    val logPostService: LogPostService by lazy {
        // This local baseUrl shadows the companion one, and the client below has no auth
        // interceptor, so these requests carry no Authorization header.
        val baseUrl : String = "https://files-staging.example"
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .callFactory(okHttpClient)
            .addCallAdapterFactory(RxCallAdapterFactory())
            .addConverterFactory(ConverterFactoryProvider.create(Gson()))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build().create(LogPostService::class.java)
    }

    val logPostUrlGenerateService: LogPostUrlGenerateService by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .callFactory(addAuthInterceptor(okHttpClient))
            .addCallAdapterFactory(RxCallAdapterFactory())
            .addConverterFactory(ConverterFactoryProvider.create(Gson()))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build().create(LogPostUrlGenerateService::class.java)
    }
}
