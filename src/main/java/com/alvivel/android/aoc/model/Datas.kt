/*
 * Keeps the signed-in session and the current classroom's state in one singleton, and wraps the
 * backend calls for lessons, help requests, heartbeats, signals, video assets and upgrade checks.
 * Login fills the session through setSession. loadLesson then fetches room info and combines it
 * with room details, auth, resolution, lesson options and vendor keys. It builds an ARoom and also
 * stores room-wide values (room uuid, signaling ids, vendor code, course-ware ids, timing) in
 * private fields that later getters and posts read. loadRoomInfo reuses the vendor code left by
 * the last loadLesson, so without an earlier loadLesson it passes an empty code. Most calls return
 * RxJava Observables, while the posts subscribe themselves and drop or only log the outcome.
 */
package com.alvivel.android.aoc.model

import android.content.Context
import android.text.TextUtils

import com.alvivel.android.aoc.ENV
import com.alvivel.android.aoc.helper.NeedUpgradeException
import com.alvivel.android.aoc.model.helper.DeviceInfo
import com.alvivel.android.aoc.model.helper.UnacceptableStatusCodeException
import com.alvivel.android.aoc.model.helper.UserTokenNotFoundException
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.model.obj.AUser
import com.alvivel.android.aoc.model.obj.AuthInfo
import com.alvivel.android.aoc.model.obj.CActivity
import com.alvivel.android.aoc.model.obj.CRoomInfo
import com.alvivel.android.aoc.model.obj.CRoomResolution
import com.alvivel.android.aoc.model.obj.CSetting
import com.alvivel.android.aoc.model.obj.CStudent
import com.alvivel.android.aoc.model.obj.LessonOptions
import com.alvivel.android.aoc.model.obj.Room
import com.alvivel.android.aoc.model.obj.RoomAggregation
import com.alvivel.android.aoc.model.obj.RoomInfoAggregation
import com.alvivel.android.aoc.model.obj.SingleUpgradeConfig
import com.alvivel.android.aoc.model.obj.UpgradeConfig
import com.alvivel.android.aoc.model.obj.VendorApp
import com.alvivel.android.aoc.model.obj.VideoAssertStatus
import com.alvivel.android.aoc.model.obj.VideoAuth
import com.alvivel.android.aoc.model.obj.data
import com.alvivel.android.aoc.vm.EventPayload
import com.alvivel.android.aoc.vm.MutePayload
import com.alvivel.android.aoc.vm.RaiseHandPayload
import com.alvivel.android.aoc.vm.UserDetailPayload
import com.alvivel.aoc.engine.common.EngineType
import com.alvivel.aoc.sdk.AocSDK
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken

import crypto.VendorInfoDecoder
import app.config.EngineKeys
import org.apache.commons.lang3.RandomStringUtils
import prefs.DefaultPrefs
import app.util4.Logger

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function6
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Type

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.HttpException
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result

/**
 * All fields below are process-wide state shared by every caller, and no member synchronizes
 * access to them.
 */
object Datas {
    private var userId: String? = null

    /**
     * The room builders look this value up first as a student key, and fall back to userId when it
     * is null or unmatched.
     */
    private var userToken: String? = null
    /**
     * Written by both room builders and read by postUserActivity, so it stays null until a room
     * has been built.
     */
    private var roomUuid: String? = null
    /**
     * Holds 0 until a room load copies the value from the Room response.
     */
    private var scheduledDuration = 0
    private var restTimeSeconds: Long = 0L
    private var courseWareUnitUuids: String? = null
    private var courseWareSubtype: String? = null
    private var courseType: String? = null

    private var templateNames: List<String>? = null

    private var loginExtra: String? = ""

    /**
     * Set only by setSessionExtended; clearSession does not reset it.
     */
    private var secondaryToken: String? = ""

    /**
     * This field and signalingRoomAccessToken are written only by buildRoomFromAggregate, so they
     * stay empty until loadLesson succeeds.
     */
    private var signalingRoomId: String = ""

    private var signalingRoomAccessToken: String = ""

    /**
     * Written only by buildRoomFromAggregate but read by both builders, which makes loadRoomInfo
     * depend on an earlier loadLesson.
     */
    private var videoVendorCode: String = ""

    private var elapsedTime: String? = ""
    private var schoolCode: String? = ""
    /**
     * Defaults to 25 * 60 = 1500 seconds until a room load overwrites it.
     */
    private var restStartSeconds: Long = (25 * 60).toLong()

    /**
     * Relies on the defaults: userId and userToken become null and loginExtra becomes "".
     * ApiClient.token is left as it was because _apiToken is null.
     */
    fun clearSession() {
        setSession()
    }

