package player

/**
 * The audio effect calls an RTC engine serves: effects are short sounds played by id, from a
 * file path, beside the call's own audio.
 */
interface AudioPlayer {
    /** Plays [path] as effect [soundId]; returns the engine's result code. */
    fun playEffect(soundId: Int, path: String, loopCount: Int, volume: Int, position: Int): Int

    fun pauseEffect(soundId: Int)

    fun resumeEffect(soundId: Int)

    fun stopEffect(soundId: Int)

    fun pauseAllEffects()

    fun resumeAllEffects()

    fun stopAllEffects()

    fun getEffectPosition(soundId: Int): Int

    fun setEffectPosition(soundId: Int, position: Int)

    /** Duration of the effect played from [url]. */
    fun getEffectDuration(url: String): Int

    fun setSoundVolume(soundId: Int, volume: Int)

    fun setEffectsVolume(volume: Int)
}
