/*
 * Turns incoming command JSON into an EventPayload whose commandPayload is typed by commandName.
 * fromJson reads the text twice: org.json gets the command name and the raw payload text, and Gson
 * fills the envelope fields. The payload text is then decoded a second time into the subclass that
 * the when table picks. Any parse failure, or a name with no branch (raiseHand among them), yields
 * a blank EventPayload with empty commandName, so callers test that instead of catching.
 */
package com.alvivel.android.aoc.vm

import app.util4.Logger
import com.google.gson.Gson
import org.json.JSONObject
import java.io.Serializable

class EventPayload : Serializable {
    var roomId: String = ""
    var source: String = ""
    var commandName: String = ""
    var commandVersion: Int = 1;
    var commandPayload: CommandPayload? = null

    companion object {

        /**
         * 反序列化Json数据为EventPayload对象
         *
         * @param jsonString 被序列化的Json字符串
         * @return EventPayload实例
         */
        @JvmStatic
        fun fromJson(jsonString: String): EventPayload {
            try {
                val jsonStr = JSONObject(jsonString)
                // opt gives null when the key is absent, which leads to the blank result. The
                // value stays typed Any, so a non-string name matches no branch below.
                val commandName = jsonStr.opt(EventPayload::commandName.name)
                if (commandName == null || commandName == "") return EventPayload()
                // Gson fills the envelope first. Its commandPayload is only a plain CommandPayload
                // with targetIds and targetType, and the typed one below replaces it.
                val gson = Gson()
                //筛选commandPayload对应的类型，生成对应的Json数据对象
                val eventPayload = gson.fromJson(
                    jsonString, EventPayload::class.java
                )
                // toString re-serializes the nested object to text. With no commandPayload key the
                // envelope is returned with the base payload as is.
                val payloadJson: String = jsonStr.opt("commandPayload")?.toString() ?: return eventPayload
                if (payloadJson == "") return eventPayload

                // Each branch replaces commandPayload with the subclass for that name. For
                // example, {"commandName":"mute","commandPayload":{"state":"1"}} gives a
                // MutePayload with state "1". A new command needs a constant and a branch here, or
                // it falls to else.
                when (commandName) {
                    COURSE_WARE_SHARE_TYPE -> eventPayload.commandPayload =
                        gson.fromJson(payloadJson, CourseWareShareType::class.java)
                    MUTE -> eventPayload.commandPayload =
                        gson.fromJson(payloadJson, MutePayload::class.java)

                    STAR -> eventPayload.commandPayload = gson.fromJson(
                        payloadJson,
                        StarPayload::class.java
                    )
                    ANSWER -> eventPayload.commandPayload = gson.fromJson(
                        payloadJson,
                        AnswerPayload::class.java
                    )
                    REWARD -> eventPayload.commandPayload = gson.fromJson(
                        payloadJson,
                        RewardPayload::class.java
                    )
                    INSTRUCTION -> eventPayload.commandPayload = gson.fromJson(
                        payloadJson,
                        InstructionPayload::class.java
                    )
                    ENDCLASS -> eventPayload.commandPayload = gson.fromJson(
                        payloadJson,
                        EndClassPayload::class.java
                    )
                    HOSTCHANGED -> eventPayload.commandPayload = gson.fromJson(
                        payloadJson,
                        HostChangedPayload::class.java
                    )
                    AOC_DATACOLLECTION -> eventPayload.commandPayload = gson.fromJson(
                        payloadJson,
                        AocDataCollectionPayload::class.java
                    )
                    STUDENT_OPEN_TAMIC_COURSE -> eventPayload.commandPayload = gson.fromJson(
                        payloadJson,
                        StudentOpenTamicCoursePayload::class.java
                    )
                    CONNECT_INTERACT_QUESTION -> eventPayload.commandPayload = gson.fromJson(
                        payloadJson, ConnectInteractQuestionPayload::class.java
                    )

                    INTERACT_QUESTION_MESSAGE -> eventPayload.commandPayload = gson.fromJson(
                        payloadJson, InteractQuestionMessagePayload::class.java
                    )

                    // 老师头像是否展开
                    TEACHER_AVATAR_CHANGE -> eventPayload.commandPayload = gson.fromJson(
                        payloadJson, TeacherAvatarChange::class.java
                    )

                    ROOM_USER_DETAIL -> eventPayload.commandPayload = gson.fromJson(
                        payloadJson, UserDetailPayload::class.java
                    )

                    else -> {
                        // The envelope parsed, but an unlisted name is logged with its payload
                        // text and discarded.
                        Logger.log(eventPayload, "no support commandPayload:$payloadJson")
                        return EventPayload()
                    }
                }
                return eventPayload
            } catch (ex: Exception) {
                // Malformed JSON or a field of the wrong type lands here. The caller always gets a
                // blank EventPayload, never an exception.
                ex.printStackTrace()
                Logger.logError(this, Unit.toString(), Throwable())
                return EventPayload()
            }
        }


        /**
         * Equals the default commandVersion above.
         */
        const val CMD_VERSION = 1

        // 举手状态变更
        const val RAISE_HAND = "raiseHand"

        // 房间内是否禁言指令
        const val MUTE = "mute"

        /**
         * Decoded into StarPayload.
         */
        const val STAR = "star"

        // 老师设置测验答案状态指令
        const val ANSWER = "answer"

        /**
         * Decoded into RewardPayload.
         */
        const val REWARD = "reward"

        /**
         * Decoded into InstructionPayload.
         */
        const val INSTRUCTION = "instruction"

        // 课堂结束
        const val ENDCLASS = "endClass"

        // 房主切换
        const val HOSTCHANGED = "hostChanged"

        // 客户端数据埋点指令
        const val AOC_DATACOLLECTION = "aocDataCollection"

        /**
         * Decoded into StudentOpenTamicCoursePayload.
         */
        const val STUDENT_OPEN_TAMIC_COURSE = "studentOpenTamicCourse"

        // 互动题状态变化
        const val CONNECT_INTERACT_QUESTION = "connectInteractQuestion"

        /**
         * Decoded into InteractQuestionMessagePayload, which has no own fields.
         */
        const val INTERACT_QUESTION_MESSAGE = "interactQuestionMessage"

        // 课件分享模式切换
        const val COURSE_WARE_SHARE_TYPE = "coursewareShareType"

        // 老师头像是否展开
        const val TEACHER_AVATAR_CHANGE = "teacherAvatarChange"

        /**
         * Decoded into UserDetailPayload.
         */
        const val ROOM_USER_DETAIL = "roomUserDetail"
    }
}