    /**
     * The API token is replaced only when a non-null value is passed, so it survives calls that
     * omit it; the other three fields are always overwritten, null included.
     */
    fun setSession(userId: String? = null, userToken: String? = null, _apiToken: String? = null, loginExtra: String? = "") {
        this.userId = userId
        this.userToken = userToken
        if (_apiToken != null) {
            ApiClient.token = _apiToken
        }
        this.loginExtra = loginExtra
    }

    /**
     * Same as setSession, and additionally stores the secondary token; a null one later reads back
     * as "".
     */
    fun setSessionExtended(userId: String?, userToken: String?, _apiToken: String?, loginExtra: String?, secondaryToken: String?) {
        setSession(userId, userToken, _apiToken, loginExtra)
        this.secondaryToken = secondaryToken
    }

    fun getSecondaryToken(): String {
        return secondaryToken ?: ""
    }

    fun getUserUuid(): String {
        return userId ?: ""
    }

    fun getCourseType(): String? {
        return courseType
    }

    fun getCourseWareUnitUuids(): String? {
        return courseWareUnitUuids
    }

    fun hasCourseWareUnit(): Boolean {
        return !courseWareUnitUuids.isNullOrEmpty()
    }

    fun getLoginExtra(): String {
        return loginExtra ?: ""
    }

    /**
     * Falls back to the user uuid when no token is set, then to "" when both are null.
     */
    fun getCurrentUserToken(): String {
        return userToken ?: userId ?: ""
    }

    fun getSignalingRoomId(): String {
        return signalingRoomId
    }

    fun getSignalingRoomAccessToken(): String {
        return signalingRoomAccessToken
    }

    fun getCourseWareSubtype(): String? {
        return courseWareSubtype
    }

    fun schoolName(): String = schoolCode ?: ""

    fun getElapsedTime(): String? {
        return elapsedTime
    }

    fun getScheduledDuration(): Int {
        return scheduledDuration
    }

    fun getTemplateNames2(): List<String>? {
        return templateNames
    }

    fun getRestStartSeconds(): Long {
        return restStartSeconds
    }

    fun getRestTimeSeconds(): Long {
        return restTimeSeconds
    }

    /**
     * Switches the backend environment by rebuilding the services in ApiClient; calls made
     * afterwards go to the new environment.
     */
    fun setEnv(env: ENV) {
        ApiClient.initServices(env)
    }

    fun getVendors2() = ApiClient.gateService().getVendors()

    fun getUsersProfile(uuid: String) = ApiClient.gateService().getUsersProfile(uuid)

    /**
     * Counts ASCII characters as width 1 and others as 2. Example: "abcdef" with width 4 reaches 4
     * at index 3, the total of 6 exceeds 4, so the result is "abc...". If the text fits in width
     * it is returned unchanged.
     */
    fun truncateText(s: String, width: Int): String {
        if (TextUtils.isEmpty(s)) {
            return s
        }
        var i = 0
        var fatherIdx = 0
        var lastCnt = 0
        while (i < s.length) {
            val c = s[i]
            // characters outside ASCII count as two
            if (c.toInt() < 0x80) {
                lastCnt++
            } else {
                lastCnt += 2
            }
            // A wide character that jumps from width-1 to width+1 still marks a cut point. For
            // "abéd" with width 3, é raises the count from 2 to 4, so fatherIdx = 2 and the result
            // is "ab...". If no cut point is ever hit, fatherIdx stays 0 and only "..." is
            // returned.
            if (width == lastCnt || c.toInt() >= 0x80 && width + 1 == lastCnt) {
                fatherIdx = i
            }
            ++i
        }
        // fatherIdx ends as the last index where the condition held, and that character is
        // excluded by substring, so the kept prefix is shorter than width.
        return if (lastCnt > width) {
            val str = s.substring(0, fatherIdx)
            "$str..."
        } else {
            s
        }
    }

    /**
     * Parses the wall-list response's commandPayload into a UserDetailPayload via parseUserDetail.
     */
    fun getWallList2(roomId: String): Observable<UserDetailPayload> {
        val api = ApiClient.gateService()
        return api.getWallList(roomId)
                .map { json: JSONObject -> parseUserDetail(json) }
    }

    fun canSendHelp(): Observable<Boolean> {
        val api = ApiClient.helpService()
        // subscribeOn moves the request itself onto the io scheduler.
        val helpCanSend = api.postHelpCanSend().subscribeOn(Schedulers.io())
        return helpCanSend.map { json: JSONObject -> parseCanSendHelp(json) }
    }

    fun postResolve(): Observable<JSONObject> {
        // Only observeOn is applied, so results are delivered on io but the request subscribes on
        // the caller's thread.
        return ApiClient.helpService().postResolve().observeOn(Schedulers.io())
    }

    fun postHelpSend(): Observable<JSONObject> {
        // retry(1) resubscribes once on error, giving at most two attempts.
        return ApiClient.helpService().postHelpSend().subscribeOn(Schedulers.io()).retry(1)
    }

