/*
 * Drives one hosting web page that holds several H5 frames, turning frame operations into named
 * JavaScript calls on the WebViewHost. initialize starts loading the wrapper page and a timeout.
 * Until the page reports ready, state stays 0 and every open, show, hide, remove, message and
 * display-status request is queued, then replayed in order once ready. If the remote page is not
 * ready in time, the handler switches to the bundled local page and reinitializes; a second
 * timeout marks the state failed, and the guarded commands then throw. openedFrames stays sorted
 * by zIndex, visibleFrames tracks what is shown, and suspendedFrames holds frames hidden under a
 * newly shown lower frame until the next show or hide, while most public calls insist on the main
 * thread.
 */
package com.alvivel.android.aoc.h5

import io.reactivex.disposables.CompositeDisposable
import app.util4.Logger
import app.audio.bridge.AocWebWrapper
import bridge.InitCallback
import app.audio.bridge.WebViewHost
import app.config.DeviceId
import app.crypto.getVersionName
import app.room.RoomLauncher
import app.network.ApiClientBuilder
import android.os.Handler
import android.os.Looper
import com.alvivel.android.aoc.ENV
import com.alvivel.android.aoc.model.ApiClient
import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.model.Datas
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.aoc.sdk.AocSDK
import com.google.gson.Gson
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Owns the frame lists and load state for a single WebViewHost; initialize must be called before
 * frame commands take effect, since only the ready signal moves state from 0 to 1.
 */
class AocWebViewHandler(private val webView: WebViewHost) {

    /**
     * Load state: 0 while waiting for the wrapper (commands are queued), 1 once the ready signal
     * arrives, -1 after the local fallback also times out (open, show, remove and send then throw
     * InitializedFailedException).
     */
    private var state = 0
    private var initCallback: InitCallback? = null
    /**
     * Set only by useLocalWrapper, so true means the local page is in use; it picks the timeout
     * branch and decides whether loadWrapper appends the env parameter.
     */
    private var remoteLoaded = false
    /**
     * Default 10 000 ms; overwritten by initialize and reused when the timeout reinitializes with
     * the local page.
     */
    private var timeoutMillis: Long = 10 * 1000
    /**
     * Frames sent through openUrl, kept in ascending zIndex order so later indices lie above
     * earlier ones.
     */
    private val openedFrames = mutableListOf<H5Frame>()
    private val messageQueue = CompositeDisposable()
    /**
     * Frames currently shown; when it empties, the whole web view is hidden.
     */
    private val visibleFrames = mutableListOf<H5Frame>()
    /**
     * Frames hidden by showFrameAndSuspendAfter because they sat above a frame being shown;
     * re-shown by restoreSuspendedFrames.
     */
    private val suspendedFrames = mutableListOf<H5Frame>()

    //缓存方法调用
    private val pendingCommands = CopyOnWriteArrayList<CommandObj>()

    /**
     * Handles message 1, posted by initialize; the ready subscriber removes it, so it runs only
     * when the wrapper did not report ready within timeoutMillis.
     */
    private val timeoutHandler = Handler {
        when (it.what) {
            1 -> {
                if (!remoteLoaded) {
                    //降级到本地包
                    log("load remote wrapper timeout")
                    useLocalWrapper()
                    // The current visibility is captured before the web view is torn down and
                    // reapplied after initialize loads the local page into a fresh view.
                    val lastVisible = webView.isWebViewVisible()
                    webView.removeWebView()
                    webView.destroy()
                    initialize(initCallback, timeoutMillis)
                    setClientVisible(lastVisible)
                    return@Handler false
                } else {
                    // Second timeout, with the local page already in use: the callback learns
                    // whether a queued SHOW exists, state -1 makes later guarded commands throw,
                    // and the queued commands are not replayed.
                    val containsVisible = pendingCommands.any { it.command == Command.SHOW }
                    initCallback?.onVisibilityChanged(containsVisible)
                    state = -1
                }
            }
            else -> {}
        }
        // Returning false lets the Handler's own handleMessage run as well.
        false
    }

    companion object {

        /**
         * Chosen once from ApiClient.env when the companion is initialized; each environment has
         * its own remote wrapper page.
         */
        private val remoteUrl: String =
            when (ApiClient.env) {
                ENV.beta -> "http://beta.wrapper.example/wrapper-bridge/index.html"
                ENV.alpha -> "http://alpha.wrapper.example/wrapper-bridge/index.html"
                ENV.staging -> "http://staging.wrapper.example/wrapper-bridge/index.html"
                ENV.production -> "https://wrapper.example/wrapper-bridge/index.html"
            }

        //todo:这个需要根据env如何根据上面的remote来写入，现在是写死了的
        private val localUrl: String =
            when (ApiClient.env) {
                // Every environment maps to the same bundled asset page.
                ENV.beta, ENV.alpha, ENV.staging, ENV.production -> "file:///android_asset/wrapper-bridge/index.html"
            }
    }


