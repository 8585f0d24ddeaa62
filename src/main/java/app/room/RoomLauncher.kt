/*
 * Serves as the process-wide entry point for joining a lesson room. init must run first: it stores
 * the context and fills the lateinit fields that later calls read, and reading any of them earlier
 * throws. enterRoom requests the needed permissions and, once they are granted, loads the app
 * settings, then the lesson, and starts RoomActivity with the resulting room; a refusal instead
 * ends the returned Completable with an error. The remaining methods pass session, settings and
 * event calls on to Datas, AocEventLogger and ApiClient.
 */
package app.room

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.alvivel.AppContainer
import com.alvivel.android.library.BaseApp
import app.permission.Permission
import device.DeviceInfo
import com.alvivel.android.aoc.ENV
import com.alvivel.android.aoc.activity.RoomActivity
import com.alvivel.android.aoc.helper.PermissionDeniedException
import com.alvivel.android.aoc.helper.PermissionRationaleException
import com.alvivel.android.aoc.model.ApiClient
import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.model.Datas
import com.alvivel.android.aoc.model.RoomEventTracker
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.model.obj.CActivity
import com.alvivel.android.aoc.model.obj.CSetting
import com.alvivel.android.aoc.utils.TestAoc
import com.alvivel.android.rxpermissions.RxPermissionRequester
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import io.reactivex.Completable

object RoomLauncher {
    lateinit var context: Context

    /**
     * Computed once from the device maker and model when the object is first used.
     */
    private val deviceInfo = Build.MANUFACTURER + "-" + Build.MODEL
    /**
     * True for every environment except production, and set only by init.
     */
    var debug = false
        private set

    /**
     * Read anew from Datas on each access rather than cached.
     */
    val settingsSource
        get() = Datas.canSendHelp()
    lateinit var appContainer: AppContainer
    lateinit var testAoc: TestAoc
    lateinit var deviceId: String

    /**
     * Calling it again replaces the stored context, device id, container and test helper.
     */
    @JvmStatic
    fun init(context: Context, env: ENV) {
        this.context = context
        BaseApp.init(context)
        deviceId = DeviceInfo.getDeviceId()
        Datas.setEnv(env)
        debug = env != ENV.production
        appContainer = AppContainer()
        testAoc = TestAoc.getOrCreate(appContainer.testAocService)
    }

    @JvmStatic
    fun enterRoom(activity: FragmentActivity, lessonId: String): Completable {
        // If the requester emits no result, lastElement is empty and the returned Completable
        // completes without opening the room.
        val requestPermissions =
            mutableListOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        // BLUETOOTH_CONNECT is asked for only on S and newer; older devices get
        // camera and microphone only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestPermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        // One answer decides: the first refusal, else the last grant.
        return RxPermissionRequester(activity).requestEach(*requestPermissions.toTypedArray())
            .takeUntil { !it.granted }.lastElement()
            .flatMapCompletable { checkPermission(activity, lessonId, it) }
    }

    /**
     * A grant continues to the settings load. A refusal fails with PermissionRationaleException
     * when a rationale should still be shown, and otherwise with PermissionDeniedException, so
     * callers can tell a refusal that may be asked again from one that may not.
     */
    private fun checkPermission(
        activity: FragmentActivity,
        lessonId: String,
        it: Permission
    ): Completable {
        return if (it.granted) {
            Datas.getCAppSettings(activity)
                .flatMapCompletable {
                    openRoomWithSetting(
                        lessonId,
                        activity,
                        it
                    )
                }
        } else {
            if (it.shouldShowRequestPermissionRationale) {
                Completable.error(PermissionRationaleException())
            } else {
                Completable.error(PermissionDeniedException())
            }
        }
    }

    private fun openRoomWithSetting(
        lessonId: String,
        activity: FragmentActivity,
        it: CSetting?
    ): Completable {
        // The settings must be non-null here; the lesson load yields the ARoom that is handed on
        // to the activity.
        return Datas.loadLesson(lessonId, it!!)
            .flatMapCompletable {
                startRoomActivity(
                    activity,
                    it
                )
            }
    }

    private fun startRoomActivity(
        context: FragmentActivity,
        room: ARoom
    ): Completable {
        // The intent is built from the context stored by init but started from the caller's
        // activity with request code 99, so the result returns to that activity. The Completable
        // completes as soon as the start has been requested.
        context.startActivityForResult(buildRoomIntent(this.context, room), 99)
        return Completable.complete()
    }

    @JvmStatic
    fun reportEvent(
        event: String? = null,
        evtMsg: String? = null,
        evtTag: String? = null,
        evtWay: String? = null,
        curCtx: String? = null
    ) {
        // Null arguments are left out of the extras rather than sent as null. A null event name
        // falls back to Aoc_Log, while evtTag is passed through as given.
        val extras = mutableMapOf<String, Any>()
        evtMsg?.let { extras["evtMsg"] = it }
        evtWay?.let { extras["evtWay"] = it }
        curCtx?.let { extras["curCtx"] = it }
        AocEventLogger.sendEvent(event ?: "Aoc_Log", extras, evtTag)
    }

    @JvmStatic
    fun trackOpenRoom(lessonId: String) {
        // The request body is a JSON object holding only the lessonId.
        val json = JSONObject()
            .put("lessonId", lessonId)
            .toString()

        val body =
            json.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())

        // retry(3) resubscribes after each error up to three times, so at most four requests are
        // made before onTrackError runs.
        ApiClient.traceService.trackOpenRoom(body)
            .retry(3).subscribe(
                { onTrackSuccess(it) }
            ) { error -> onTrackError(error) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onTrackSuccess(obj: JSONObject) {
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onTrackError(error: Throwable) {
    }

    /**
     * Each of these forwards to Datas and returns whatever the Datas call returns.
     */
    fun fetchSettings() = Datas.postHelpSend()

    fun fetchUserSettings() = Datas.postResolve()

    fun fetchLessonSettings(lessonId: String) = Datas.loadRoomInfo(lessonId)

    fun fetchRoomSettings(roomId: String) = Datas.getVideoAuthObs(roomId)

    /**
     * Keeps the joining user's session for the room requests: the token is the user's bearer
     * token for the API as well. loginExtra keeps its default unless a caller names it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun saveUserInfo(
        loginExtra: String? = "",
        userUUID: String?,
        token: String?,
        displayName: String?,
        phoneNumber: String?
    ) {
        Datas.setSession(userUUID, token, token, loginExtra)
    }

    fun saveActivity(activity: CActivity) {
        Datas.postUserActivity(activity)
    }

    @JvmStatic
    fun clearSession() {
        Datas.clearSession()
    }

    /**
     * The room travels as the room extra on an ACTION_VIEW intent aimed at RoomActivity.
     */
    private fun buildRoomIntent(context: Context, room: ARoom): Intent {
        val intent = Intent(context, RoomActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("room", room)
        return intent
    }

    fun initModule(context: Context) {
        RoomEventTracker.trackLeaveChannel(context)
    }
}
