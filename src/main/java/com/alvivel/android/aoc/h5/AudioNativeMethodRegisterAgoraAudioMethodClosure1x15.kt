package com.alvivel.android.aoc.h5

import org.json.JSONObject

/**
 * This closure receives a sound id and notifies the page through the registry callback, when one
 * is set.
 */
internal class AudioNativeMethodRegisterAgoraAudioMethodClosure1x15(private val registry: NativeMethodRegistry) :
    (Int) -> Unit {

    override fun invoke(p1: Int) {
        val info = JSONObject()
        info.put("soundId", p1)
        // If the registry has no callback, the notification is dropped.
        registry.callback?.invoke("callDidAudioEffectFinish", info.toString())
    }
}
