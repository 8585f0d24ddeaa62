/*
 * Exposes the sound-effect controls of a ForwardingPlayer to web pages through the shared
 * AocWebBridge. registerMethods must run first: it binds each web method name to a private handler
 * closed over the given player, registers the finish event and installs the player's finish
 * listener. Each handler parses its JSON params string, calls the player, and only queries and
 * startEffectPlaying answer through the callback with a JSON string; control calls never reply.
 * Sound ids come from one process-wide counter in startEffectPlaying, and the web page then uses
 * them to address effects and to match finish events.
 */
package app.audio.bridge

import com.alvivel.android.library.BaseApp
import app.aoc.web.AocWebBridge
import org.json.JSONObject
import player.delegate.ForwardingPlayer
import java.util.concurrent.atomic.AtomicInteger

/***
 * 音效播放
 */

object AudioEffectBridge {

    private const val MIXING_FINISHED_EVENT = "callLocalAudioMixingDidFinish"

    private const val MIXING_STARTED_EVENT = "callRemoteAudioMixingDidStart"

    /**
     * Starts at 0 and addAndGet(1) runs before use, so the first id handed out is 1; atomic
     * increments keep ids distinct when handlers run concurrently.
     */
    private val soundIdCounter = AtomicInteger()
    /**
     * 调整播放中音效文件的音量
     * method: adjustVolumeOfEffect
     * first: no
     */
    private fun adjustVolumeOfEffect(
        audioPlay: ForwardingPlayer,
        params: String,
        callback: (String) -> Unit
    ) {
        // A missing soundId becomes 0 and a missing volume becomes 60, the same default
        // startEffectPlaying uses; the callback is never invoked.
        val paramsJson = JSONObject(params)
        val soundId = paramsJson.optInt("soundId")
        val volume = paramsJson.optInt("volume", 60)
        audioPlay.setEffectVolume(soundId, volume)
    }

    /**
     * 预加载某个音效文件到内存
     * method: preloadFile
     */
    private fun preloadFile(
        audioPlay: ForwardingPlayer,
        params: String,
        callback: (String) -> Unit
    ) {
        val paramsJson = JSONObject(params)
        // getString throws JSONException when "url" is absent, unlike the optString lookups in the
        // other handlers.
        val url = paramsJson.getString("url")

        // The reply is deferred until prepare reports completion, so the web callback fires only
        // once loading has finished or failed.
        audioPlay.prepare(url) { isSucceed, errorMsg, size ->
            notifyPreloadResult(callback, url, isSucceed, errorMsg, size)
        }
    }

    private fun notifyPreloadResult(
        callback: (String) -> Unit,
        url: String,
        isSucceed: Boolean,
        errorMsg: String,
        size: Long
    ) {
        // Produces an object with the keys isSucceed, errorMsg, url and size, echoing the
        // requested url so the page can match the reply to its request.
        val resultJson = JSONObject().apply {
            put("isSucceed", isSucceed)
            put("errorMsg", errorMsg)
            put("url", url)
            put("size", size)
        }.toString()
        callback.invoke(resultJson)
    }


    /**
     * 查看指定的音效文件是否存在于本地
     * method: findLocalFile
     */
    private fun findLocalFile(
        audioPlay: ForwardingPlayer,
        params: String,
        callback: (String) -> Unit
    ) {

        val resultJson = JSONObject()

        val paramsJson = JSONObject(params)
        val url = paramsJson.optString("url")

        // This is the same lookup startEffectPlaying uses to resolve filePath before playback.
        val localPath = audioPlay.getLocalPath(url)

        // isExisted is true only when the player returns a non-empty path.
        resultJson.put("isExisted", localPath.isNotEmpty())
        resultJson.put("localPath", localPath)

        callback.invoke(resultJson.toString())
    }

    /**
    播放完成  回调event
     */

    private fun notifyEffectFinished(bridge: AocWebBridge, soundId: Int) {
        // The event name must match the one passed to registerEvent in registerMethods.
        bridge.sendEvent(
            "callDidAudioEffectFinish",
            JSONObject().apply {
                put("soundId", soundId)
            }.toString()
        )
    }



