package com.alvivel.android.aoc.model.obj

import java.io.Serializable

/**
 * 房间信息
 * @property authInfo AuthInfo?
 * @property videoToken String
 * @property resolution CRoomResolution?
 * @property options LessonOptions?
 * @property setting CSetting?
 * @property lessonId String
 * @property roomId String
 * @property channelId String
 * @property usersProfile List<CUserProfile>?
 * @property vendorUuid String?
 * @property hqCode String?
 * @property schoolCode String?
 * @property vendor CVendor?
 * @property signalingRoomId String
 * @property signalingRoomAccessToken String
 * @property user AUser
 * @property others List<AUser>
 * @property screen AUser
 * @property teacher AUser
 * @constructor
 */
data class ARoom(
    val lessonId: String,
    val roomId: String,
    val channelId: String,
) : Serializable {
    var authInfo: AuthInfo? = null
    var videoToken = ""
    var resolution: CRoomResolution? = null
    var options: LessonOptions? = null
    var setting: CSetting? = null
    var usersProfile: List<CUserProfile>? = null
    var vendorUuid: String? = ""
    var hqCode: String? = ""
    var schoolCode: String? = ""
    var vendor: CVendor? = null
    var signalingRoomId = ""
    var signalingRoomAccessToken = ""
    lateinit var user: AUser
    var others: MutableList<AUser> = ArrayList()
    lateinit var screen: AUser
    lateinit var teacher: AUser

    fun enablePublishConfig(): Boolean {
        // A missing push limit counts as unlimited, so this then returns false.
        val studentPushCount = setting?.studentPushConfig?.studentMaxPushCount ?: Int.MAX_VALUE
        // +1 我自己
        val currentStudentCount = others.size + 1
        // 超过 教室配置 的限制
        return (studentPushCount < currentStudentCount)
    }

    /**
     * Identity is lessonId, roomId and channelId only; mutable fields are left out so equals and
     * hashCode stay stable in hashed collections.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ARoom) return false

        if (lessonId != other.lessonId) return false
        if (roomId != other.roomId) return false
        if (channelId != other.channelId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lessonId.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + channelId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ARoom(lessonId=$lessonId, roomId=$roomId, channelId=$channelId)"
    }

    /**
     * Returns the first profile whose participantId equals the argument; a null argument matches
     * only profiles with a null id.
     */
    fun getUserProfile(participantId: Int?): CUserProfile? {
        usersProfile?.let { list ->
            for (p in list) {
                if (p.participantId == participantId) {
                    return p
                }
            }
        }
        return null
    }

    /**
     * Returns the logo URL of the vendor matching vendorUuid only when its ad rule has
     * showInnerRoom set to true; otherwise returns "".
     */
    fun loadInnerLogo(): String {
        val showRectangleAd = this.vendor?.takeIf { it.vendors.isNotEmpty() }?.let { ds ->
            var cVendorDetail = ds.vendors.filter {
                it.uuid == vendorUuid
            }
            if (cVendorDetail.isNotEmpty()) {
                cVendorDetail[0]
            } else {
                null
            }
        }?.let { v ->
            v.rectangleLogoUrl to v.adRule?.showInnerRoom
        } ?: return ""
        return showRectangleAd.run {
            if (second == true) {
                first
            } else {
                null
            }
        } ?: ""
    }

    /**
     * Reading the lateinit fields before assignment throws, so callers check these first.
     */
    fun teacherIsInitialized(): Boolean {
        return this::teacher.isInitialized
    }

    fun userIsInitialized(): Boolean {
        return this::user.isInitialized
    }
}
