/*
 * Handles a page request to stop audio effects by telling the given effect player to stop.
 */
package com.alvivel.android.aoc.h5

import com.alvivel.android.aoc.audio.AudioEffectPlayer

internal class AudioNativeMethodStopEffectHandler(private val audioPlay: AudioEffectPlayer) :
    (String, (String) -> Unit) -> Unit {
    override fun invoke(source: String, callBack: (String) -> Unit) {
        // Stops playback without checking which sound is playing.
        audioPlay.stop()
    }
}
