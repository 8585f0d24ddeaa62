package audio

import bridge.JsCallback
import bridge.UploadBody
import java.io.File

/**
 * An engine's sound-effect player as AudioEffectBridge drives it through ForwardingPlayer (written
 * from those callers): effects are preloaded from a URL, played by id from a local path, and
 * report their end to the listener.
 */
abstract class EffectPlayer {
    abstract fun setVolume(volume: Int)

    abstract fun prepare(url: String, body: UploadBody)

    abstract fun setListener(callback: JsCallback?)

    abstract fun release()

    abstract fun start()

    abstract fun getEffectDuration(url: String): Int

    abstract fun getPosition(effectId: Int): Int

    abstract fun setLooping(looping: Int)

    abstract fun addEffect(effectId: Int, path: String, loopCount: Int, pitch: Int, volume: Int): Int

    abstract fun stopEffect(effectId: Int)

    abstract fun setEffectVolume(effectId: Int, volume: Int)

    abstract fun setEffectPosition(effectId: Int, position: Int)

    abstract fun setMuted(muted: Int)

    abstract fun stop()

    abstract fun pauseEffect(effectId: Int)

    abstract fun pauseAllEffects()

    abstract fun resumeAllEffects()

    abstract fun resumeEffect(effectId: Int)

    abstract fun stopAllEffects()

    /** The local file [url] stands at, or "" when it is not on the device. */
    fun getLocalPath(url: String): String =
        File(url.removePrefix("file://")).takeIf { it.isFile }?.path ?: ""
}
