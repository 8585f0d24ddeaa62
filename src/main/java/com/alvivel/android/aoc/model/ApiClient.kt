/*
 * Builds one OkHttp client and one Retrofit service for each listed API when initServices runs,
 * and keeps them in two maps keyed by API. The typed service getters only cast entries from the
 * services map, so initServices must run first; before that, the lookup gives null and the cast
 * throws. Every client runs RequestInterceptor first. It adds the bearer token, a fresh request id
 * and, depending on the URL and the API, Content-Type and device headers. It then reports any
 * non-2xx response as an event. The token is read on each request, so changing it affects later
 * calls without rebuilding the clients.
 */
package com.alvivel.android.aoc.model

import com.alvivel.android.aoc.model.retrofit.ConverterFactoryProvider
import net.DeviceName
import app.net.ObservableCallAdapterFactory
import net.PlainTextConverterFactory
import app.room.ApiTraceInterceptor
import app.network.ApiClientBuilder
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import device.DeviceInfo
import com.alvivel.android.aoc.ENV
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import android.util.Log
import java.io.IOException
import java.util.UUID

object ApiClient {

    /**
     * The setter is private, so the environment changes only through initServices, which records
     * the value it is given.
     */
    var env = ENV.beta
        private set
    private val clients = hashMapOf<API, OkHttpClient>()
    private val services = hashMapOf<API, Any>()

    var token: String = ""

    private fun buildClient(api: API, baseUrl: String, version: String): OkHttpClient {
        // Application interceptors run in the order they are added, so the logging and trace
        // interceptors see the headers RequestInterceptor adds. The logger prints bodies but
        // redacts the Authorization value. With redirects off, a 302 comes back as the response
        // itself and is reported as an error, because isSuccessful covers only 200 to 299.
        return OkHttpClient.Builder().addInterceptor(RequestInterceptor(api, baseUrl))
            .addInterceptor(HttpLoggingInterceptor().apply { redactHeader("Authorization") }.setLevel(HttpLoggingInterceptor.Level.BODY))
            .addInterceptor(ApiTraceInterceptor(baseUrl, version))
            .followRedirects(false).followSslRedirects(false) //关闭Okhttp默认重定向
            .build()
    }

    fun initServices(env: ENV) {
        this.env = env
        // Six entries are set up. Calling initServices again rebuilds them all and replaces the
        // earlier map entries.
        val apis = arrayOf(API.T, API.C,API.Socket, API.CGate, API.Trace, API.A)
        apis.forEach() { api ->
            // Served by the backend stand-in when the system property alvivel.api.base is set.
            val baseUrl = ApiClientBuilder.resolveBaseUrl(api.getBaseUrl(env))
            // The same resolved baseUrl is used for the client's interceptors and for Retrofit, so
            // the logged baseUrl matches the host actually called.
            clients[api] = buildClient(api, baseUrl, "v1")
            // Retrofit tries converter and call adapter factories in the order they were added and
            // uses the first that accepts the type. This means PlainTextConverterFactory and
            // ObservableCallAdapterFactory get the first chance. The RxJava2 adapter subscribes
            // calls on the io scheduler.
            val retrofit = Retrofit.Builder().client(clients[api]!!).baseUrl(baseUrl)
                .addConverterFactory(PlainTextConverterFactory())
                .addConverterFactory(ConverterFactoryProvider.create(Gson()))
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(ObservableCallAdapterFactory(AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
            services[api] = retrofit.create(api.getServiceClass())
        }
    }


    val tService: TService
        get() = services[API.T] as TService

    val cService: CService
        get() = services[API.C] as CService

    val traceService: TraceService
        get() = services[API.Trace] as TraceService

    val cGateService: CGateService
        get() = services[API.CGate] as CGateService

    val authService: AService
        get() = services[API.A] as AService

    fun authService() = authService

    fun gateService() = cGateService

    fun helpService() = tService

    fun roomService() = cService


    class RequestInterceptor(private val api: API, private val baseUrl: String) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // A new id for each intercepted request. The same value goes into the logged event and
            // the X-Request-ID header.
            val requestId = UUID.randomUUID().toString()
            AocEventLogger.logEventWithExtras(
                "Aoc",
                mutableMapOf<String, Any>(
                    "aoc_activity" to "request_server",
                    "aoc_requestId" to requestId,
                    "aoc_request_baseUrl" to baseUrl
                )
            )
            val builder = chain.request().newBuilder()
            val requestUrl = chain.request().url.toUrl().toString()

            builder.addHeader("Authorization", "Bearer $token").addHeader("X-Request-ID", requestId)

            //以下接口不加Content-Type请求头
            if (!Regex(".+/room/.+/users/profile$").containsMatchIn(requestUrl)
                && !requestUrl.contains("signaling/general")
                && !Regex(".+/aws/s3/status.*").containsMatchIn(requestUrl)
                && !Regex(".+/aws/s3/restore.*").containsMatchIn(requestUrl)
            ) {
                // For example, ".../room/42/users/profile" matches the first pattern and gets no
                // Content-Type. ".../room/42/users/profile/extra" does not match, because of the
                // trailing $.
                builder.addHeader("Content-Type", "application/json;charset=UTF-8")
            }
            // Only the API.A client adds Device-Id and Device-Name.
            if (api == API.A) {
                //auth服务加上设备id/名字请求头
                val deviceId = DeviceInfo.getDeviceId()
                builder.addHeader("Device-Id", deviceId)
                val deviceName = DeviceName.getDeviceName()
                builder.addHeader("Device-Name", deviceName)
            }
            Log.d("Interceptor", requestUrl)

            // The response is returned unchanged whether or not it succeeded. A 404 only adds an
            // event whose text is the code and message, such as "404 Not Found".
            var response = chain.proceed(builder.build())
            if (!response.isSuccessful) {
                val extras = mutableMapOf<String, Any>(
                    "aoc_activity" to "receive_request_error",
                    "aoc_request_baseUrl" to baseUrl
                )
                AocEventLogger.sendEvent(
                    "Aoc", extras,
                    "${response.code.toString()} ${response.message}"
                )
            }
            return response
        }

    }
}
