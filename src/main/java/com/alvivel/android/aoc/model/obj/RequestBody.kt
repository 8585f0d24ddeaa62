/*
 * Request payload; Gson writes experimentKey under the JSON name "flagKey", and entityContext
 * defaults to null.
 */
package com.alvivel.android.aoc.model.obj

import com.google.gson.annotations.SerializedName

data class RequestBody(
        val entityID: String,
        val entityType: String,
        @SerializedName("flagKey")
        val experimentKey: String,
        val entityContext: CommonEntityContext? = null
)
