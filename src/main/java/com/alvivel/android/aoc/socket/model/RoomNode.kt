package com.alvivel.android.aoc.socket.model

import com.google.gson.j_2

/**
 * The child nodes are kept as Gson elements and are not converted to typed objects.
 */
data class RoomNode(
    val roomId: String,
    val action: String,
    val key: String,
    val nodes: List<j_2>,
    val version: String,
    val value: String
)
