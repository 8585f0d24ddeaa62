/*
 * Turns a Retrofit response body into a value by parsing the JSON as a CResponse wrapper around
 * the declared type. It then returns either the wrapper's data or the whole wrapper, depending on
 * the declared raw type. The body is read once and closed in finally. Any exception is printed and
 * rethrown, so the caller sees the parse failure.
 */
package com.alvivel.android.aoc.model.converter

import android.util.Log
import com.alvivel.android.aoc.model.obj.BaseCGateModel
import com.alvivel.android.aoc.model.obj.CResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter

class AocJsonResponseBodyConverter internal constructor(
    val type: Type,
    private val gson: Gson
) : Converter<ResponseBody, Any?> {

    override fun convert(responseBody: ResponseBody): Any? {
        var result: Any? = null
        try {

            val json = responseBody.string()
            val rawType = TypeToken.get(type).rawType
            // A bare CResponse class is parsed without type arguments.
            val cResponse = if (type == CResponse::class.java && type !is ParameterizedType)
                gson.fromJson(json, CResponse::class.java)
            else
                gson.fromJson<CResponse<Any>>(json, object : ParameterizedType {
                    override fun getActualTypeArguments(): Array<Type> {
                        // A declared CResponse<Foo> reuses Foo as the argument. Any other type is
                        // wrapped, so List<Item> is parsed as CResponse<List<Item>>.
                        return if (rawType == CResponse::class.java) (type as ParameterizedType).actualTypeArguments else arrayOf(
                            type
                        )
                    }

                    override fun getOwnerType(): Type? {
                        return null
                    }

                    override fun getRawType(): Type {
                        return CResponse::class.java
                    }
                })
            // List and BaseCGateModel subtypes get the unwrapped data, and CResponse subtypes get
            // the wrapper. Anything else, such as String, is still parsed and then dropped,
            // returning null.
            result = when {
                List::class.java.isAssignableFrom(rawType)
                        || BaseCGateModel::class.java.isAssignableFrom(rawType) -> {
                    cResponse.data
                }
                CResponse::class.java.isAssignableFrom(rawType) -> {
                    cResponse
                }
                else -> {
                    Log.e(
                        AocJsonResponseBodyConverter::class.java.simpleName,
                        "ResponseBody is NOT in CResponse format"
                    )
                    null
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            responseBody?.close()
        }
        return result
    }
}
