/*
 * Parses the getRoomAttributes reply and applies each known attribute to the activity: teacher
 * avatar expansion, courseware share type and host change. UI work is posted to the UI thread
 * through small runnables that reach the activity through the listener chain. A joinRoom tracking
 * event is recorded at the end.
 */
package com.alvivel.android.aoc.activity

import android.util.Log

import com.alvivel.android.aoc.model.AocTracker
import com.google.gson.JsonParser

import io.socket.client.Ack

internal class RoomAttributesAckListener constructor(
    val joinRoomListener: JoinRoomAckListener
) : Ack {

    override fun call(vararg args: Any) {
        // An empty reply is dropped without logging or tracking.
        if (args.isEmpty()) {
            return
        }
        val roomAttrStr = args[0].toString()
        app.util4.Logger.log(joinRoomListener.connectedRunnable.listener.activity, "getRoomAttributes:$roomAttrStr")
        // The first argument is parsed as JSON whose roomAttributes array holds objects with
        // string key and value. For the first two keys handled below, value is itself JSON text.
        val roomAttrJson = JsonParser().parse(roomAttrStr).asJsonObject
        val jsonArray = roomAttrJson.getAsJsonArray("roomAttributes")
        if (jsonArray != null) {
            for (each in jsonArray) {
                val item = each.asJsonObject
                val key = item.get("key").asString
                val value = item.get("value").asString
                // Keys not listed here are skipped.
                when (key) {
                    "teacherAvatarChange" -> {
                        val jsonObject = JsonParser().parse(value)
                        val objectData = jsonObject.asJsonObject
                        if (objectData.has("isExpand")) {
                            val isExpandElement = objectData.get("isExpand")
                            val isExpand = isExpandElement.asBoolean
                            val roomActivity = joinRoomListener.connectedRunnable.listener.activity
                            // Only a change in isExpand triggers work: true refreshes the room and
                            // false restores the teacher item. The flag is set before posting, so
                            // a repeated equal value is skipped.
                            if (roomActivity.expandTeacher != isExpand) {
                                roomActivity.expandTeacher = isExpand
                                if (isExpand) {
                                    roomActivity.runOnUiThread(RoomRefreshRunnable(this))
                                } else {
                                    roomActivity.runOnUiThread(TeacherItemRecoverRunnable(this))
                                }
                            }
                        }
                    }
                    "coursewareShareType" -> {
                        val jsonObject = JsonParser().parse(value)
                        val objectData = jsonObject.asJsonObject
                        if (objectData.has("shareType")) {
                            val shareTypeElement = objectData.get("shareType")
                            joinRoomListener.connectedRunnable.listener.activity.runOnUiThread(CourseTypeUpdater(shareTypeElement.asInt, this))
                        }
                    }
                    "hostChanged" -> {
                        // A host uuid that differs from the known teacher uuid pushes 0 to
                        // hostSubject; an equal uuid does nothing.
                        if (value != null && !value.equals(joinRoomListener.connectedRunnable.listener.activity.room.teacher.uuid)) {
                            joinRoomListener.connectedRunnable.listener.activity.hostSubject.onNext(0)
                        }
                    }
                }
            }
        }
        // Logging and tracking run whether or not roomAttributes was present.
        Log.e("roomAttr", " getRoomAttributes ack: ${args[0]}")
        AocTracker.LessonRoomHolder.newEvent("Aoc", mapOf("aoc_activity" to "joinRoom"), args[0].toString())
    }
}
