/*
 * Payload for roomUserDetail: two learner id lists plus grouping info.
 */
package com.alvivel.android.aoc.vm

class UserDetailPayload : CommandPayload() {
    //已经上墙的学习者要同步信息
    var studentListOnTheWall: List<String>? = null

    //学习者列表
    var studentListCanPushStream: List<String>? = null

    //分组信息
    var studentsGroupInfo: StudentGroupInfo? = null
        /**
         * The private setter leaves outside code read-only access, while Gson still fills the
         * field by reflection.
         */
        private set
}
