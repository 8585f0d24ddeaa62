package net

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Converts String bodies as plain text, both ways; any other type is declined so that the
 * converters registered after it handle it.
 */
class PlainTextConverterFactory : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<String, RequestBody>? {
        return if (type == String::class.java) {
            Converter { text -> text.toRequestBody("text/plain;charset=UTF-8".toMediaTypeOrNull()) }
        } else null
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, String>? {
        return if (type == String::class.java) Converter { body -> body.string() } else null
    }
}
