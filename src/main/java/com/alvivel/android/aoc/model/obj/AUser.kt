/*
 * Holds one classroom participant (student, teacher or screen) built from a Participants record by
 * the companion factories. Each factory copies the record's id, deletion flag, stream name and,
 * for people, answer, mute and star attributes into a new CParticipant. It then passes that to the
 * matching secondary constructor, which fills names, video profile and type code 1, 2 or 3,
 * matching the companion constants.
 */
package com.alvivel.android.aoc.model.obj

import java.io.Serializable

/**
 *
 * @property sessionId String
 * @property zhName String
 * @property enName String
 * @property videoProfile Int
 * @property type Int
 * @property participant CParticipant?
 * @property uuid String
 * @property cModel CUser?
 * @constructor
 */
data class AUser(
    // sessionId
    val sessionId: String,
    // 中文名
    val zhName: String,
    // 英文名
    val enName: String,
    // 视频 media profile
    val videoProfile: Int,
    // 角色类型， 学生，老师，屏幕
    val type: Int,
    // participate 信息
    val participant: CParticipant?,
    // uuid
    val uuid: String,
    // 学生或老师的原始模型, 学生是 CStudent 老师是 CTeacher, 屏幕是 null
    val cModel: CUser?
) : Serializable {

    companion object {
        const val student = 1
        const val teacher = 2
        const val screen = 3

        /**
         * isAnswer is true only for the exact string "true". A missing attribute block gives
         * false, and "0" for both mute state and star amount.
         */
        fun newAUser(cStudent: CStudent, p: Participants, vendorType: String): AUser {
            val participant = CParticipant().apply {
                id = p.participantId
                deleted = p.deleted
                isAnswer = p.participantAttribute?.isAnswer == "true"
                muteState = p.participantAttribute?.mute_state ?: "0"
                starAmount = p.participantAttribute?.starAmount ?: "0"
                streamAlias = p.streamName
            }

            return AUser(p.userId, cStudent, participant)

        }

        /**
         * Screens carry no answer, mute or star attributes; only id, deletion flag and stream name
         * are copied.
         */
        fun newScreen(p: Participants, videoProfile: Int, vendorType: String): AUser {
            val participant = CParticipant().apply {
                id = p.participantId
                deleted = p.deleted
                streamAlias = p.streamName
            }
            return AUser(p.userId, videoProfile, participant)
        }

        fun newTeacher(teacher: CTeacher, p: Participants, vendorType: String): AUser {
            val participant = CParticipant().apply {
                id = p.participantId
                deleted = p.deleted
                isAnswer = p.participantAttribute?.isAnswer == "true"
                muteState = p.participantAttribute?.mute_state ?: "0"
                starAmount = p.participantAttribute?.starAmount ?: "0"
                streamAlias = p.streamName
            }
            return AUser(p.userId, teacher, participant)
        }
    }

    /**
     * Null names become empty strings, and a null video profile defaults to 13.
     */
    constructor(sessionId: String, t: CStudent, p: CParticipant?) : this(
        sessionId,
        t.chineseName ?: "",
        t.englishName ?: "",
        t.videoProfile ?: 13,
        1,
        p,
        t.uuid,
        t
    )

    /**
     * Screens get the fixed name "Screen" in both languages, an empty uuid and no cModel.
     */
    constructor(
        screenId: String,
        videoProfile: Int,
        p: CParticipant?
    ) : this(screenId, "Screen", "Screen", videoProfile, 3, p, "", null)

    /**
     * The teacher's fullName fills both the Chinese and the English name.
     */
    constructor(sessionId: String, t: CTeacher, p: CParticipant?) : this(
        sessionId,
        t.fullName ?: "",
        t.fullName ?: "",
        t.videoProfile ?: 13,
        2,
        p,
        t.uuid,
        t
    )


}
