/*
 * Room resource that links participants, a channel and users through JSON:API relationships,
 * alongside plain timing attributes.
 */
package com.alvivel.android.aoc.model.obj

import at.rags.morpheus.annotation.Relationship
import at.rags.morpheus.annotation.Type

@Type(CRoom.TYPE)
class CRoom : ResourceObject() {
    /**
     * As lateinit, this throws UninitializedPropertyAccessException if read before it is set.
     */
    @Relationship("participants")
    lateinit var cParticipants: List<CParticipant>
    @Relationship("channel")
    lateinit var channel: CChannel
    var enableToken: Boolean = false
    var restTimeSeconds: Long = 0 // 剩余时间(s)
    var scheduledDuration: Int = 0 // 预约时长
    @Relationship("users")
    lateinit var users: List<CUser>
    var elapsedTime: String = "" // 上课时长
    /**
     * The default is 25 * 60 = 1500 seconds.
     */
    var restStartSeconds: Long = 25 * 60 // 下课休息的时长(s, 默认25min)

    companion object {
        const val TYPE = "room"
    }
}
