/*
 * Holds optional video and signal credentials as one serializable gate model.
 */
package com.alvivel.android.aoc.model.obj

data class AuthInfo(var videoAuth: VideoAuth? = null, var signalAuth: SignalAuth? = null) :
    BaseCGateModel() {
}
