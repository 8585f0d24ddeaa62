/*
 * Immutable record of four strings: src, playbackSrc, text and audio.
 */
package com.alvivel.android.aoc.model.obj

data class InstructionData(
    val src: String,
    val playbackSrc: String,
    val text: String,
    val audio: String
)
