/*
 * Numeric AI settings kept as strings, each defaulting to "0" until assigned.
 */
package com.alvivel.android.aoc.model.obj

class CAIConfig : BaseCGateModel() {
    var multiple: String? = "0"
    var end: String? = "0"
    var faceHoodPercentage: String? = "0"
    var lightMin: String? = "0"
    var lightMax: String? = "0"
}
