/*
 * Records socket room events by overriding part of RoomSocketEventHandler's hooks. Each override
 * first runs the inherited handling and then passes a short label to collectEvent, which writes it
 * to the local log and sends it through AocEventLogger under one tag. Payload objects are never
 * serialised; only the event name and, for a few hooks, a scalar argument reach the log. Hooks
 * left alone here, such as onClassEnd and the wall and group updates, keep their empty inherited
 * bodies and are not logged. Because the class is open, subclasses can add behaviour and keep this
 * logging by calling super.
 */
package com.alvivel.android.aoc.socket

import app.util4.Logger
import com.alvivel.android.aoc.constant.CourseType
import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.vm.AnswerPayload
import com.alvivel.android.aoc.vm.AocDataCollectionPayload
import com.alvivel.android.aoc.vm.InstructionPayload
import com.alvivel.android.aoc.vm.MutePayload
import com.alvivel.android.aoc.vm.RewardPayload
import com.alvivel.android.aoc.vm.StarPayload

/** 打印socket的数据 */
open class LogCollectRoomSocketEventHandler : RoomSocketEventHandler() {
    companion object {
        /**
         * Used as the tag for both the local log line and the sent event.
         */
        private const val TAG = "SOCKET_EVENT"
    }

    /**
     * An empty map of extra attributes is sent, so the label string is the only content of each
     * event.
     */
    private fun collectEvent(data: String) {
        Logger.log(TAG, data)
        AocEventLogger.sendEvent(TAG, mutableMapOf(), data)
    }

    override fun onAnswer(payload: AnswerPayload) {
        // Calling super first runs the base handling before logging; every override in this class
        // keeps that same order.
        super.onAnswer(payload)
        collectEvent("onAnswer")
    }

    override fun onCollectData(payload: AocDataCollectionPayload) {
        super.onCollectData(payload)
        // This logs under its own data collection label, so it is distinguishable from avatar
        // changes in the logs.
        collectEvent("onCollectData")
    }

    override fun onConnect() {
        super.onConnect()
        collectEvent("onConnect")
    }

    override fun onConnectError() {
        super.onConnectError()
        collectEvent("onConnectError")
    }

    override fun onConnectTimeOut() {
        super.onConnectTimeOut()
        collectEvent("onConnectTimeOut")
    }

    override fun onCourseTypeState(courseType: CourseType) {
        super.onCourseTypeState(courseType)
        // Logs the enum constant's name, so a CourseType constant named X is recorded as
        // onCourseType:X.
        collectEvent("onCourseType:${courseType.name}")
    }

    override fun onDisConnect() {
        super.onDisConnect()
        collectEvent("onDisConnect")
    }

    override fun onHostChanged(teacherUuid: String) {
        super.onHostChanged(teacherUuid)
        // The teacher uuid goes into the log text unchanged.
        collectEvent("onHostChanged uid:$teacherUuid")
    }

    override fun onHostJoined(joined: Boolean) {
        super.onHostJoined(joined)
        collectEvent("onHostJoined joined:$joined")
    }

    override fun onInstruction(payload: InstructionPayload) {
        super.onInstruction(payload)
        collectEvent("onInstruction")
    }

    override fun onMute(payload: MutePayload) {
        super.onMute(payload)
        collectEvent("onMute")
    }

    override fun onReConnect() {
        super.onReConnect()
        collectEvent("onReConnect")
    }

    override fun onReConnecting() {
        super.onReConnecting()
        collectEvent("onReConnecting")

    }

    override fun onReward(payload: RewardPayload) {
        super.onReward(payload)
        collectEvent("onReward")
    }

    override fun onStar(payload: StarPayload) {
        super.onStar(payload)
        collectEvent("onStar")
    }

    override fun onTeacherAvatarChange(isExpand: Boolean) {
        super.onTeacherAvatarChange(isExpand)
        // The Boolean is appended to the label, giving onTeacherAvatarChange:true or
        // onTeacherAvatarChange:false.
        collectEvent("onTeacherAvatarChange:$isExpand")
    }
}
