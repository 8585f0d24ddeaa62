/*
 * Payload for star: whether stars go up, plus lists of changes and totals.
 */
package com.alvivel.android.aoc.vm

class StarPayload : CommandPayload() {
    var isIncrease: Boolean = true
    var amountOfChange: List<Int>? = null

    /**
     * 每个学习者当前的星星数，以后端数据为准
     */
    var totalAmount: List<Int>? = null
}
