package com.alvivel.android.aoc.h5

/**
 * Listener of a [Frame]: the frame's open, show, hide and remove events, and the page's ready
 * signal (or its timeout). A listener overrides the events it acts on.
 */
interface FrameListener {
    fun onOpen() {}
    fun onShow() {}
    fun onHide() {}
    fun onRemove() {}
    fun onReady() {}
    fun onReadyTimeout() {}
}
