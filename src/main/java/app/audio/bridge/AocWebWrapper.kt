/*
 * Wraps a hosting web view for the H5 content. initWebView gets the AudioManager, sets the music
 * stream volume from the room settings, and registers the "wrapperReady" handler and the native
 * handlers. It then creates the recording bridge and the speech plugin on the web view.
 * attachEngine later binds a supplied engine to those objects, so it needs initWebView to have run
 * first. Visibility changes go to an optional listener, and destroy releases the recorder and the
 * plugin.
 */
package app.audio.bridge

import executor.MainThreadRunner
import audio.EffectPlayer
import app.util4.Logger
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.view.ViewGroup
import app.aoc.web.SpeechEngineBridge
import audio.recording.AgoraAudioRecorder
import audio.recording.SoundRecordBridge
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.singsound.SingsoundPlugin
import com.alvivel.aoc.sdk.AocSDK
import engine.EngineObject
import engine.EngineCallbackRelay
import io.reactivex.subjects.PublishSubject
import jsbridge.JsApiHandler
import player.delegate.ForwardingPlayer

/**
 * Coordinates the BridgeWebView that hosts the H5 content.
 * Orchestrates SDK wiring, JS bridge registration, and audio plumbing.
 */
class AocWebWrapper : WebViewHolder {

    /**
     * Emits each time the H5 page calls the "wrapperReady" handler. A PublishSubject delivers only
     * to observers subscribed at that moment, so subscribers added later miss earlier signals.
     */
    val wrapperReadySubject = PublishSubject.create<Unit>()

    interface VisibilityListener { fun onVisible(visible: Boolean) }

    private var engine: EngineObject? = null
    private var audioManager: AudioManager? = null
    private var playerController: SoundRecordBridge? = null
    private var sdkClient: SingsoundPlugin? = null

    private var pendingUrl: String? = null
    private var bridgeAdapter: ForwardingPlayer? = null

    private var room: ARoom? = null
    /**
     * Set only through the four-argument constructor. With the two-argument one, room stays null,
     * so initWebView uses the default volume and no visibility callbacks fire.
     */
    private var listener: VisibilityListener? = null

    constructor(context: Context, viewItem: ViewGroup) : super(context, viewItem)

    constructor(
        context: Context,
        viewItem: ViewGroup,
        room: ARoom,
        callback: VisibilityListener,
    ) : this(context, viewItem) {
        this.room = room
        listener = callback
    }

    /**
     * Reply callback for callJs, so any answer from the H5 side is discarded.
     */
    private fun noop(@Suppress("UNUSED_PARAMETER") _value: String?) {}

    /**
     * Maps a 0–100 percentage onto the stream's own scale with integer division. With volume 70
     * and a maximum of 15, 70 * 15 / 100 = 10. A value of 150 is first clamped to 100 and gives
     * the maximum. Nothing happens until initWebView has set audioManager.
     */
    private fun setSystemVolume(volume: Int) {
        audioManager?.let { manager ->
            val max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val clamped = volume.coerceIn(0, 100)
            // An exception from setStreamVolume is caught and dropped, so initWebView goes on to
            // handler registration and SDK setup.
            try {
                manager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    clamped * max / 100,
                    AudioManager.FLAG_PLAY_SOUND
                )
            } catch (e: Exception) {
            }
        }
    }

    private fun registerNativeHandlers() {
        JsNativeHandlers.registerHandlers()
    }

    private fun bindEngineListeners() {
        // Returns early when no engine is attached. Otherwise it builds the recorder relay and the
        // speech bridge on that engine, using the objects created by initSdk.
        val current = engine ?: return
        val adapter = EngineCallbackRelay(current)
        // Connect the recorder and the speech SDK to the current engine.
        val recorderListener = AgoraAudioRecorder(adapter)
        playerController?.setRecorder(recorderListener)
        val speechBridge = SpeechEngineBridge(current, sdkClient!!)
        sdkClient?.setCustomAudio(speechBridge)
    }

    override fun destroy() {
        super.destroy()
        // pendingUrl is cleared only when a recorder bridge existed; the plugin is released
        // separately afterwards.
        playerController?.let {
            it.release()
            playerController = null
            pendingUrl = null
        }
        sdkClient?.release()
        sdkClient = null
    }

    override fun registerJsHandler(name: String, handler: JsApiHandler) {
        webView?.registerHandler(name, handler)
    }

    override fun initWebView() {
        super.initWebView()
        // Volume is set only outside lite mode, and a room without a configured system volume uses
        // 50.
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (!AocSDK.isLite()) {
            val targetVolume = room?.setting?.androidVolumeConfig?.systemVolume ?: 50
            setSystemVolume(targetVolume)
        }
        registerWrapperReady()
        initSdk()
    }

    override fun callJs(event: String, params: String) {
        webView?.callHandler(event, params, ::noop)
    }

    override fun setWebViewVisible(visible: Boolean) {
        // Read before the superclass updates the state, so the listener hears only real changes
        // and not repeated calls with the same value.
        val previous = isWebViewVisible()
        super.setWebViewVisible(visible)
        if (previous != visible) {
            listener?.onVisible(visible)
        }
    }

    override fun loadUrl(url: String) {
        Logger.log(this, "loadUrl:$url")
        // The URL is logged on the calling thread, but the load is posted to the main thread.
        MainThreadRunner.runOnMain {
            webView?.loadUrl(url)
        }
    }

    fun initSdk() {
        // Both objects cast context to Activity, so this wrapper must be built with an Activity
        // context.
        webView?.let { web ->
            playerController = SoundRecordBridge(context as Activity, web)
            sdkClient = SingsoundPlugin(context as Activity, web)
            sdkClient?.setCredentials(
                context.getString(R.string.aoc_ss_key),
                context.getString(R.string.aoc_ss_secret)
            )
        }
    }

    fun registerWrapperReady() {
        webView?.registerHandler("wrapperReady") { _, _ ->
            Logger.log(this, "wrapper ready")
            wrapperReadySubject.onNext(Unit)
        }
        registerNativeHandlers()
    }

    fun attachEngine(engine: EngineObject) {
        // Only engines that are also an EffectPlayer get a ForwardingPlayer registered with
        // AudioEffectBridge. Every engine is then bound to the recorder and the speech plugin.
        this.engine = engine
        if (engine is EffectPlayer) {
            bridgeAdapter = ForwardingPlayer(engine).also { adapter ->
                AudioEffectBridge.registerMethods(adapter)
            }
        }
        bindEngineListeners()
    }
}
