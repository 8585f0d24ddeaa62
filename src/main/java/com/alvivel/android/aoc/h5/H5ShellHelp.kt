/*
 * Builds the encoded parameter strings handed to H5 pages for a room, in room, observer, game and
 * platform variants. Each method fills an insertion-ordered LinkedTreeMap from the ARoom,
 * AocManager's JWT token and environment, device info and the shared Datas singleton. It then
 * wraps the map in RequestParams and returns Datas.instance.encode of it. The object keeps no
 * state of its own, so the methods can be called in any order, but their output reflects whatever
 * Datas and AocManager hold at call time.
 */
package com.alvivel.android.aoc.h5

import com.alvivel.aoc.sdk.AocSDK
import com.alvivel.android.aoc.AocEnvironment
import com.alvivel.android.aoc.util.VersionUtils
import com.alvivel.android.aoc.model.API
import com.alvivel.android.aoc.model.AocManager
import com.alvivel.android.aoc.model.Datas
import com.alvivel.android.aoc.model.RequestParams
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.model.obj.AUser
import com.google.gson.internal.LinkedTreeMap

object H5ShellHelp {

    /**
     * participantId is null when the room user has no participant, and judgeAvailableMethods and
     * useAOCSound are always true in this variant.
     */
    fun generateRoomParams(room: ARoom): String {
        val users = mutableListOf<AUser>()
        users.add(room.user)
        users.addAll(room.others.filterNot { it.sessionId == "-999999" })

        val map = LinkedTreeMap<String, Any?>()
        map["role"] = "student"
        map["participantId"] = room.user.participant?.id
        map["signalingRoomAccessToken"] = room.signalingRoomAccessToken
        map["jwtToken"] = AocManager.instance.getJwtToken()
        map["deviceId"] = AocEnvironment.deviceInfo.deviceId
        map["uuid"] = room.vendorUuid
        map["lessonId"] = room.lessonId
        map["judgeAvailableMethods"] = true
        map["useAOCSound"] = true
        map["aocSigRoomId"] = room.signalingRoomId
        val params = RequestParams(map)

        return Datas.instance.encode(params)
    }

    /**
     * Observer parameters carry only the signaling token, isHost and active both fixed to false,
     * and the CDraw URL built for the current environment.
     */
    fun generateObserverParams(room: ARoom): String {
        val map = LinkedTreeMap<String, Any?>()
        map["token"] = room.signalingRoomAccessToken
        map["isHost"] = false
        map["active"] = false
        map["url"] = API.CDraw.buildUrl(AocManager.instance.getEnv())
        val params = RequestParams(map)
        return Datas.instance.encode(params)
    }

    /**
     * Adds user identity and courseware data from Datas to the student keys; lessionTimestamp is
     * passed through unchanged from the caller.
     */
    fun generateRoomGameParams(room: ARoom, lessonTimestamp: Long): String {
        val map = LinkedTreeMap<String, Any?>()
        map["role"] = "student"
        map["participantId"] = room.user.participant?.id
        map["signalingRoomAccessToken"] = room.signalingRoomAccessToken
        map["jwtToken"] = AocManager.instance.getJwtToken()
        map["roomUuid"] = room.roomId
        map["coursewareUnitUuids"] = Datas.instance.unitUuids
        map["deviceId"] = AocEnvironment.deviceInfo.deviceId
        map["lessonId"] = room.lessonId
        map["lessionTimestamp"] = lessonTimestamp
        // Falls back to -60 when the room setting, its resultPageConfig or the time is null.
        map["settlementTime"] = room.setting?.resultPageConfig?.time ?: -60L
        map["aocVersion"] = VersionUtils.formatVersion(AocEnvironment.deviceInfo.version)
        map["userId"] = Datas.instance.userId
        map["userUuid"] = Datas.instance.userUuid
        map["userName"] = Datas.instance.userName
        // Joins template names with commas, so ["a","b"] gives "a,b"; a null list stays null.
        map["templateNames"] = Datas.instance.templateNames?.joinToString(",") { it }
        map["hqCode"] = room.hqCode
        map["judgeAvailableMethods"] = true
        map["useAOCSound"] = true
        val params = RequestParams(map)

        return Datas.instance.encode(params)
    }

    /**
     * The map is typed to non-null values, so every value put here must be present; user, lesson
     * and room identity go into a nested map stored under "context".
     */
    fun generatePlatformParams(room: ARoom, platformUuid: String): String {
        val params = LinkedTreeMap<String, Any>()
        val context = LinkedTreeMap<String, Any>()
        params["channel"] = "aoc-mobile-student"
        params["business_type"] = "AOC"
        params["sync"] = "true"
        params["unitUuids"] = Datas.instance.unitUuids
        // syncSubType is added only when present, since the map takes no null values.
        if (Datas.instance.syncSubType != null) {
            params["syncSubType"] = Datas.instance.syncSubType!!
        }
        params["token"] = AocManager.instance.getJwtToken()
        params["syncToken"] = room.signalingRoomAccessToken
        params["mediaPlayerType"] = "h5"


        context["platformUuid"] = platformUuid
        context["platformVersion"] = VersionUtils.formatVersion(AocEnvironment.deviceInfo.version)
        context["userUuid"] = Datas.instance.userUuid
        context["userId"] = Datas.instance.userId
        context["userName"] = Datas.instance.userName
        context["lessonId"] = room.lessonId
        context["roomId"] = room.roomId

        params["context"] = context
        params["action"] = "tutoring"
        params["lang"] = "zh_cn"
        // Current time in milliseconds, so two calls never encode to the same string unless made
        // in the same millisecond.
        params["d"] = System.currentTimeMillis()
        // The inverse of AocSDK.isLite(), unlike the other builders, where this flag is always
        // true.
        params["judgeAvailableMethods"] = !AocSDK.isLite()
        params["audioType"] = 3

        return Datas.instance.encode(RequestParams(params))
    }
}
