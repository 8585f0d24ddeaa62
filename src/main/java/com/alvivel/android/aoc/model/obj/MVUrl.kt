/*
 * Groups URL lists by class phase, filled from the JSON keys beforeClass, inClass and afterClass.
 */
package com.alvivel.android.aoc.model.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, so instances can pass through Java serialization.
 */
class MVUrl : Serializable {

    @SerializedName("afterClass")
    var afterUrlList: List<String>? = null

    @SerializedName("inClass")
    var inUrlList: List<String>? = null

    @SerializedName("beforeClass")
    var beforeUrlList: List<String>? = null
}
