/*
 * Payload for mute; state is a string code, not a number.
 */
package com.alvivel.android.aoc.vm

class MutePayload : CommandPayload() {

    /**
     * 0 -- 取消静音，可以说话
     * 1 -- 永久静音
     */
    var state: String = "0"
}
