/*
 * Defines the socket room callbacks as open methods with empty bodies, so a listener overrides
 * only the events it needs and every other event is ignored. The class holds no state and
 * dispatches nothing itself. LogCollectRoomSocketEventHandler is one subclass, which adds logging
 * to a subset of these hooks.
 */
package com.alvivel.android.aoc.socket

import com.alvivel.android.aoc.constant.CourseType
import com.alvivel.android.aoc.socket.model.Position
import com.alvivel.android.aoc.vm.AnswerPayload
import com.alvivel.android.aoc.vm.AocDataCollectionPayload
import com.alvivel.android.aoc.vm.GroupDetail
import com.alvivel.android.aoc.vm.InstructionPayload
import com.alvivel.android.aoc.vm.MutePayload
import com.alvivel.android.aoc.vm.RewardPayload
import com.alvivel.android.aoc.vm.StarPayload

/**
 * 用来监听socket消息
 */
abstract class RoomSocketEventHandler {

    open fun onAnswer(payload: AnswerPayload) {
    }

    open fun onClassEnd() {
    }

    open fun onStar(payload: StarPayload) {
    }

    open fun onReward(payload: RewardPayload) {
    }

    open fun onTeacherAvatarChange(isExpand: Boolean) {
    }

    open fun onMute(payload: MutePayload) {
    }

    open fun onHostJoined(joined: Boolean) {
    }

    open fun onHostChanged(teacherUuid: String) {
    }

    open fun onInstruction(payload: InstructionPayload) {
    }

    open fun onCollectData(payload: AocDataCollectionPayload) {
    }

    /**
     * 课程类型变化
     */
    open fun onCourseTypeState(courseType: CourseType) {
    }

    /**
     * Both lists are nullable, so an override must handle a null groupDetail and a null
     * withoutGroup each on its own.
     */
    open fun onStarGroupInfoUpdate(groupDetail: List<GroupDetail>?, withoutGroup: List<String>?) {
    }

    open fun onDurationGroupInfoUpdate(groupDetail: List<GroupDetail>?) {
    }

    open fun onConnect() {
    }

    open fun onConnectError() {
    }

    open fun onConnectTimeOut() {
    }

    open fun onDisConnect() {
    }

    open fun onReConnect() {
    }

    open fun onReConnecting() {
    }

    open fun onDownWall(pid: String) {

    }

    /**
     * Unlike onDownWall, this hook passes a Position along with the pid.
     */
    open fun onWallUserUpdate(pid: String, position: Position) {

    }

    open fun onUserWallUpdate() {

    }

    /**
     * This list and the one in onEnableStreamUserUpdate are nullable, so overrides must treat null
     * apart from an empty list.
     */
    open fun onActiveUserUpdate(activeList: List<String>?) {

    }

    open fun onEnableStreamUserUpdate(enableList: List<String>?) {
    }

    open fun onSourceDataDispatched(sourceData: String) {
    }
}
