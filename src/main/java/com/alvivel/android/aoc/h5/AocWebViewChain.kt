/*
 * Hosts the classroom H5 page and wires native features into its JS bridge. onInit fetches the
 * audio manager, sets the system volume and registers the "wrapperReady" handler and native
 * methods. It then creates the recorder and sing-sound client for the web view. setEngine is
 * expected afterwards, so that bindEngineHandlers finds those objects. onDestroy releases them.
 * readySubject emits each time the page signals it is ready.
 */
package com.alvivel.android.aoc.h5

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.view.ViewGroup

import executor.MainThreadRunner
import com.alvivel.aoc.common.engine.AudioCapableEngine
import app.util4.Logger
import com.alvivel.aoc.engine.EngineControl
import com.alvivel.aoc.engine.RoomEngine
import com.alvivel.aoc.recording.AocRecorder
import com.alvivel.aoc.recording.RecordingCallback
import com.alvivel.aoc.sdk.AocSDK
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.audio.EngineAudioHandler
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.widget.SingSoundEngineBridge
import jsbridge.ResultCallback
import jsbridge.JsApiHandler
import com.alvivel.android.singsound.SingSoundClient

import io.reactivex.subjects.PublishSubject

class AocWebViewChain : BaseWebViewChain {

    private var engine: RoomEngine? = null

    private var audioManager: AudioManager? = null

    private var recorder: AocRecorder? = null

    private var singSoundClient: SingSoundClient? = null

    private var audioHandler: EngineAudioHandler? = null

    private val readySubject: PublishSubject<Unit> = PublishSubject.create()

    private var room: ARoom? = null

    private var stateListener: StateListener? = null

    interface StateListener {
        fun onStateChanged(isActive: Boolean)
    }

    constructor(context: Context, viewItem: ViewGroup) : super(context, viewItem)

    /**
     * Supplies the room whose volume setting onInit applies, and the listener told about
     * active-state changes.
     */
    constructor(context: Context, viewItem: ViewGroup, room: ARoom, callback: StateListener) : this(context, viewItem) {
        this.room = room
        stateListener = callback
    }


    /**
     * The request is clamped to 0..100 and then scaled to the music stream's range with integer
     * division. For example, 70 with a maximum of 15 gives 70*15/100 = 10. Errors from the audio
     * manager are ignored.
     */
    private fun setSystemVolume(volume: Int) {
        audioManager?.apply {
            val max = getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            var rate = volume
            if (rate < 0) {
                rate = 0
            }
            if (rate > 100) {
                rate = 100
            }
            //转换
            rate = rate.times(max).div(100)
            // 系统音量，减少界面
            try {
                setStreamVolume(AudioManager.STREAM_MUSIC, rate, AudioManager.FLAG_PLAY_SOUND)
            } catch (e: Exception) {
                // do nothing
            }
        }
    }

    private fun initNativeMethods() {
        CommonNativeMethod.register()
    }

    /**
     * Does nothing until an engine is set. The recording callback and the sing-sound bridge both
     * wrap the same engine.
     */
    private fun bindEngineHandlers() {
        engine?.also {
            val engineControl = EngineControl(it)
            // 录音
            val recordingCallback = RecordingCallback(engineControl)
            recorder?.apply {
                recordCallback = recordingCallback
            }
            //sing&sound
            singSoundClient?.apply {
                val singSoundBridge = SingSoundEngineBridge(it, this)
                bridge = singSoundBridge
            }
        }
    }

    /**
     * The recorder is nulled after release and the client after destroy, so a later
     * bindEngineHandlers does not attach to released objects.
     */
    override fun onDestroy() {
        super.onDestroy()
        recorder?.also {
            it.release()
            recorder = null
        }
        singSoundClient?.also {
            it.destroy()
        }
        singSoundClient = null
    }

    override fun registerHandler(name: String, handler: JsApiHandler) {
        webView?.registerHandler(name, handler)
    }

    override fun callHandler(name: String, params: String) {
        webView?.callHandler(name, params, noOpHandler)
    }

    override fun onInit() {
        super.onInit()
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (!AocSDK.isLite()) {
            // Falls back to 50 when the room, its setting or its volume config is missing. Lite
            // mode leaves the system volume untouched.
            setSystemVolume(room?.setting?.androidVolumeConfig?.systemVolume ?: 50)
        }
        registerReadyHandler()
        // Needs the web view to exist; without one, neither the recorder nor the client is
        // created.
        initRecorderAndSingSound()
    }

    override fun setActive(active: Boolean) {
        // The previous state is captured before super changes it, so the listener fires only on a
        // real transition, not on a repeated call with the same value.
        val isActive = isActive()
        super.setActive(active)
        if (isActive != active) {
            stateListener?.onStateChanged(active)
        }
    }

    override fun loadUrl(params: String) {
        Logger.log(this, "loadUrl:$params")
        // Loading is posted to the background executor, so this returns before the page starts
        // loading.
        MainThreadRunner.execute {
            webView?.loadUrl(params)
        }
    }

    /**
     * Callers subscribe here to learn when the page is ready. Being a PublishSubject, it gives
     * late subscribers no earlier signals.
     */
    fun getReadySubject() = readySubject

    fun initRecorderAndSingSound() {
        val view = webView ?: return
        // The context must be an Activity, or the cast throws ClassCastException.
        recorder = AocRecorder(context as Activity, view)
        singSoundClient = SingSoundClient(context as Activity, view).apply {
            setKeys((context as Activity).getString(R.string.aoc_ss_key), (context as Activity).getString(R.string.aoc_ss_secret))
        }
    }

    fun registerReadyHandler() {
        // Every "wrapperReady" call from the page emits once on readySubject.
        webView?.registerHandler("wrapperReady", object : JsApiHandler {
            override fun handle(data: String, callback: ResultCallback) {
                Logger.log(this@AocWebViewChain, "wrapper ready")
                readySubject.onNext(Unit)
            }
        })
        this.initNativeMethods()
    }

    /**
     * Only an AudioCapableEngine gets an EngineAudioHandler registered with the native audio
     * methods. Calling again replaces the stored engine and rebinds recorder and sing-sound.
     */
    fun setEngine(engine: RoomEngine) {
        this.engine = engine
        if (engine is AudioCapableEngine) {
            audioHandler = EngineAudioHandler(engine).also {
                AudioNativeMethod.registerAgoraAudioMethod(it)
            }

        }
        bindEngineHandlers()
    }

    /**
     * Shared by callHandler, whose responses from the page are discarded.
     */
    private object noOpHandler : ResultCallback {
        override fun onResult(data: String) {
            // do noOp
        }
    }

}
