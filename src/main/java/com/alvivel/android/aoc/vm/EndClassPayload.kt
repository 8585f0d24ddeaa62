/*
 * Payload for endClass; only the inherited target fields are decoded.
 */
package com.alvivel.android.aoc.vm

class EndClassPayload : CommandPayload()
