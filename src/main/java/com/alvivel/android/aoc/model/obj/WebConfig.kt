/*
 * Holds three non-null timeouts defaulting to 10, 40 and 10, plus a urls string defaulting to
 * null.
 */
package com.alvivel.android.aoc.model.obj

class WebConfig : BaseCGateModel() {
    var tamicUrls: String? = null
    var wrapperTimeout: Int = 10
    var tamicTimeout: Int = 40
    var tamicStartedTimeout: Int = 10
}
