/*
 * Mutable config whose only own field, time, defaults to -60.
 */
package com.alvivel.android.aoc.model.obj

class ResultPageConfig : BaseCGateModel() {
    var time: Long = -1 * 60
}
