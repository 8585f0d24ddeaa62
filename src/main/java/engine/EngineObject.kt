package engine

import player.AudioPlayer
import android.view.View
import com.alvivel.aoc.engine.EngineConfiguration

interface EngineObject : AudioPlayer {
    /**
     * to init engine
     */
    fun init(config: EngineConfiguration)

    /**
     * Sets where recordings are written; startRecording takes its own path as well.
     */
    fun setRecordingPath(path: String)

    /**
     * destroy engine
     */
    fun destroy()

    /**
     * attach data observer
     * @param callback observer to set as [dataObserver]
     */

    fun attachDataObserver(callback: EngineListener) {
        // The default only replaces the current observer, so each engine holds at most one data
        // observer at a time.
        this.dataObserver = callback
    }

    var dataObserver: EngineListener?

    fun getRenderVideo(streamId: String, mode: Int = 1): View?

    fun startObserveAudioFrame()

    fun muteLocalVideo(mute: Boolean)

    var eventObserver: AudioDataListener?

    val logPath: String

    fun muteLocalAudio(mute: Boolean)

    fun enablePublishStream(enable: Boolean)

    fun loginRoom()

    fun stopObserveAudioFrame()

    fun startRecording(path: String)

    fun logoutRoom()


    fun startPreview()

    /** Hands the engine a fresh token before the current one expires. */
    fun renewToken(token: String)

    fun stopRecording()

    /**
     * mute remote video
     *
     * @param streamId
     */
    fun muteRemoteVideo(streamId: String, mute: Boolean)

    fun addCallback(callback: VolumeListener)


    /**
     * mute remote voice
     *
     * @param streamId
     */
    fun muteRemoteAudio(streamId: String, mute: Boolean)

    /**
     * remove callback
     * @param callback
     */
    fun removeCallback(callback: VolumeListener)
}
