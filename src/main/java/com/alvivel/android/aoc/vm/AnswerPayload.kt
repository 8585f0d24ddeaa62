/*
 * Payload decoded for the answer command; both switches start on.
 */
package com.alvivel.android.aoc.vm

class AnswerPayload : CommandPayload() {
    var isOn = true
    // 默认开启中文提示
    var chinesePromptEnabled = true
}
