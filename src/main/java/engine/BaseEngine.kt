/*
 * Gives concrete engines a shared base in which most EngineObject operations only write a log
 * line, so subclasses override the ones they really support. It keeps the configuration passed to
 * init, which logPath reads. It also keeps a publish flag and a list of volume listeners that
 * subclasses can read through callbacks.
 */
package engine

import player.EffectPlayer
import app.util4.Logger
import logconfig.LogConfigurator
import com.alvivel.aoc.engine.EngineConfiguration

abstract class BaseEngine : EffectPlayer(), EngineObject {
    override var dataObserver: EngineListener? = null

    override var eventObserver: AudioDataListener? = null

    override fun startPreview() {
        Logger.info("EngineObject", "startPreview")
    }

    override fun loginRoom() {
        Logger.info("EngineObject", "loginRoom")
    }


    /**
     * Only the first matching entry is removed, so a listener that was added twice stays
     * registered once.
     */
    override fun removeCallback(callback: VolumeListener) {
        callbacks.remove(callback)
    }

    override fun logoutRoom() {
        Logger.info("EngineObject", "logoutRoom")
    }

    /**
     * Starts as true, and enablePublishStream is the only place that changes it, by simply storing
     * the given value.
     */
    private var _publishEnabled = true

    /**
     * addCallback appends here with no duplicate check, and the list is protected so subclasses
     * can read it.
     */
    protected val callbacks = mutableListOf<VolumeListener>()

    override fun startObserveAudioFrame() {
        Logger.info("EngineObject", "startObserveAudioFrame")
    }

    override fun muteRemoteAudio(streamId: String, mute: Boolean) {
        Logger.info("EngineObject", "muteRemoteAudio streamId:$streamId mute:$mute")
    }

    open val publishEnabled: Boolean
        get() = _publishEnabled

    override fun enablePublishStream(enable: Boolean) {
        Logger.infoFor(this, "enable publish stream $enable")
        _publishEnabled = enable
    }

    /**
     * Reading this before init throws, because config is lateinit, and a configuration with a null
     * log path yields an empty string.
     */
    override val logPath: String
        get() = config.logPath.orEmpty()

    override fun init(config: EngineConfiguration) {
        this.config = config
        Logger.info("EngineObject", "init engine config:${config}")
        // The logger's output path changes only when the configuration supplies one, and otherwise
        // it stays as it was.
        config.logPath?.let {
            LogConfigurator.setPath(it)
        }
    }

    lateinit var config: EngineConfiguration

    override fun attachDataObserver(callback: EngineListener) {
        super.attachDataObserver(callback)
    }

    override fun stopObserveAudioFrame() {
        Logger.info("EngineObject", "stopObserveAudioFrame")
    }

    override fun muteLocalVideo(mute: Boolean) {
        Logger.info("EngineObject", "muteLocalVideo mute:$mute")
    }

    override fun muteLocalAudio(mute: Boolean) {
        Logger.info("EngineObject", "muteLocalAudio mute:$mute")
    }

    override fun muteRemoteVideo(streamId: String, mute: Boolean) {
        Logger.info("EngineObject", "muteRemoteVideo streamId:$streamId mute:$mute")
    }


    override fun addCallback(callback: VolumeListener) {
        callbacks.add(callback)
    }

    override fun setRecordingPath(path: String) {
        Logger.info("EngineObject", "setRecordingPath path:$path")
    }

    override fun destroy() {
        Logger.info("EngineObject", "destroy")
    }

    /** Takes [config] as the engine's configuration; init does it first. */
    protected fun applyConfig(config: EngineConfiguration) {
        this.config = config
    }

    companion object {

    }
}
