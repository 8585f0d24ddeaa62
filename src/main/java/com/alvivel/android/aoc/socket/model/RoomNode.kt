/*
 * Holds one room node record, with its child nodes kept as raw Gson JsonObjects.
 */
package com.alvivel.android.aoc.socket.model

import com.google.gson.JsonObject

data class RoomNode(
    val roomId: String,
    val action: String,
    val key: String,
    val nodes: List<JsonObject>,
    val version: String,
    val value: String
)
