/*
 * Data class with two mutable signaling fields that start as null.
 */
package com.alvivel.android.aoc.model.obj

data class SignalAuth(
    var signalingRoomAccessToken: String?=null,
    var signalingRoomId: String?=null,
): BaseCGateModel()
