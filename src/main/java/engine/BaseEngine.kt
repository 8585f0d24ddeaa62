package engine

import player.EffectPlayer
import app.util4.Logger as Logger2
import logconfig.LogConfigurator
import com.alvivel.aoc.engine.EngineConfiguration

/**
 * Default implementation of the engine calls: most methods here only log, so a vendor subclass
 * must override them to do real work.
 */
abstract class BaseEngine : EffectPlayer(), EngineObject {
    override var dataObserver: EngineListener? = null

    override var eventObserver: AudioDataListener? = null

    override fun startPreview() {
        Logger2.info("EngineObject", "startPreview")
    }

    override fun loginRoom() {
        Logger2.info("EngineObject", "loginRoom")
    }


    override fun removeCallback(callback: VolumeListener) {
        callbacks.remove(callback)
    }

    override fun logoutRoom() {
        Logger2.info("EngineObject", "logoutRoom")
    }

    /**
     * Publishing starts enabled; only enablePublishStream changes it, and it only records the flag
     * without touching any stream.
     */
    private var _publishEnabled = true

    /**
     * Listeners are kept in insertion order. Adding the same listener twice stores it twice, and
     * remove drops only the first copy.
     */
    protected val callbacks = mutableListOf<VolumeListener>()

    override fun startObserveAudioFrame() {
        Logger2.info("EngineObject", "startObserveAudioFrame")
    }

    override fun muteRemoteAudio(streamId: String, mute: Boolean) {
        Logger2.info("EngineObject", "muteRemoteAudio streamId:$streamId mute:$mute")
    }

    /**
     * Open so a subclass can report its own state instead of the flag stored here.
     */
    open val publishEnabled: Boolean
        get() = _publishEnabled

    override fun enablePublishStream(enable: Boolean) {
        Logger2.infoFor(this, "enable publish stream $enable")
        _publishEnabled = enable
    }

    /**
     * Reading this before init throws, because config is lateinit. A null log path from the
     * configuration comes back as an empty string.
     */
    override val logPath: String
        get() = config.logPath.orEmpty()

    override fun init(config: EngineConfiguration) {
        // Config must be set first, because the log line and logPath both read it. The log path is
        // applied only when the configuration supplies one.
        this.config = config
        Logger2.info("EngineObject", "init engine config:${config}")
        config.logPath?.let {
            LogConfigurator.setPath(it)
        }
    }

    lateinit var config: EngineConfiguration

    override fun attachDataObserver(callback: EngineListener) {
        super.attachDataObserver(callback)
    }

    override fun stopObserveAudioFrame() {
        Logger2.info("EngineObject", "stopObserveAudioFrame")
    }

    override fun muteLocalVideo(mute: Boolean) {
        Logger2.info("EngineObject", "muteLocalVideo mute:$mute")
    }

    override fun muteLocalAudio(mute: Boolean) {
        Logger2.info("EngineObject", "muteLocalAudio mute:$mute")
    }

    override fun muteRemoteVideo(streamId: String, mute: Boolean) {
        Logger2.info("EngineObject", "muteRemoteVideo streamId:$streamId mute:$mute")
    }


    override fun addCallback(callback: VolumeListener) {
        callbacks.add(callback)
    }

    override fun setRecordingPath(path: String) {
        Logger2.info("EngineObject", "setRecordingPath path:$path")
    }

    override fun destroy() {
        Logger2.info("EngineObject", "destroy")
    }

    /** Takes [config] as the engine's configuration; init does it first. */
    protected fun applyConfig(config: EngineConfiguration) {
        this.config = config
    }

    companion object {

    }
}
