/*
 * Lets Retrofit send and receive org.json JSONObject values directly. The factory hands out
 * converters only when the declared type is JSONObject or a subclass. For any other type it
 * returns null, so Retrofit tries its next factory.
 */
package app.net

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class JsonConverterFactory : Converter.Factory() {

    private fun toRequestBody(json: JSONObject): RequestBody {
        // Request bodies are the object's compact string form, labelled with the JSON:API media
        // type and UTF-8.
        return json.toString().toRequestBody(
            "application/vnd.api+json;charset=UTF-8".toMediaTypeOrNull()
        )
    }

    private fun parseJsonBody(body: ResponseBody): JSONObject {
        // Reads the whole body into memory; malformed or non-object JSON makes the JSONObject
        // constructor throw JSONException.
        return JSONObject(body.string())
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>?,
        methodAnnotations: Array<out Annotation>?,
        retrofit: Retrofit?
    ): Converter<JSONObject, RequestBody>? {
        return if (type is Class<*> && JSONObject::class.java.isAssignableFrom(type)) {
            Converter { json -> toRequestBody(json) }
        } else {
            null
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>?,
        retrofit: Retrofit?
    ): Converter<ResponseBody, JSONObject>? {
        return if (type is Class<*> && JSONObject::class.java.isAssignableFrom(type)) {
            Converter { body -> parseJsonBody(body) }
        } else {
            null
        }
    }
}
