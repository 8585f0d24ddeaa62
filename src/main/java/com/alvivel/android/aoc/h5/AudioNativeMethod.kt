/*
 * Exposes a native audio-effect engine to JavaScript in the shared web view by registering named
 * bridge events on the wrapper. Each handler parses the JSON message, calls the matching method on
 * the EngineAudioHandler passed in, and, where a reply is expected, sends back a JSON string
 * through the callback. Sound ids are issued here, not by the engine, and are shared by every
 * handler. The engine's finish listener pushes a "callDidAudioEffectFinish" event back to the
 * page.
 */
package com.alvivel.android.aoc.h5

import com.alvivel.android.aoc.audio.EngineAudioHandler
import com.alvivel.android.aoc.widget.AocCoreWebViewWrapper
import com.alvivel.android.library.BaseApp
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

object AudioNativeMethod {

    /**
     * Starts at 0 and is only ever incremented, so the first id issued is 1, then 2, 3 and so on
     * for the life of the process.
     */
    private val soundIdGenerator = AtomicInteger()

    fun registerAgoraAudioMethod(audioPlay: EngineAudioHandler) {
        val wrapper: AocCoreWebViewWrapper =
                AocCoreWebViewWrapper.getInstance(BaseApp.getContext())

        // A missing filePath becomes an empty string before lookup; missing loopCount, volume and
        // position default to 1, 60 and 0.
        wrapper.registerJSEvent("startEffectPlaying") { message, callback ->
            val json = JSONObject(message)
            val filePath = json.optString("filePath")
            val localPath = audioPlay.getLocalPath(filePath)
            val loopCount = json.optInt("loopCount", 1)
            val pitch = json.optInt("volume",60)
            val pan = json.optInt("position",0)


            // The id is taken and returned to the page before playEffect's outcome is known, so
            // the page gets an id even if playback never starts.
            val soundId = soundIdGenerator.addAndGet(1)
            audioPlay.playEffect(soundId,localPath, loopCount,pitch, pan)

            val pack = JSONObject()
            pack.put("soundId",soundId)

            callback(pack.toString())
        }

        wrapper.registerJSEvent("setEffectPosition") { message, _ ->
            val json = JSONObject(message)
            // A missing soundId becomes 0, a value the generator never issues.
            val soundId = json.optInt("soundId", 0)
            val pan = json.optInt("position",0)

            audioPlay.setEffectPosition(soundId, pan)
        }

        wrapper.registerJSEvent("getEffectDuration"){ message, callback ->

            val json = JSONObject(message)
            val url = json.optString("url")

            val pack = JSONObject()
            pack.put("url",url)
            // Duration is looked up by the URL as given, not by a sound id, so it needs no prior
            // startEffectPlaying call.
            pack.put("duration",audioPlay.getEffectDuration(url))
            callback(pack.toString())
        }

        wrapper.registerJSEvent("getEffectPosition") { message, callback ->
            val json = JSONObject(message)
            // Without a default, optInt yields 0 when soundId is absent.
            val soundId = json.optInt("soundId")
            val position = audioPlay.getEffectPosition(soundId)

            val pack = JSONObject()
            pack.put("position", position)
            pack.put("soundId", soundId)

            callback(pack.toString())
        }


        wrapper.registerJSEvent("stopEffectPlaying") { message, _ ->
            val json = JSONObject(message)
            val soundId = json.optInt("soundId")
            audioPlay.stopEffect(soundId)
        }

        wrapper.registerJSEvent("pauseEffectPlaying") { message, _ ->
            val json = JSONObject(message)
            val soundId = json.optInt("soundId")
            audioPlay.pauseEffect(soundId)
        }

        wrapper.registerJSEvent("resumeEffectPlaying") { message, _ ->
            val json = JSONObject(message)
            val soundId = json.optInt("soundId")
            audioPlay.resumeEffect(soundId)
        }

        wrapper.registerJSEvent("stopAllEffect") { _, _ ->
            audioPlay.stopAllEffects()
        }

        wrapper.registerJSEvent("pauseAllEffect") { _, _ ->
            audioPlay.pauseAllEffects()
        }

        wrapper.registerJSEvent("resumeAllEffect") { _, _ ->
            audioPlay.resumeAllEffects()
        }

        // Sets the volume with no soundId, and a missing volume becomes 0 rather than the 60 used
        // by adjustVolumeOfEffect.
        wrapper.registerJSEvent("adjustEffectVolume") { message, _ ->
            val json = JSONObject(message)
            val pitch = json.optInt("volume")
            audioPlay.setSoundVolume(pitch)
        }

        wrapper.registerJSEvent("adjustVolumeOfEffect") { message, _ ->
            val json = JSONObject(message)
            val soundId = json.optInt("soundId")
            val pitch = json.optInt("volume",60)
            audioPlay.setEffectVolume(soundId,pitch)
        }

        wrapper.registerJSEvent("preloadFile") { message, callback ->
            val json = JSONObject(message)
            // getString throws if url is absent, unlike the opt reads in the other handlers.
            val url = json.getString("url")

            // The reply is sent only when the caching callback fires, so it arrives after the
            // download attempt finishes.
            audioPlay.cacheRemoteFile(url) { isSucceed, errorMsg, size ->

                val pack = JSONObject()
                pack.put("isSucceed", isSucceed)
                pack.put("errorMsg", errorMsg)
                pack.put("url", url)
                pack.put("size", size)

                callback(pack.toString())
            }
        }

        wrapper.registerJSEvent("findLocalFile"){ message, callback ->
            val json = JSONObject(message)
            val url = json.optString("url")

            val localPath = audioPlay.getLocalPath(url)

            val pack = JSONObject()
            // An empty local path is the engine's "not found" result; isExisted is derived from
            // it, and the path is still returned.
            if (localPath.isNotEmpty()) {
                pack.put("isExisted", true)
            } else {
                pack.put("isExisted",false)
            }

            pack.put("localPath", localPath)

            callback(pack.toString())
        }

        wrapper.registerEvent("callDidAudioEffectFinish")
        // The engine reports only the sound id, which is sent back as the event payload.
        audioPlay.setOnEffectFinishedListener { soundId ->

            val json = JSONObject()
            json.put("soundId", soundId)

            wrapper.sendEvent("callDidAudioEffectFinish",json.toString())


        }
    }
}
