/*
 * Forwards audio frames from the engine into the speech plugin. Registering itself as the plugin's
 * custom audio source lets the plugin call start and stop. These switch engine frame observation
 * on or off and set the active flag, which gates forwarding of non-null frames.
 */
package app.aoc.web

import com.alvivel.android.singsound.CustomAudioSource
import com.alvivel.android.singsound.SingsoundPlugin
import engine.EngineObject
import engine.AudioDataListener

class SpeechEngineBridge(private var engine: EngineObject, val plugin: SingsoundPlugin) : CustomAudioSource {

    override fun stop() {
        engine.stopObserveAudioFrame()
        active = false
    }

    override fun start() {
        engine.startObserveAudioFrame()
        active = true
    }

    private var active = false

    init {
        plugin.setCustomAudio(this)
        engine.eventObserver = (object : AudioDataListener {
            override fun onData(bytes: ByteArray?) {
                if(active && bytes != null) {
                    plugin.feedAudio(bytes, bytes.size)
                }
            }
        })
    }
}