    /**
     * Fire-and-forget: the result and any error both go to empty handlers. The map is cast to the
     * value type the service expects.
     */
    fun postHeartbeat(roomId: String, params: LinkedTreeMap<String, String>) {
        val api = ApiClient.gateService()
        val heartbeat = api.postHeartbeat(roomId, params as LinkedTreeMap<String, Any>)
        heartbeat.subscribe(
                { json -> ignoreHeartbeatResult(json) },
                { e -> ignoreHeartbeatError(e) }
        )
    }

    fun postUserActivity(activity: CActivity) {
        val service = ApiClient.roomService()
        // Passes the roomUuid stored by the last room build, null if none, and the result is
        // wrapped under a "data" key.
        val activityData = activity.data(roomUuid)
        service.postUserActivity(JSONObject(mapOf("data" to activityData))).subscribe({ }, { })
    }

    fun postDeviceInfo(context: Context) {
        val service = ApiClient.roomService()
        val json = Gson().toJson(DeviceInfo(context))
        // Serializes the DeviceInfo as JSON; the response and errors are discarded.
        service.postDeviceInfo(json.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull()))
                .subscribe({ }, { })
    }

    fun postUserMuteState(roomId: String, mutePayload: MutePayload) {
        val service = ApiClient.roomService()
        val gson = Gson()
        // Builds a "mute" command envelope tagged with the Android source, and mutePayload is
        // nested as its commandPayload.
        val payload = EventPayload()
        payload.commandName = "mute"
        payload.commandVersion = 1
        payload.roomId = roomId
        payload.source = "Aoc-Android"
        payload.commandPayload = mutePayload
        val json = gson.toJson(payload)
        // This post uses a vnd.api+json media type, while the other JSON posts here use
        // application/json.
        service.postUserMuteState(roomId, json.toRequestBody("application/vnd.api+json;charset=UTF-8".toMediaTypeOrNull()))
                .subscribe({ }, { })
    }

    /**
     * Flattens nested LinkedTreeMap params into bracketed query pairs. Example: {a=1, b={c=2}}
     * with empty builders yields "&a=1", then recursion under prefix "b" appends "&b[c]=2", and
     * the result is "a=1&b[c]=2".
     */
    fun buildQueryString(nodes: RequestParams): String {
        for ((entryKey, value) in nodes.params) {
            var key = entryKey as String
            // A nested map becomes a prefix: the first level key is used bare, and deeper keys are
            // wrapped as "[key]" once bodyBuilder already holds a prefix.
            if (value is LinkedTreeMap<*, *>) {
                val builder = nodes.bodyBuilder
                val parentLength = builder.length
                val parentUrl = nodes.url
                if (nodes.bodyBuilder.isNotEmpty()) {
                    key = "[$key]"
                }
                nodes.url = builder.append(key).toString()
                // The loop keeps iterating the map it started with, but nodes.params is left
                // pointing at the last nested map visited after the call returns.
                nodes.params = value as LinkedTreeMap<String, Any?>
                buildQueryString(nodes)
                // Restores the builder length and url saved before recursion, so sibling keys
                // after a nested map get this level's prefix again.
                builder.setLength(parentLength)
                nodes.url = parentUrl
                continue
            }
            val url = nodes.url
            if (nodes.url.isNotEmpty()) {
                key = "[$key]"
            }
            nodes.requestTag = url + key
            // Values are appended with their string form and no URL encoding.
            nodes.queryBuilder.append("&" + nodes.requestTag + "=" + value)
        }
        // The prefix state is reset when each recursive level returns, and the parent level then
        // restores its own prefix for the sibling keys that follow a nested map.
        nodes.bodyBuilder.delete(0, nodes.bodyBuilder.length)
        nodes.url = ""
        // substring(1) drops the leading "&"; if no pair was ever appended the builder is empty
        // and substring(1) throws.
        return nodes.queryBuilder.toString().substring(1)
    }

    /**
     * Fetches room info with up to two retries, then combines it with the six sources in
     * loadRoomAggregate and builds the ARoom, which also updates the stored room fields.
     */
    fun loadLesson(lessonId: String, setting: CSetting?): Observable<ARoom> {
        return if (ApiClient.token.isEmpty()) {
            // This early error is returned directly, outside the chain, so it reaches the caller
            // unchanged. A UserTokenNotFoundException thrown later inside map goes through
            // handleLessonError and is replaced.
            Observable.error(UserTokenNotFoundException())
        } else ApiClient.gateService()
                .getRoomInfo(lessonId).retry(2)
                .flatMap { cRoomInfo: CRoomInfo -> loadRoomAggregate(lessonId, cRoomInfo) }
                .map { aggregate -> buildRoomFromAggregate(lessonId, setting, aggregate) }
                .onErrorResumeNext(Function { err: Throwable -> handleLessonError<ARoom>(err) })
    }

    /**
     * A lighter variant of loadLesson that skips auth, options and vendor keys; the resulting room
     * has no setting, tokens or screen user.
     */
    fun loadRoomInfo(lessonId: String): Observable<ARoom> {
        return if (ApiClient.token.isEmpty()) {
            Observable.error(UserTokenNotFoundException())
        } else ApiClient.gateService()
                .getRoomInfo(lessonId).retry(2)
                .flatMap { cRoomInfo: CRoomInfo -> loadRoomInfoAggregate(cRoomInfo) }
                .map { infoAggregate -> buildRoomFromInfo(lessonId, infoAggregate) }
                .onErrorResumeNext(Function { err: Throwable -> handleRoomInfoError<ARoom>(err) })
    }

    /**
     * combineLatest emits only after every source has emitted, so the room is never built before
     * getVendorInfo has loaded the engine keys.
     */
    private fun loadRoomAggregate(lessonId: String, cRoomInfo: CRoomInfo) = Observable.combineLatest(
            getVendorInfo(),
            Observable.just(cRoomInfo),
            loadRoom(cRoomInfo.lesson.roomUuid).retry(2),
            ApiClient.authService().getAuthInfo(cRoomInfo.lesson.roomUuid).retry(2),
            loadResolution(cRoomInfo.lesson.roomUuid),
            getOptionsObs(lessonId),
            Function6 { _: Int, info: CRoomInfo, room: Room, auth: AuthInfo, resolution: CRoomResolution, options: LessonOptions ->
                RoomAggregation(info, room, auth, resolution, options)
            }
    )

    /**
     * Copies lesson and room timing into the singleton, then assigns the teacher, the current user
     * and the other students from the participant list.
     */
    private fun buildRoomFromInfo(lessonId: String, aggregate: RoomInfoAggregation<*, *, *>): ARoom {
        val info: CRoomInfo = aggregate.first as CRoomInfo
        val room: Room = aggregate.second as Room
        val resolution: CRoomResolution = aggregate.third as CRoomResolution
        //存储参数
        roomUuid = info.lesson.roomUuid
        courseType = info.lesson.courseType
        templateNames = info.lesson.templateNames
        scheduledDuration = room.scheduledDuration
        elapsedTime = room.elapsedTime
        restStartSeconds = room.restStartSeconds
        restTimeSeconds = room.restTimeSeconds
        val aoc = ARoom(lessonId, info.lesson.roomUuid, room.uuid)
        aoc.resolution = resolution
        aoc.vendorUuid = info.lesson.vendorUuid
        // Falls back to profile 13 when the resolution has no teacher or no agoraProfile.
        info.teacher.videoProfile = resolution.teacher?.agoraProfile?.toInt() ?: 13
        // Keyed by student uuid; students with a null uuid are left out, and a duplicate uuid
        // keeps the last student.
        val studentMap: MutableMap<String?, CStudent> = HashMap()
        for (student in info.students) {
            student.videoProfile = resolution.student?.agoraProfile?.toInt() ?: 13
            student.uuid?.let { studentMap[it] = student }
        }
        val token = userToken
        var student: CStudent? = if (token != null) studentMap[token] else null
        if (student == null) {
            // Throws a NullPointerException if the token lookup misses and userId is also null.
            student = studentMap[userId!!]
        }
        if (student == null) {
            throw UserTokenNotFoundException()
        }

        // A null participant list leaves the teacher and user unassigned, and this method does not
        // check them.
        val participants = room.participants
        if (participants != null) {
            for (participant in participants) {
                // Deleted participants are skipped. Roles other than HOST and AUDIENCE are
                // ignored, and a later HOST replaces an earlier one.
                if (participant.deleted) {
                    continue
                }
                when {
                    "HOST" == participant.role -> aoc.teacher = AUser.newTeacher(info.teacher, participant, videoVendorCode)
                    "AUDIENCE" == participant.role -> {
                        // Only the participant whose uuid matches the resolved student becomes the
                        // user; other audience members are added only if they appear in the
                        // lesson's student list.
                        if (participant.userUuid == student.uuid) {
                            aoc.user = AUser.newAUser(student, participant, videoVendorCode)
                        } else {
                            val audience = studentMap[participant.userUuid]
                            audience?.let { aoc.others.add(AUser.newAUser(it, participant, videoVendorCode)) }
                        }
                    }
                }
            }
        }
        return aoc
    }

    /**
     * Unlike buildRoomFromInfo, this also stores signaling ids, school code, course-ware data and
     * the video vendor code, and it requires a teacher.
     */
    private fun buildRoomFromAggregate(lessonId: String, setting: CSetting?, aggregateObject: RoomAggregation<*, *, *, *, *>): ARoom {
        val info: CRoomInfo = aggregateObject.first as CRoomInfo
        val room: Room = aggregateObject.second as Room
        val authInfo: AuthInfo = aggregateObject.third as AuthInfo
        val resolution: CRoomResolution = aggregateObject.fourth as CRoomResolution
        val options: LessonOptions = aggregateObject.five as LessonOptions
        //存储参数
        roomUuid = info.lesson.roomUuid
        scheduledDuration = room.scheduledDuration
        elapsedTime = room.elapsedTime
        restStartSeconds = room.restStartSeconds
        restTimeSeconds = room.restTimeSeconds
        courseType = info.lesson.courseType
        templateNames = info.lesson.templateNames
        val aoc = ARoom(lessonId, info.lesson.roomUuid, room.uuid)
        aoc.setting = setting
        aoc.options = options
        aoc.videoToken = authInfo.videoAuth?.roomAccessToken ?: ""
        // Prefers the room's value; otherwise the lesson's list is joined with commas, e.g.
        // ["u1","u2"] becomes "u1,u2". It is null when both are missing.
        courseWareUnitUuids = if (room.courseWareUnitUUID != null) room.courseWareUnitUUID else info.lesson.coursewareUnitUuids?.joinToString(",") { str -> str }
        courseWareSubtype = room.courseWareSubtype
        aoc.vendorUuid = info.lesson.vendorUuid
        aoc.signalingRoomAccessToken = authInfo.signalAuth?.signalingRoomAccessToken ?: ""
        aoc.signalingRoomId = authInfo.signalAuth?.signalingRoomId ?: ""
        signalingRoomAccessToken = aoc.signalingRoomAccessToken
        signalingRoomId = aoc.signalingRoomId
        aoc.hqCode = info.lesson.hqCode
        aoc.schoolCode = info.lesson.schoolCode
        schoolCode = aoc.schoolCode
        aoc.resolution = resolution
        aoc.authInfo = authInfo
        // Stored before the participants loop because every AUser built below takes this code.
        videoVendorCode = aoc.authInfo?.videoAuth?.videoVendorCode ?: ""
        info.teacher.videoProfile = resolution.teacher?.agoraProfile?.toInt() ?: 13
        val studentMap: MutableMap<String?, CStudent> = HashMap()
        for (student in info.students) {
            student.videoProfile = resolution.student?.agoraProfile?.toInt() ?: 13
            student.uuid?.let { studentMap[it] = student }
        }
        val token = userToken
        var student: CStudent? = if (token != null) studentMap[token] else null
        if (student == null) {
            student = studentMap[userId!!]
        }
        if (student == null) {
            throw UserTokenNotFoundException()
        }
        val participants = room.participants
        if (participants != null) {
            for (participant in participants) {
                if (participant.deleted) {
                    continue
                }
                // A null role is skipped explicitly, since the when below has no branch for it.
                if (participant.role == null) {
                    continue
                }
                // SCREEN participants become a screen user with the kj profile (falling back to
                // 54) only when course-ware ids exist; otherwise a placeholder AUser is used.
                when (participant.role) {
                    "HOST" -> aoc.teacher = AUser.newTeacher(info.teacher, participant, videoVendorCode)
                    "AUDIENCE" -> if (participant.userUuid == student.uuid) {
                        aoc.user = AUser.newAUser(student, participant, videoVendorCode)
                    } else {
                        val audience = studentMap[participant.userUuid]
                        audience?.let { aoc.others.add(AUser.newAUser(it, participant, videoVendorCode)) }
                    }
                    "SCREEN" -> aoc.screen = if (courseWareUnitUuids != null) AUser.newScreen(participant, resolution.kj?.agoraProfile?.toInt() ?: 54, videoVendorCode) else AUser("-999999", 0, null)
                }
            }
        }
        // The IllegalArgumentException is not an HttpException, so loadLesson's handler replaces
        // it with the generic entry error.
        if (!aoc.teacherIsInitialized()) {
            throw IllegalArgumentException("teacher is not init ")
        }
        return aoc
    }

    /**
     * HTTP errors pass through unchanged. Any other error is logged both as an event and to the
     * logger, then replaced by an UnacceptableStatusCodeException carrying user-facing text.
     */
    private fun <T> handleRoomInfoError(throwable: Throwable): Observable<T> {
        val error: Throwable
        error = if (throwable is HttpException) {
            throwable
        } else {
            AocEventLogger.logEvent("AOC", mapOf("getLessonError" to throwable.message))
            Logger.error(this, "getLesson error", throwable)
            UnacceptableStatusCodeException("进入教室失败", "进入教室失败，请检查网络环境并重试 ", "知道了")
        }
        return Observable.error<T>(error)
    }

    /**
     * Same as handleRoomInfoError except for the message text in the replacement exception.
     */
    private fun <T> handleLessonError(throwable: Throwable): Observable<T> {
        val error: Throwable
        error = if (throwable is HttpException) {
            throwable
        } else {
            AocEventLogger.logEvent("AOC", mapOf("getLessonError" to throwable.message))
            Logger.error(this, "getLesson error", throwable)
            UnacceptableStatusCodeException("进入教室失败", "请检查网络环境并重试", "知道了")
        }
        return Observable.error<T>(error)
    }

    /**
     * Combines info, room and resolution only, so it needs no vendor keys or auth.
     */
    private fun loadRoomInfoAggregate(roomInfo: CRoomInfo) = Observable.combineLatest(
            Observable.just(roomInfo),
            loadRoom(roomInfo.lesson.roomUuid).retry(2),
            loadResolution(roomInfo.lesson.roomUuid),
            Function3 { info: CRoomInfo, room: Room, resolution: CRoomResolution ->
                RoomInfoAggregation(info, room, resolution)
            }
    )

    /**
     * No retry is applied here, unlike loadRoom and the auth request.
     */
    private fun loadResolution(roomUuid: String) = ApiClient.roomService().getResolution(roomUuid)

    /**
     * The Room is parsed from the response's "meta" string by parseRoom.
     */
    private fun loadRoom(roomUuid: String): Observable<Room> {
        return ApiClient.roomService().getRoom(roomUuid)
                .map { json: JSONObject -> parseRoom(json) }
    }

    /**
     * On the cached path this initializes the engine and emits 0 at once. Otherwise it emits 0
     * only after the vendor request succeeds or fails and the engine is initialized, so
     * combineLatest waits for the vendor keys.
     */
    private fun getVendorInfo(): Observable<Int> {
        val appId = AocSDK.getInstance().initParams.appId
        val savedAppId = DefaultPrefs.getString("key_alo7_aoc_app_id", "")
        // Both keys are checked, since "or" on Booleans does not short-circuit; either one is
        // enough.
        val hasVendorAppId = DefaultPrefs.contains("key_agora_app_id") or DefaultPrefs.contains("key_zego_app_id")
        // The cache holds only while the stored app id equals the SDK's current one, so a changed
        // app id forces a new fetch.
        if (savedAppId == appId && hasVendorAppId) {
            EngineKeys.loadKeys()
        } else {
            // The app id is stored only after the vendor info has been saved. A later call skips
            // the fetch only when a vendor app id key is also present.
            val nonce = RandomStringUtils.randomAlphanumeric(8)
            val service = ApiClient.authService()
            return service.getVendorInfo(nonce!!, AocSDK.getInstance().initParams.appId).map { response ->
                saveVendorInfo(nonce, response)
                // If appId is null, the NPE thrown here is caught by onErrorReturn: keys are
                // loaded and 0 is emitted, but no app id is stored, so the next call fetches
                // again.
                DefaultPrefs.putString("key_alo7_aoc_app_id", appId!!)
                0
            }.onErrorReturn { e ->
                onVendorInfoError(e)
                0
            }
        }
        return Observable.just(0)
    }

    /**
     * Decodes the body's "data" field with both nonces and the API token, parses it as a VendorApp
     * list, and stores each app's keys in prefs.
     */
    private fun saveVendorInfo(nonce: String, response: Response<JsonObject>) {
        val serverNonce = response.headers()["server-nonce"]
        val body = response.body()
        val result: Unit? = if (body != null) {
            val content = body.get("data").asString
            val encodeContent = VendorInfoDecoder.decode(nonce, serverNonce, ApiClient.token, content)
            val singleType = object : TypeToken<List<VendorApp>>() {}.type
            val vendorApps: List<VendorApp>? = Gson().fromJson<List<VendorApp>>(encodeContent, singleType)
            if (vendorApps != null) {
                for (app in vendorApps) {
                    // Entries matching the Agora code set the Agora key, and every other entry
                    // writes the Zego keys, so a later entry overwrites an earlier one.
                    if (app.videoVendorCode == EngineType.AGORA.code) {
                        DefaultPrefs.putString("key_agora_app_id", app.appId)
                        continue
                    }
                    DefaultPrefs.putString("key_zego_app_id", app.appId)
                    DefaultPrefs.putString("key_zego_secret_id", app.secretId)
                }
                Unit
            } else {
                null
            }
        } else {
            null
        }
        // Keys are reloaded even when the body or list is null, so the engine uses what prefs
        // already hold.
        EngineKeys.loadKeys()
        // result is Unit when a vendor list was parsed and null otherwise.
        Logger.debug(this, "encode vendor data:$result")
        AocEventLogger.logMessage("encode vendor data:$result")
    }

    private fun onVendorInfoError(e: Throwable) {
        EngineKeys.loadKeys()
        e.printStackTrace()
        AocEventLogger.logMessage(e.message)
    }

    /**
     * Requests auth info once without retry and emits only its video auth part.
     */
    fun getVideoAuthObs(roomId: String): Observable<VideoAuth?> {
        val authInfo: Observable<AuthInfo> = ApiClient.authService().getAuthInfo(roomId)
        return authInfo.map { authInfo: AuthInfo -> getVideoAuth(authInfo) }
    }

    private fun getVideoAuth(authInfo: AuthInfo): VideoAuth? {
        return authInfo.videoAuth
    }

    /**
     * count is shared by all resubscriptions: an error Result becomes an Observable error on
     * attempts 1 and 2, and retry(2) resubscribes. On attempt 3, count is 3, so the Result passes
     * through even if it is an error.
     */
    private fun getOptionsObs(lessonId: String): Observable<LessonOptions> {
        var count = 0
        val optionsObs = ApiClient.gateService().getLessonOptions(lessonId)
        // errors are re-emitted so that the request is retried
        val newJsonObs = optionsObs.flatMap { res: Result<JsonObject> ->
            ++count
            if (res.isError && count < 3) {
                Observable.error<Result<JsonObject>>(res.error()!!)
            } else Observable.just(res)
        }.retry(2)
        return newJsonObs.map { response: Result<JsonObject> -> parseLessonOptions(response) }
    }

    /**
     * Any missing level on the data.lessonOptions path, or any parse exception, yields a default
     * LessonOptions, so options never fail the lesson load.
     */
    private fun parseLessonOptions(data: Result<JsonObject>): LessonOptions {
        return try {
            val options = data.response()?.body()?.get("data")?.asJsonObject?.get("lessonOptions")?.asJsonObject?.toString()
            if (options != null) Gson().fromJson(options, LessonOptions::class.java) else LessonOptions()
        } catch (e: Exception) {
            LessonOptions()
        }
    }

    private fun parseRoom(data: JSONObject): Room {
        // A missing "meta" key throws JSONException, which surfaces as an error in the calling
        // stream.
        return Gson().fromJson(data.getString("meta"), Room::class.java)
    }

    /**
     * Sends the single media key as a one-element "s3Paths" array and emits the first status
     * returned.
     */
    fun recoverVideoAssert(mediaKey: String): Observable<VideoAssertStatus> {
        val requestBody = JSONObject()
        requestBody.put("s3Paths", JSONArray(listOf(mediaKey)))
        val body = requestBody.toString().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        val type = object : TypeToken<List<VideoAssertStatus>>() {}.type
        return ApiClient.roomService().recoverVideoAssert(body).map { res: ResponseBody ->
            parseRecoverVideoAssert(type, res)
        }
    }

    private fun parseRecoverVideoAssert(type: Type, res: ResponseBody): VideoAssertStatus {
        // An empty response list throws here, and the error is delivered through the Observable.
        return Gson().fromJson<List<VideoAssertStatus>>(res.string(), type)[0]
    }

    /**
     * Builds the same body as recoverVideoAssert but calls the status-check endpoint.
     */
    fun checkVideoAssertStatus(mediaKey: String): Observable<VideoAssertStatus> {
        val mediaKeys = JSONArray().put(mediaKey)
        val requestBody = JSONObject()
        requestBody.put("s3Paths", mediaKeys)
        val body = requestBody.toString().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        val type = object : TypeToken<List<VideoAssertStatus>>() {}.type
        return ApiClient.roomService().checkVideoAssertStatus(body).map { res: ResponseBody ->
            parseCheckVideoAssert(type, res)
        }
    }

    private fun parseCheckVideoAssert(type: Type, res: ResponseBody): VideoAssertStatus {
        return Gson().fromJson<List<VideoAssertStatus>>(res.string(), type)[0]
    }

    private fun parseCanSendHelp(it: JSONObject): Boolean {
        // getBoolean throws if the key is absent or not boolean, failing the canSendHelp stream.
        return it.getBoolean("can_send_help")
    }

    /**
     * Emits the settings unchanged, or fails with NeedUpgradeException when checkAppUpgrade finds
     * that the installed version must be upgraded.
     */
    fun getCAppSettings(context: Context?): Observable<CSetting> {
        val appSettings = ApiClient.gateService().getAppSettings()
        return appSettings.flatMap { setting: CSetting -> checkAppUpgrade(context, setting) }
    }

    private fun checkAppUpgrade(context: Context?, it: CSetting): Observable<CSetting> {
        val vendorAndroidConfigStr = it.mobileUpgradeSetting?.androidUpgradConfig
        val singleVendorAndroidConfigStr = it.mobileSingleUpgradeSetting?.androidUpgradConfig
        val tokenType = object : TypeToken<List<UpgradeConfig>>() {}.type
        // Gson returns null for a null JSON string, so a missing setting leaves the list null and
        // the lookup below yields null.
        val vendorUpgradeConfigs: List<UpgradeConfig>? = Gson().fromJson<List<UpgradeConfig>>(vendorAndroidConfigStr, tokenType)
        val singleTokenType = object : TypeToken<List<SingleUpgradeConfig>>() {}.type
        val singleVendorUpgradeConfigs: List<SingleUpgradeConfig>? = Gson().fromJson<List<SingleUpgradeConfig>>(singleVendorAndroidConfigStr, singleTokenType)
        // a config only applies when exactly one entry matches the package name
        val pkgNameSubVendorUpgradeConfig = vendorUpgradeConfigs?.singleOrNull { pkg -> pkg.name == context?.packageName }
        val pkgNameSubSingleVendorUpgradeConfig = singleVendorUpgradeConfigs?.singleOrNull { pkg -> pkg.name == context?.packageName }
        // No upgrade check happens without a context, or when neither matching config has a
        // description.
        if (context == null || pkgNameSubVendorUpgradeConfig?.upgradeDescription == null && pkgNameSubSingleVendorUpgradeConfig?.upgradeDescription == null) {
            return Observable.just(it)
        }
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val appVersion = packageInfo.versionCode
        var singleNeedUpgradeVersion: String? = null
        val singleVersions = pkgNameSubSingleVendorUpgradeConfig?.upgradeVersion
        if (singleVersions != null) {
            for (version in singleVersions) {
                val parts = version.split(".")
                // A version "a.b.c" maps to a*100000 + b*1000 + c, e.g. "1.2.3" is 102003. A
                // single-vendor version forces an upgrade only when it equals the installed
                // versionCode exactly, and a non-numeric part throws.
                if (parts.size == 3 && parts[0].toInt() * 100000 + parts[1].toInt() * 1000 + parts[2].toInt() == appVersion) {
                    singleNeedUpgradeVersion = version
                }
            }
        }

        val parts = pkgNameSubVendorUpgradeConfig?.upgradeVersion?.split(".")
        // A missing or malformed target gives 0, which never exceeds a real versionCode.
        val targetVersion = if (parts != null && parts.size == 3) parts[0].toInt() * 100000 + parts[1].toInt() * 1000 + parts[2].toInt() else 0
        // The minimum-version check takes precedence; the exact-version list is consulted only
        // when the app is not below the target.
        return if (targetVersion > appVersion) {
            Observable.error(
                    NeedUpgradeException(pkgNameSubVendorUpgradeConfig?.upgradeVersion ?: "", pkgNameSubVendorUpgradeConfig?.upgradeDescription ?: "")
            )
        } else if (singleNeedUpgradeVersion != null) {
            Observable.error(
                    NeedUpgradeException(singleNeedUpgradeVersion, pkgNameSubSingleVendorUpgradeConfig?.upgradeDescription ?: "")
            )
        } else {
            Observable.just(it)
        }
    }

    /**
     * Posts "ONLINE" or "OFFLINE" with retry(2), giving up to three attempts.
     */
    fun postUserStatus(roomId: String, online: Boolean): Observable<ResponseBody> {
        val json = JSONObject()
        json.put("onlineStatus", if (online) "ONLINE" else "OFFLINE")
        val params = json.toString().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        val api = ApiClient.gateService()
        return api.postUserStatus(roomId, params).retry(2)
    }

    /**
     * Sends a raiseHand command targeting one participant. Success and failure are only logged.
     */
    fun postRaiseHand(roomId: String, participantUuid: String, raiseHand: Boolean) {
        val gson = Gson()
        val payload = EventPayload()
        payload.commandName = "raiseHand"
        payload.commandVersion = 1
        payload.roomId = roomId
        payload.source = "Aoc-Android"
        val commandPayload = RaiseHandPayload()
        commandPayload.targetType = "participant"
        commandPayload.targetIds = listOf(participantUuid)
        // The hand state is encoded as the string "1" or "0".
        commandPayload.value = if (raiseHand) "1" else "0"
        commandPayload.needSaveAttribute = true
        commandPayload.needSaveAttributeInSignal = false
        payload.commandPayload = commandPayload
        val json = gson.toJson(payload)
        val params = json.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        ApiClient.gateService().postGeneralSignal(roomId, params).subscribe({ result ->
            postRaiseHandSuccess(result)
        }) { throwable: Throwable ->
            logRaiseHandError(throwable)
        }
    }

    private fun postRaiseHandSuccess(json: JSONObject) {
        Logger.debug(this, "post raiseHand success")
    }

    private fun logRaiseHandError(throwable: Throwable) {
        Logger.error(this, throwable.localizedMessage, Throwable())
    }

    /**
     * The payload is stored as a JSON string under "commandPayload" and parsed separately.
     */
    private fun parseUserDetail(data: JSONObject): UserDetailPayload {
        return Gson().fromJson(data.getString("commandPayload"), UserDetailPayload::class.java)
    }

    /**
     * Heartbeat outcomes are intentionally discarded by these two no-op handlers.
     */
    private fun ignoreHeartbeatResult(json: JSONObject) {}
    private fun ignoreHeartbeatError(throwable: Throwable) {}
}
