/*
 * Payload for raiseHand; fromJson has no raiseHand branch, so it never yields this type.
 */
package com.alvivel.android.aoc.vm

class RaiseHandPayload : CommandPayload() {
    //是否需要保存举手状态在房间空间内
    var needSaveAttribute: Boolean = true
    var needSaveAttributeInSignal: Boolean = false

    //举手value 1,0
    var value: String = ""
}
