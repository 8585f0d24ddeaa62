/*
 * Payload for instruction, carrying one animation string that defaults to empty.
 */
package com.alvivel.android.aoc.vm

class InstructionPayload : CommandPayload() {
    /**
     * 动画
     */
    var animation: String = ""
}
