/*
 * Relays Agora RTC engine callbacks to registered listeners and turns connection, error, join,
 * leave and stats events into log events, tracker events and room error reports. After a
 * successful join it starts two RxJava timers. One logs the latest CPU, free memory and remote
 * video stats every 20 seconds, the first time after 3 seconds. The other tracks, every 60
 * seconds, averages of the samples that onRtcStats collects. Those sample lists are shared between
 * the engine callback and the timer thread, so both sides guard them with synchronized(this).
 * Leaving the channel stops both timers.
 */
package com.alvivel.android.aoc.agora

import android.app.ActivityManager
import app.room.RoomLauncher
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.helper.ProfileNameHelper
import com.alvivel.android.aoc.model.ApiClient
import com.alvivel.android.aoc.model.AocTracker
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.utils.loge
import com.alvivel.android.aoc.utils.obtainSystemService
import com.alvivel.android.kibana.model.KibanaLog
import com.alvivel.logcollector.LogCollector
import com.alvivel.logcollector.model.LogDataMap
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.agora.rtc.IRtcEngineEventHandler
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

abstract class RtcEngineEventHandlerWrapper(
    val room: ARoom
) : io.agora.rtc.IRtcEngineEventHandler() {
    //CPU占用率和CPU应用占用率看这里
    private var rtcStats: RtcStats = RtcStats()
    //fps和码率丢包率帧率等数据看这里
    private var remoteVideoStats: RemoteVideoStats = RemoteVideoStats()

    /**
     * Holds both periodic timers started in onJoinChannelSuccess. It is cleared on every join and
     * on leave, so timers from an earlier join never keep running alongside new ones.
     */
    private var disposables = CompositeDisposable()

    /**
     * Read from room.user on first use, which is the first event that logs it, not at
     * construction.
     */
    private val sessionId by lazy {
        room.user.sessionId
    }

    /**
     * Taken when the handler is built; onError turns the time since then into seconds for a failed
     * connection, for example 2500 ms becomes 2.5.
     */
    private val startTimeMillis = System.currentTimeMillis()

    /**
     * One entry is added per onRtcStats call, and all are reset on join. reportRtcState averages
     * them but never clears them, so each average covers every sample since the last join.
     * ramUsages holds free memory in MB.
     */
    private var cpuTotalUsages = arrayListOf<Double>()
    private var cpuAppUsages = arrayListOf<Double>()
    private var ramUsages = arrayListOf<Float>()

    /**
     * Calls the base implementation first, then every listener in the order it was added.
     */
    override fun onAudioEffectFinished(soudId: Int) {
        super.onAudioEffectFinished(soudId)
        listeners.forEach {
            it.onAudioEffectFinished(soudId)
        }
    }

    override fun onAudioMixingFinished() {
        super.onAudioMixingFinished()
        listeners.forEach {
            it.onAudioMixingFinished()
        }
    }

    /**
     * Differs from onConnectionLost only in the tracked issue value and the missing loge call;
     * both log the same disconnect event.
     */
    override fun onConnectionInterrupted() {
        super.onConnectionInterrupted()
        LogCollector.event("agora_disconnect", sessionId.toString(),
            LogDataMap().apply {
                put("classroom_id", room.roomId)
            })
        AocTracker.track(
            "Aoc", mapOf("aoc_activity" to "agora_connection_issue",
                "agora_connection_issue" to "interrupted"
            )
        )
    }

    override fun onConnectionLost() {
        super.onConnectionLost()
        this.loge("onConnectionLost")
        LogCollector.event("agora_disconnect", sessionId.toString(),
            LogDataMap().apply {
                put("classroom_id", room.roomId)
            })
        AocTracker.track(
            "Aoc", mapOf("aoc_activity" to "agora_connection_issue",
                "agora_connection_issue" to "lost"
            )
        )
    }


    override fun onError(err: Int) {
        super.onError(err)
        this.loge("onError")
        // Only code 17 produces the failed agora_connection event, with the session id as uid and
        // the original code as reason.
        if (err == 17) {
            LogCollector.event("agora_connection", "fail",
                LogDataMap().apply {
                    put("classroom_id", room.roomId)
                    put("agora_uid", "$sessionId")
                    put("duration",
                        (System.currentTimeMillis() - startTimeMillis).toFloat() / 1000)
                    put("reason", err)
                })
        }
        // Listed codes map to a localized message and detail that reportError sends to the server.
        // Any other code sends no report but still reaches the Kibana upload below.
        when (err) {
            1008, //these error is 'audio error'
            1011,
            1005,
            1002,
            1012,
            1017,
            1009,
            1015 -> {

                reportError(errorCode = err.toString(),
                    errorMessage = RoomLauncher.context.getString(R.string.audio_error),
                    detail = RoomLauncher.context.getString(R.string.retry_msg))
            }


            1359 -> {  //this error is 'microphone error'
                reportError(errorCode = err.toString(),
                    errorMessage = RoomLauncher.context.getString(R.string.microphone_error),
                    detail = RoomLauncher.context.getString(R.string.microphone_error_msg))
            }

            1003 -> {  //this error is 'camera error'
                reportError(errorCode = err.toString(),
                    errorMessage = RoomLauncher.context.getString(R.string.camera_error),
                    detail = RoomLauncher.context.getString(R.string.retry_msg))

            }

            1602,
            1601 -> {
                reportError(errorCode = err.toString(),
                    errorMessage = RoomLauncher.context.getString(R.string.video_error),
                    detail = RoomLauncher.context.getString(R.string.retry_msg))

            }
        }

        // Runs for every error, listed or not, uploading a JSON object such as {"errCode":1003}.
        val errorInfo = mapOf("errCode" to err)
        val kibanaLog = KibanaLog(null)
        kibanaLog.type("agora_error")
        kibanaLog.content(Gson().toJson(errorInfo))
        kibanaLog.upload(true)
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        this.loge("onJoinChannelSuccess")
        LogCollector.event("agora_connection", "success",
            LogDataMap().apply {
                put("classroom_id", room.roomId)
                put("agora_uid", uid)
                // elapsed arrives in milliseconds and is logged in seconds, for example 1500
                // becomes 1.5.
                put("duration", elapsed / 1000f)//ms
            })

        // Disposes timers from a previous join before new ones are scheduled, so a repeated join
        // does not double the logging.
        disposables.clear()
        // Each tick reads whatever stats objects the latest callbacks stored, or the
        // default-constructed ones if none have arrived yet.
        Observable.interval(3, 20, TimeUnit.SECONDS).subscribe {
            LogCollector.event("device_usage_info", room.roomId,
                LogDataMap().apply {
                    put("app_cpu_usage", rtcStats.cpuAppUsage)
                    put("total_cpu_usage", rtcStats.cpuTotalUsage)

                    val mi = ActivityManager.MemoryInfo()

                    val activityManager =
                        obtainSystemService(RoomLauncher.context, "activity") as ActivityManager
                    activityManager.getMemoryInfo(mi)
                    // Converts bytes to MB, for example 1073741824 becomes 1024.0.
                    put("free_memory", mi.availMem / 1024f / 1024f)
                })

            LogCollector.event("classroom_video_info", room.roomId,
                LogDataMap().apply {
                    put("fps", remoteVideoStats.receivedFrameRate)
                    put("bitrate", remoteVideoStats.receivedBitrate)
                    put("agora_uid", remoteVideoStats.uid)
                    // rxStreamType 0 is logged as "big" and every other value as "small".
                    put("stream_type",
                        if (remoteVideoStats.rxStreamType == 0) "big" else "small")
                    put("delay", remoteVideoStats.delay)
                })

        }.addTo(disposables)

        // Takes the same lock as onRtcStats, so averaging never overlaps with a list being
        // appended to on the callback thread.
        Observable.interval(60, 60, TimeUnit.SECONDS).subscribe {
            synchronized(this) { reportRtcState() }
        }.addTo(disposables)

        // Starts a fresh sampling window for the averages that the 60-second timer reports.
        synchronized(this) {
            cpuTotalUsages.clear()
            cpuAppUsages.clear()
            ramUsages.clear()
        }
    }

    override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        super.onRejoinChannelSuccess(channel, uid, elapsed)
        this.loge("onRejoinChannelSuccess")
        LogCollector.event("agora_reconnected", uid.toString(), LogDataMap().apply {
            put("classroom_id", room.roomId)
        })
    }

    override fun onLeaveChannel(stats: RtcStats) {
        super.onLeaveChannel(stats)
        // Stops both timers; the sample lists keep their contents until the next join clears them.
        disposables.clear()
    }

    override fun onRemoteVideoStats(stats: RemoteVideoStats) {
        super.onRemoteVideoStats(stats)
        remoteVideoStats = stats
    }

    override fun onRtcStats(stats: RtcStats) {
        super.onRtcStats(stats)

        // Only the latest object is kept, and it replaces the previous one for the 20-second log.
        rtcStats = stats

        val mi = ActivityManager.MemoryInfo()
        val activityManager =
            obtainSystemService(RoomLauncher.context, "activity") as ActivityManager
        activityManager.getMemoryInfo(mi)

        // Appends the CPU fractions and the current free memory in MB as one sample triple.
        synchronized(this) {
            cpuTotalUsages.add(stats.cpuTotalUsage)
            cpuAppUsages.add(stats.cpuAppUsage)
            ramUsages.add(mi.availMem / 1024f / 1024f)
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        reportStreamEvent(uid, "stream_enter")
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        this.loge("onUserOffline")
        reportStreamEvent(uid, "stream_leave")
    }

    /**
     * CPU averages are fractions scaled by 100 and rounded half up to two places, for example
     * 0.12345 gives 12.35.
     */
    private fun reportRtcState() {
        val averageSysCpuUsage =
            BigDecimal(cpuTotalUsages.average() * 100).setScale(2,
                RoundingMode.HALF_UP).toDouble()
        val currentProfile = ProfileNameHelper.format(room.screen.videoProfile)
        val averageAppCpuUsage =
            BigDecimal(cpuAppUsages.average() * 100).setScale(2,
                RoundingMode.HALF_UP).toDouble()
        // Free memory is averaged in MB and only rounded, not scaled.
        val averageSystemRamUsage =
            BigDecimal(ramUsages.average()).setScale(2, RoundingMode.HALF_UP).toDouble()

        AocTracker.track(
            "Aoc", mapOf("aoc_activity" to "rtc_state",
                "aoc_currentShareProfile" to currentProfile,
                "aoc_averageSysCpuUsage" to averageSysCpuUsage,
                "aoc_averageAppCpuUsage" to averageAppCpuUsage,
                "aoc_averageSystemRamUsage" to averageSystemRamUsage
            )
        )
    }

    /**
     * Compares the uid as a string with the room's session ids in order; the first match wins, and
     * an uid matching none is tracked as "student".
     */
    private fun reportStreamEvent(streamId: Int, activity: String) {
        AocTracker.track("Aoc", mapOf("aoc_activity" to activity,
            "aoc_stream_type" to when (streamId.toString()) {
                room.teacher.sessionId -> "teacher"
                room.screen.sessionId -> "screen"
                room.user.sessionId -> "me"
                else -> "student"
            },
            "aoc_stream_id" to streamId
        ))
    }


    /**
     * Posts the JSON body with the Device-Id header. retry(3) resubscribes up to three more times
     * after a failure, and the outcome is then handed to the empty consumers.
     */
    private fun reportError(errorCode: String, errorMessage: String, detail: String) {
        val event = JSONObject()
        event.put("errorCode", errorCode)
        event.put("errorMessage", errorMessage)
        event.put("detail", detail)
        ApiClient.traceService.trackRoomError(room.roomId,
            RequestBody.create("application/json;charset=UTF-8".toMediaTypeOrNull(), event.toString()),
            mapOf(
                "Device-Id" to RoomLauncher.deviceId
            )).retry(
            3).subscribe(ReportSuccessConsumer, ReportErrorConsumer)

    }

    /**
     * Ignores the server response; the report needs no follow-up.
     */
    private object ReportSuccessConsumer : Consumer<JsonObject> {
        override fun accept(result: JsonObject) {
        }
    }

    /**
     * Supplying an error consumer means a final failure ends here silently instead of going to
     * RxJava's global error handler.
     */
    private object ReportErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
        }
    }

    /**
     * Listeners receive only the audio effect and audio mixing finished callbacks.
     */
    fun addListener(callback: RtcEngineListener) {
        this.listeners.add(callback)
    }

    fun removeListener(callback: RtcEngineListener) {
        this.listeners.remove(callback)
    }

    private val listeners = mutableListOf<RtcEngineListener>()

}
