/*
 * Builds the query strings handed to the H5 pages for joining, drawing, the settlement page and
 * sync. Each builder fills a Gson LinkedTreeMap, which iterates in insertion order, wraps it in
 * RequestParams and returns Datas.buildQueryString of it. Values come from the given ARoom plus
 * shared state in ApiClient, Datas, RoomLauncher and AocSDK, so the result depends on when it is
 * called.
 */
package app.audio.bridge

import app.crypto.getVersionName
import app.room.RoomLauncher
import com.alvivel.android.aoc.model.API
import com.alvivel.android.aoc.model.ApiClient
import com.alvivel.android.aoc.model.Datas
import com.alvivel.android.aoc.model.RequestParams
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.model.obj.AUser
import com.alvivel.aoc.sdk.AocSDK
import com.google.gson.internal.LinkedTreeMap

/**
 * Encapsulates the various JSON payload combinations we need to send to the H5 side.
 */
object RoomPayloadBuilder {
    fun buildJoinParams(room: ARoom): String {
        val users = ArrayList<AUser>()
        users.add(room.user)
        val others = room.others
        val usersFiltered = ArrayList<AUser>()
        for (user in others) {
            if (user.sessionId != "-999999") {
                usersFiltered.add(user)
            }
        }

        users.addAll(usersFiltered)
        // Marks the caller as a student and carries both the signaling room access token and the
        // API token. participantId is null when the room user has no participant.
        val params: LinkedTreeMap<String, Any?> = LinkedTreeMap()
        params["role"] = "student"
        params["participantId"] = room.user.participant?.id
        params["signalingRoomAccessToken"] = room.signalingRoomAccessToken
        params["jwtToken"] = ApiClient.token
        params["deviceId"] = RoomLauncher.deviceId
        params["uuid"] = room.vendorUuid
        params["lessonId"] = room.lessonId
        params["judgeAvailableMethods"] = true
        params["useAOCSound"] = true
        params["aocSigRoomId"] = room.signalingRoomId

        return Datas.buildQueryString(RequestParams(params))
    }

    fun buildDrawParams(room: ARoom): String {
        val params: LinkedTreeMap<String, Any?> = LinkedTreeMap()
        params["token"] = room.signalingRoomAccessToken
        params["isHost"] = false
        params["active"] = false
        // Only the drawing service base URL depends on the environment; the host and active flags
        // are always false here.
        params["url"] = API.CDraw.getBaseUrl(ApiClient.env)
        return Datas.buildQueryString(RequestParams(params))
    }

    fun buildSettlementParams(room: ARoom, lessonTimestamp: Long): String {
        val params: LinkedTreeMap<String, Any?> = LinkedTreeMap()

        params["role"] = "student"
        params["participantId"] = room.user.participant?.id
        params["signalingRoomAccessToken"] = room.signalingRoomAccessToken
        params["jwtToken"] = ApiClient.token
        params["roomUuid"] = room.roomId
        params["coursewareUnitUuids"] = Datas.getCourseWareUnitUuids()
        params["deviceId"] = RoomLauncher.deviceId
        params["lessonId"] = room.lessonId
        params["lessionTimestamp"] = lessonTimestamp
        // Falls back to -60 when the room has no setting, no result page config or no time.
        params["settlementTime"] = room.setting?.resultPageConfig?.time ?: -60L
        params["aocVersion"] = RoomLauncher.context.getVersionName()
        params["userId"] = Datas.getUserUuid()
        params["userUuid"] = Datas.getUserUuid()
        params["userName"] = room.user.enName
        // Template names are joined with commas, so ["a","b"] becomes "a,b"; a null list leaves
        // the value null.
        params["templateNames"] = Datas.getTemplateNames2()?.joinToString(",") { it }
        params["hqCode"] = room.hqCode
        params["judgeAvailableMethods"] = true;
        params["useAOCSound"] = true;

        return Datas.buildQueryString(RequestParams(params))
    }

    fun buildSyncParams(room: ARoom, platformUuid: String): String {
        val root: LinkedTreeMap<String, Any?> = LinkedTreeMap()
        val context: LinkedTreeMap<String, Any?> = LinkedTreeMap()

        root["channel"] = "aoc-mobile-student"
        root["business_type"] = "AOC"
        // Sent as the string "true", unlike the boolean flags in the other builders.
        root["sync"] = "true"
        root["unitUuids"] = Datas.getCourseWareUnitUuids()
        // syncSubType is added only when a courseware subtype exists.
        if (Datas.getCourseWareSubtype() != null) {
            root["syncSubType"] = Datas.getCourseWareSubtype()
        }
        root["token"] = ApiClient.token
        root["syncToken"] = room.signalingRoomAccessToken
        root["mediaPlayerType"] = "h5"

        context["platformUuid"] = platformUuid
        context["platformVersion"] = RoomLauncher.context.getVersionName()
        context["userUuid"] = Datas.getUserUuid()
        context["userId"] = Datas.getUserUuid()
        context["userName"] = room.user.enName
        context["lessonId"] = room.lessonId
        context["roomId"] = room.roomId
        // The user and lesson fields are nested under "context" as a map of their own.
        root["context"] = context

        root["action"] = "tutoring"
        root["lang"] = "zh_cn"
        // Current time in milliseconds, so builds made at different moments produce different
        // strings.
        root["d"] = System.currentTimeMillis()
        // Unlike the other builders, this flag is false in lite mode.
        root["judgeAvailableMethods"] = !AocSDK.isLite()
        root["audioType"] = 3

        return Datas.buildQueryString(RequestParams(root))
    }
}
