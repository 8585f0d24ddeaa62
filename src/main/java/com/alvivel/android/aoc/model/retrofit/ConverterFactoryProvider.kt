package com.alvivel.android.aoc.model.retrofit

import app.net.JsonConverterFactory
import com.google.gson.Gson
import retrofit2.Converter

/**
 * The converter tried before Gson: org.json JSONObject bodies go through JsonConverterFactory;
 * every other type is declined and left to the Gson converter registered after it.
 */
object ConverterFactoryProvider {
    @Suppress("UNUSED_PARAMETER")
    fun create(gson: Gson): Converter.Factory = JsonConverterFactory()
}
