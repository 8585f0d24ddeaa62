package com.alvivel.android.aoc.agora

/**
 * Receives the audio playback events that RtcEngineEventHandlerWrapper passes on from the engine.
 */
interface RtcEngineListener {
    fun onAudioEffectFinished(soundId: Int)

    fun onAudioMixingFinished()
}
