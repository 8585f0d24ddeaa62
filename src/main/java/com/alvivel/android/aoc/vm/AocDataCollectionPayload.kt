/*
 * Payload for the aocDataCollection command: a biType category and a biId, with two known category
 * values kept as constants.
 */
package com.alvivel.android.aoc.vm

class AocDataCollectionPayload : CommandPayload() {

    // biType大类信息
    var biType: String = ""

    var biId: String = ""

    companion object {
       const val TYPE_START_SHARE_CAMERA="start_share_camera"
       const val TYPE_START_SHARE_COURSEWARE="start_share_courseware"

    }
}