    /**
     * 拖动音效文件播放的进度
     * method: setEffectPosition
     * first: no
     */
    private fun setEffectPosition(
        audioPlay: ForwardingPlayer,
        params: String,
        callback: (String) -> Unit
    ) {
        val paramsJson = JSONObject(params)
        // Both fields default to 0 when absent; no reply is sent.
        val soundId = paramsJson.optInt("soundId", 0)
        val position = paramsJson.optInt("position", 0)

        audioPlay.setEffectPosition(soundId, position)
    }


    /**
     * 获取音频媒体文件的总时长
     * method: getEffectDuration
     */
    private fun getEffectDuration(
        audioPlay: ForwardingPlayer,
        params: String,
        callback: (String) -> Unit
    ) {
        val paramsJson = JSONObject(params)
        val url = paramsJson.optString("url")
        val resultJson = JSONObject()
        resultJson.put("url", url)
        // Duration is looked up by url rather than by soundId, so it can be asked for before the
        // effect is started.
        resultJson.put("duration", audioPlay.getEffectDuration(url))

        callback.invoke(resultJson.toString())
    }

    /**
     * 获取音效文件播放的进度
     * method: getEffectPosition
     */
    private fun getEffectPosition(
        audioPlay: ForwardingPlayer,
        params: String,
        callback: (String) -> Unit
    ) {
        val paramsJson = JSONObject(params)
        val soundId = paramsJson.optInt("soundId")
        // Position is looked up by soundId; the id is echoed so replies to several pending queries
        // can be told apart.
        val position = audioPlay.getPosition(soundId)

        callback.invoke(JSONObject().apply {
            put("position", position)
            put("soundId", soundId)
        }.toString())
    }

    /**
     * 设置停止播放指定的音效文件
     * method: stopEffectPlaying
     * first: no
     */
    private fun stopEffectPlaying(
        audioPlay: ForwardingPlayer,
        params: String,
        callback: (String) -> Unit
    ) {
        // A missing soundId becomes 0; the stop, pause and resume handlers send no reply.
        val paramsJson = JSONObject(params)
        val soundId = paramsJson.optInt("soundId")

        audioPlay.stopEffect(soundId)
    }

    /**
     * 设置暂停播放指定的音效文件
     * method: pauseEffectPlaying
     * first: no
     */
    private fun pauseEffectPlaying(
        audioPlay: ForwardingPlayer,
        params: String,
        callback: (String) -> Unit
    ) {
        val paramsJson = JSONObject(params)
        val soundId = paramsJson.optInt("soundId")

        audioPlay.pauseEffect(soundId)
    }

    /**
     * 设置恢复播放暂停播放的音效文件
     * method: resumeEffectPlaying
     * first: no
     */
    private fun resumeEffectPlaying(
        audioPlay: ForwardingPlayer,
        params: String,
        callback: (String) -> Unit
    ) {
        val paramsJson = JSONObject(params)
        val soundId = paramsJson.optInt("soundId")

        audioPlay.resumeEffect(soundId)
    }

    /**
     * 设置停止播放所有音效文件
     * method: stopAllEffect
     * params: no
     * first: no
     */
    private fun stopAllEffect(
        audioPlay: ForwardingPlayer,
        params: String,
        callback: (String) -> Unit
    ) {
        // params is ignored; every effect the player holds is affected at once, as in the
        // pause-all and resume-all handlers.
        audioPlay.stopAllEffects()
    }

    /**
     * 设置暂停播放所有音效文件
     * method: pauseAllEffect
     * params: no
     * first: no
     */
    private fun pauseAllEffect(
        audioPlay: ForwardingPlayer,
        params: String,
        callback: (String) -> Unit
    ) {
        audioPlay.pauseAllEffects()
    }

    /**
     * 设置恢复播放暂停的所有音效文件
     * method: resumeAllEffect
     * params: no
     * first: no
     */
    private fun resumeAllEffect(
        audioPlay: ForwardingPlayer,
        params: String,
        callback: (String) -> Unit
    ) {
        audioPlay.resumeAllEffects()
    }