    //默认情况下使用remote的地址，如果加载失败，会切换到local加载
    private var currentUrl: String = ApiClientBuilder.resolveBaseUrl(remoteUrl)

    /**
     * Points the next loadWrapper at the bundled page and sets remoteLoaded, so a further timeout
     * takes the failure branch instead of falling back again.
     */
    private fun useLocalWrapper() {
        currentUrl = localUrl
        remoteLoaded = true
    }


    /**
     * A deferred command; extra carries the open params or message body, or "true"/"false" for
     * display status, and is empty for show, hide and remove.
     */
    data class CommandObj(
        val command: Command,
        val frame: H5Frame,
        val extra: String = ""
    )

    enum class Command {
        OPEN,
        SHOW,
        HIDE,
        REMOVE,
        SEND_MESSAGE,
        UPDATE_FRAME_DISPLAY_STATUS
    }

    /**
     * Orders frames by ascending zIndex; sortWith is stable, so frames with equal zIndex keep
     * their opening order.
     */
    private class ZIndexComparator : Comparator<H5Frame> {
        override fun compare(o1: H5Frame, o2: H5Frame): Int {
            return o1.zIndex.compareTo(o2.zIndex)
        }
    }

    /**
     * Throws IllegalStateException when the calling thread's Looper is not the main Looper,
     * including on threads with no Looper.
     */
    private fun checkMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalStateException("must call in main thread ")
        }
    }

    /**
     * Runs after the ready signal sets state to 1, so each replayed call executes directly instead
     * of queuing again; e.g. queued OPEN(a), SHOW(a) opens a and then shows it.
     */
    private fun flushPendingCommands() {
        pendingCommands.forEach {
            when (it.command) {
                Command.OPEN -> openFrame(it.frame, it.extra)
                Command.SHOW -> showFrame(it.frame, true)
                Command.HIDE -> showFrame(it.frame, false)
                Command.REMOVE -> removeFrame(it.frame)
                Command.SEND_MESSAGE -> sendMessage(it.frame, it.extra)
                Command.UPDATE_FRAME_DISPLAY_STATUS -> {
                    // Restores the Boolean that updateDisplayStatus encoded as a string.
                    val status = it.extra == "true"
                    updateDisplayStatus(it.frame, status)
                }
            }
        }
        pendingCommands.clear()
    }

    /**
     * Hides one frame in the page and locally; hiding the last visible frame also hides the web
     * view, and a sleepable frame gets a hide message through setFrameSleeping.
     */
    private fun hideFrame(frame: H5Frame) {
        val params = Gson().toJson(
            mapOf(
                "name" to frame.name,
                "show" to false
            )
        )
        webView.callJs("showIFrame", params)

        frame.hide()

        visibleFrames.remove(frame)

        if (visibleFrames.size == 0) {
            setClientVisible(false)
        }

        if (frame.isSleepable)
            setFrameSleeping(frame, true)
    }

    private fun log(message: String) {
        AocEventLogger.logEvent(message)
    }

    /**
     * Builds the page URL with device and user identifiers, e.g. the local page under beta or
     * alpha gets ?platformUuid=P&userUuid=U&env=beta, while the remote page gets no env parameter.
     */
    private fun loadWrapper() {
        webView.initWebView()
        var url = currentUrl + "?platformUuid=" + DeviceId.INSTANCE.uuid + "&userUuid=" + Datas.getUserUuid()
        if (this.remoteLoaded) {
            when (ApiClient.env) {
                ENV.beta, ENV.alpha -> url += "&env=beta"
                ENV.staging, ENV.production -> url += "&env=production"
            }
        }
        webView.loadUrl(url)
        webView.attachWebView(webView.container)
    }

    /**
     * Re-shows every frame suspended by an earlier showFrameAndSuspendAfter except the frame now
     * being shown or hidden, then empties the list; that frame is dropped from the list without
     * being shown, so the caller decides its state.
     */
    private fun restoreSuspendedFrames(frame: H5Frame) {
        suspendedFrames.forEach {

            if (frame == it) return@forEach

            sendShow(it)
        }
        suspendedFrames.clear()

    }

    /**
     * Shows a frame in the page, marks it shown, adds it to visibleFrames at most once and wakes a
     * sleepable frame; it does not change web view visibility.
     */
    private fun sendShow(frame: H5Frame) {
        val params =
            Gson().toJson(mapOf("name" to frame.name, "show" to true))
        webView.callJs("showIFrame", params)

        frame.show()

        if (!visibleFrames.contains(frame)) {
            visibleFrames.add(frame)
        }

        if (frame.isSleepable) {
            setFrameSleeping(frame, false)
        }
    }

    /**
     * Shows the frame, then hides and suspends every visible frame above it in zIndex order.
     * Example: A(z1), B(z2), C(z3) are open with B and C visible; showing A hides B and C and
     * stores them in suspendedFrames, and the next showFrame call restores them first.
     */
    private fun showFrameAndSuspendAfter(frame: H5Frame) {
        sendShow(frame)

        val showFrameIndex = openedFrames.indexOf(frame)

        // Nothing lies above the topmost frame.
        if (showFrameIndex == openedFrames.size - 1) return

        val end = openedFrames.size - 1

        // The range includes end, so the last frame in openedFrames is suspended too.
        for (i in showFrameIndex + 1..end) {
            val next = openedFrames[i]

            // Frames already hidden are skipped, so only frames this call hid are restored later.
            if (visibleFrames.indexOf(next) == -1) continue

            suspendedFrames.add(next)

            hideFrame(next)
        }
    }

    /**
     * Not thread-checked and not blocked in the failed state; while state is 0 the flag is queued
     * as a string.
     */
    fun updateDisplayStatus(frame: H5Frame, visible: Boolean) {
        if (state == 0) {
            pendingCommands.add(
                CommandObj(
                    Command.UPDATE_FRAME_DISPLAY_STATUS,
                    frame,
                    if (visible) "true" else "false"
                )
            )
            return
        }

        val params = Gson().toJson(
            mapOf(
                "name" to frame.name,
                "status" to visible
            )
        )

        webView.callJs("updateDisplayStatus", params)
    }

    fun isVisible(frame: H5Frame): Boolean {
        checkMainThread()

        return visibleFrames.indexOf(frame) != -1
    }

    fun isOpened(frame: H5Frame): Boolean {
        checkMainThread()
        return openedFrames.contains(frame)
    }

    /**
     * Matches by frame name rather than by identity.
     */
    fun containsFrame(frameTag: String): Boolean {
        checkMainThread()
        return openedFrames.any { it.name == frameTag }
    }

    /**
     * Sends the frame its startup configuration through initBaseParameters: the frame name, its
     * address as host, and params holding the ApiClient and room tokens plus a context of user,
     * lesson and room identifiers. judgeAvailableMethods is false in lite mode. Nothing is queued,
     * so the call goes out at once whatever the state.
     */
    fun sendInitParams(frame: H5Frame, room: ARoom, platformUuid: String) {
        val data = JSONObject()
        data.put("name", frame.name)

        val params = JSONObject()
        params.put("channel", "aoc-mobile-student")
        params.put("business_type", "AOC")
        params.put("sync", "true")
        params.put("token", ApiClient.token)
        params.put("syncToken", room.signalingRoomAccessToken)
        params.put("mediaPlayerType", "h5")

        val context = JSONObject()
        context.put("platformUuid", platformUuid)
        context.put("platformVersion", RoomLauncher.context.getVersionName())
        context.put("userUuid", Datas.getUserUuid())
        context.put("userId", Datas.getUserUuid())
        context.put("userName", room.user.enName)
        context.put("lessonId", room.lessonId)
        context.put("roomId", room.roomId)

        params.put("context", context)

        params.put("action", "tutoring")
        params.put("lang", "zh_cn")

        params.put("judgeAvailableMethods", !AocSDK.isLite())

        params.put("audioType", 3)

        data.put("params", params)
        data.put("host", frame.address)

        val json = data.toString()
        webView.callJs("initBaseParameters", json)
    }

    /**
     * Posts timeout message 1 before starting the load, so a page that never signals ready still
     * ends in fallback or failure. webView must be an AocWebWrapper; each ready emission stops the
     * timeout, sets state 1, replays queued commands and then calls onReady.
     */
    fun initialize(initCallback: InitCallback?, timeoutMillis: Long) {
        checkMainThread()

        this.initCallback = initCallback
        this.timeoutMillis = timeoutMillis

        timeoutHandler.sendEmptyMessageDelayed(1, timeoutMillis)
        loadWrapper()

        (webView as AocWebWrapper).wrapperReadySubject.subscribe {
            timeoutHandler.removeMessages(1)
            state = 1
            flushPendingCommands()
            initCallback?.onReady()
        }
    }

    /**
     * Queues while loading, throws after failure and ignores frames already opened. Otherwise it
     * sends openUrl with the name, address, params, zIndex and any extras, re-sorts openedFrames
     * by zIndex, registers the frame's JS handlers and installs a callback that forwards bridge
     * calls to the page.
     */
    fun openFrame(frame: H5Frame, params: String) {
        checkMainThread()

        if (state == 0) {
            pendingCommands.add(CommandObj(Command.OPEN, frame, params))
            return
        } else if (state == -1) {
            throw InitializedFailedException()
        }

        if (openedFrames.contains(frame)) return

        val data = mutableMapOf(
            "name" to frame.name,
            "addr" to frame.address,
            "params" to params,
            "zIndex" to frame.zIndex
        )
        val extras = frame.extras
        if (extras != null) {
            data["extras"] = extras
        }
        val json = Gson().toJson(data)
        Logger.log(this, "openUrl params:$json")
        webView.callJs("openUrl", json)

        frame.open()
        openedFrames.add(frame)

        if (openedFrames.size > 1) {
            openedFrames.sortWith(ZIndexComparator())
        }

        val handlers = frame.handlers
        for ((k, v) in handlers) {
            webView.registerJsHandler(k, v)
        }

        frame.setCallback(object : H5Frame.FrameCallback {
            override fun onBridgeCall(callback: String, params: String) {
                webView.callJs(callback, params)
            }

        })
    }

    /**
     * Removes the frame from the page and from all three lists, so it cannot be restored later;
     * the web view is hidden once no frame stays visible. Unopened frames are ignored.
     */
    fun removeFrame(frame: H5Frame) {
        checkMainThread()

        if (state == 0) {
            pendingCommands.add(CommandObj(Command.REMOVE, frame))
            return
        } else if (state == -1) {
            throw InitializedFailedException()
        }

        if (!openedFrames.contains(frame)) return

        val params = Gson().toJson(
            mapOf("name" to frame.name)
        )

        Logger.log(this, "removeFrame params:$params")
        webView.callJs("removeIFrame", params)

        frame.remove()

        openedFrames.remove(frame)

        suspendedFrames.remove(frame)
        visibleFrames.remove(frame)

        if (visibleFrames.size == 0)
            setClientVisible(false)
    }

    /**
     * Delivers data to an opened frame; setFrameSleeping also goes through here, so sleep messages
     * are queued or throw in the same way.
     */
    fun sendMessage(frame: H5Frame, data: String) {
        checkMainThread()

        if (state == 0) {
            pendingCommands.add(CommandObj(Command.SEND_MESSAGE, frame, data))
            return
        } else if (state == -1) {
            throw InitializedFailedException()
        }

        if (!openedFrames.contains(frame)) return

        val params = Gson().toJson(
            mapOf(
                "name" to frame.name,
                "data" to data
            )
        )

        Logger.log(this, "sendMessage to frame:$params")

        webView.callJs("sendMessage", params)
    }

    /**
     * Toggles the whole web view regardless of state or thread; the frame lists are not touched.
     */
    fun setClientVisible(visible: Boolean) {
        Logger.log(this, "setH5ClientVisible:$visible")
        webView.setWebViewVisible(visible)
    }

    /**
     * Both showing and hiding first restore suspended frames, so hiding the frame that caused a
     * suspension brings the frames above it back.
     */
    fun showFrame(frame: H5Frame, visible: Boolean) {
        checkMainThread()

        if (state == 0) {
            if (visible) {
                pendingCommands.add(CommandObj(Command.SHOW, frame))
            } else {
                pendingCommands.add(CommandObj(Command.HIDE, frame))
            }
            return
        } else if (state == -1) {
            throw InitializedFailedException()
        }

        if (!openedFrames.contains(frame)) {
            Logger.warn(
                this,
                "not contains this frame,must first open this frame "
            )
            return
        }

        Logger.log(
            this,
            "showFrame params:" + frame.name + ":" + visible
        )

        restoreSuspendedFrames(frame)

        if (visible)
            showFrameAndSuspendAfter(frame)
        else
            hideFrame(frame)
    }

    /**
     * Sends the frame a message with target set to its name and type "hide" or "show"; hideFrame
     * and sendShow call it for sleepable frames.
     */
    fun setFrameSleeping(frame: H5Frame, sleeping: Boolean) {
        Logger.log(this, "sleepFrame $frame ->${sleeping}")
        checkMainThread()

        val data = mapOf(
            "target" to frame.name,
            "type" to if (sleeping) {
                "hide"
            } else {
                "show"
            }
        )
        val json = Gson().toJson(data)
        sendMessage(frame, json)
    }

    /**
     * Thrown by the guarded commands once state is -1.
     */
    class InitializedFailedException(msg: String = "initialized occur error") : RuntimeException(msg)
}
