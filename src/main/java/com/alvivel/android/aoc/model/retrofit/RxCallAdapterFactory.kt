package com.alvivel.android.aoc.model.retrofit

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Call adapters for the AppContainer services: a method that returns Response<T> runs the call
 * on the calling thread (the callers wrap it in safeApiCall on an IO dispatcher); RxJava 2 types
 * go to RxJava2CallAdapterFactory.
 */
class RxCallAdapterFactory : CallAdapter.Factory() {
    private val rxFactory = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Response::class.java || returnType !is ParameterizedType) {
            return rxFactory.get(returnType, annotations, retrofit)
        }
        val bodyType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any, Response<Any>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Response<Any> = call.execute()
        }
    }
}