    /**
     * 开始播放音效文件
     * method: startEffectPlaying
     */
    private fun startEffectPlaying(
        audioPlay: ForwardingPlayer,
        params: String,
        callback: (String) -> Unit
    ) {
        val paramsJson = JSONObject(params)
        val filePath = paramsJson.optString("filePath")
        // The web side passes a url or path, and the player resolves it to its local copy, the one
        // preloadFile fetches.
        val localPath = audioPlay.getLocalPath(filePath)
        // Defaults when absent: one loop, volume 60, start at position 0.
        val loopCount = paramsJson.optInt("loopCount", 1)
        val gain = paramsJson.optInt("volume", 60)
        var startPos = paramsJson.optInt("position", 0)

        // The id is allocated before addEffect and returned whatever addEffect does, e.g. the
        // third start call in a process replies {"soundId":3}.
        val soundId =  soundIdCounter.addAndGet(1)

        audioPlay.addEffect(
            soundId,
            localPath,
            loopCount,
            gain,
            startPos
        )
        val resultString =  JSONObject().apply {
                put("soundId", soundId)
            }.toString()

        callback.invoke(resultString)
    }

    /**
     * 设置音效文件播放时的音量
     * method: adjustEffectVolume
     * first: no
     */
    private fun adjustEffectVolume(
        audioPlay: ForwardingPlayer,
        params: String,
        callback: (String) -> Unit
    ) {
        val paramsJson = JSONObject(params)
        // Without a "volume" key optInt yields 0; this goes to the player-wide setVolume, while
        // adjustVolumeOfEffect targets one soundId.
        val volume = paramsJson.optInt("volume")

        audioPlay.setVolume(volume)
    }


    /**
     * Every handler is bound to this audioPlay instance, and the bridge is fetched with the
     * application context.
     */
    fun registerMethods(audioPlay: ForwardingPlayer) {
        val bridge = AocWebBridge.get(BaseApp.getContext())
        bridge.registerMethod("startEffectPlaying") { params, callback ->
            startEffectPlaying(audioPlay, params, callback)
        }
        bridge.registerMethod("setEffectPosition") { params, callback ->
            setEffectPosition(audioPlay, params, callback)
        }
        bridge.registerMethod("getEffectDuration") { params, callback ->
            getEffectDuration(audioPlay, params, callback)
        }
        bridge.registerMethod("getEffectPosition") { params, callback ->
            getEffectPosition(audioPlay, params, callback)
        }
        bridge.registerMethod("stopEffectPlaying") { params, callback ->
            stopEffectPlaying(audioPlay, params, callback)
        }
        bridge.registerMethod("pauseEffectPlaying") { params, callback ->
            pauseEffectPlaying(audioPlay, params, callback)
        }
        bridge.registerMethod("resumeEffectPlaying") { params, callback ->
            resumeEffectPlaying(audioPlay, params, callback)
        }
        bridge.registerMethod("stopAllEffect") { params, callback ->
            stopAllEffect(audioPlay, params, callback)
        }
        bridge.registerMethod("pauseAllEffect") { params, callback ->
            pauseAllEffect(audioPlay, params, callback)
        }
        bridge.registerMethod("resumeAllEffect") { params, callback ->
            resumeAllEffect(audioPlay, params, callback)
        }
        bridge.registerMethod("adjustEffectVolume") { params, callback ->
            adjustEffectVolume(audioPlay, params, callback)
        }
        bridge.registerMethod("adjustVolumeOfEffect") { params, callback ->
            adjustVolumeOfEffect(audioPlay, params, callback)
        }
        bridge.registerMethod("preloadFile") { params, callback ->
            preloadFile(audioPlay, params, callback)
        }
        bridge.registerMethod("findLocalFile") { params, callback ->
            findLocalFile(audioPlay, params, callback)
        }

        // Registered before the listener below is installed, so the bridge already knows the event
        // when the first finish is reported.
        bridge.registerEvent("callDidAudioEffectFinish")



        // Each finished soundId from the player is forwarded to the page as
        // callDidAudioEffectFinish.
        audioPlay.setListener { soundId ->  notifyEffectFinished(bridge, soundId) }
    }


}
