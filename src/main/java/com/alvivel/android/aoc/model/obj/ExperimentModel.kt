/*
 * Holds one experiment assignment read by Gson, where the JSON key "flagKey" fills experimentKey.
 */
package com.alvivel.android.aoc.model.obj

import com.google.gson.annotations.SerializedName

data class ExperimentModel(
    @SerializedName("flagKey")
    val experimentKey: String,
    val variantAttachment: Map<String, Boolean>? = null,
    val variantKey: String
) : BaseCGateModel()
