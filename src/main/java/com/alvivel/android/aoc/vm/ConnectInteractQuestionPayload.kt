/*
 * Payload for connectInteractQuestion: a page id, a unit id and an open flag.
 */
package com.alvivel.android.aoc.vm

class ConnectInteractQuestionPayload : CommandPayload() {
    var pageId: String = ""

    var unitId: String = ""

    var open=false
}
