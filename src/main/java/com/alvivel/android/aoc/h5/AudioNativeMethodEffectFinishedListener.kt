package com.alvivel.android.aoc.h5

import org.json.JSONObject

/**
 * This listener receives a sound id and notifies the page through the registry callback, when one
 * is set.
 */
internal class AudioNativeMethodEffectFinishedListener(private val registry: NativeMethodRegistry) :
    (Int) -> Unit {

    override fun invoke(soundId: Int) {
        val info = JSONObject()
        info.put("soundId", soundId)
        // If the registry has no callback, the notification is dropped.
        registry.callback?.invoke("callDidAudioEffectFinish", info.toString())
    }
}
