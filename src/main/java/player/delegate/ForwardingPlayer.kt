/*
 * Wraps one EffectPlayer inside another. Each override shown passes its arguments unchanged to the
 * wrapped player and returns that player's result. Callers that expect an EffectPlayer get the
 * wrapped player's behavior through this type. The overrides add no logic or state of their own,
 * so the order of calls and their effects are exactly those of the wrapped player.
 */
package player.delegate

import audio.EffectPlayer
import bridge.JsCallback
import bridge.UploadBody

/**
 * Passes every call straight through to the wrapped player.
 */
class ForwardingPlayer(realPlayer: EffectPlayer) : EffectPlayer() {
    /**
     * Declared var, but in this class it is only assigned from the constructor argument.
     */
    private var player: EffectPlayer = realPlayer

    override fun setVolume(volume: Int) {
        player.setVolume(volume)
    }

    override fun prepare(url: String, body: UploadBody) {
        player.prepare(url, body)
    }

    override fun setListener(callback: JsCallback?) {
        player.setListener(callback)
    }

    override fun release() {
        player.release()
    }

    override fun start() {
        player.start()
    }

    /**
     * Duration comes straight from the wrapped player, with no caching here.
     */
    override fun getEffectDuration(url: String): Int {
        return player.getEffectDuration(url)
    }

    override fun getPosition(effectId: Int): Int {
        return player.getPosition(effectId)
    }

    override fun setLooping(looping: Int) {
        player.setLooping(looping)
    }

    /**
     * The effect ID returned is whatever the wrapped player assigns.
     */
    override fun addEffect(effectId: Int, path: String, loopCount: Int, pitch: Int, volume: Int): Int {
        return player.addEffect(effectId, path, loopCount, pitch, volume)
    }

    override fun stopEffect(effectId: Int) {
        player.stopEffect(effectId)
    }

    override fun setEffectVolume(effectId: Int, volume: Int) {
        player.setEffectVolume(effectId, volume)
    }

    override fun setEffectPosition(effectId: Int, position: Int) {
        player.setEffectPosition(effectId, position)
    }

    override fun setMuted(muted: Int) {
        player.setMuted(muted)
    }

    override fun stop() {
        player.stop()
    }

    override fun pauseEffect(effectId: Int) {
        player.pauseEffect(effectId)
    }

    override fun pauseAllEffects() {
        player.pauseAllEffects()
    }

    override fun resumeAllEffects() {
        player.resumeAllEffects()
    }

    override fun resumeEffect(effectId: Int) {
        player.resumeEffect(effectId)
    }

    override fun stopAllEffects() {
        player.stopAllEffects()
    }
}
