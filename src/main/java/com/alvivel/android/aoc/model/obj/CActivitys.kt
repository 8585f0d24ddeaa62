/*
 * Turns a CActivity into the JSON body of a user activity report. data() builds the envelope and
 * fills it from name(), type() and value(), which each map the concrete subtype to one wire field.
 * A new subtype therefore needs a branch in all three. The occurrence time is taken when data()
 * runs, not from the activity.
 */
package com.alvivel.android.aoc.model.obj

import util.DateFormatter

import java.util.Date

import org.json.JSONObject

/**
 * With a ROOM_JOIN_CHANNEL and a null roomId, attributes holds occurrenceTime, activity
 * {"name":"JOIN_CHANNEL","activityType":"ROOM"} and activityValue, and has no roomUuid key.
 */
fun CActivity.data(roomId: String?): JSONObject {
    return JSONObject().also {
        it.put("type", "userActivity")
        it.put(
            "attributes", JSONObject().also {
                // JSONObject.put returns the same object, so attributes is this inner object and
                // the later puts add to it, not to the outer one.
                val attributes = it.put("occurrenceTime", DateFormatter.format(Date()))

                val activity = JSONObject().also {
                    it.put("name", name())
                    it.put("activityType", type())
                }
                attributes.put("activity", activity)
                attributes.put("activityValue", value())
                roomId?.let {
                    attributes.put("roomUuid", roomId)
                }
            })
    }
}

fun CActivity.type() = when (this) {
    is ROOM_JOIN_CHANNEL,
    is ROOM_LEAVE_CHANNEL,
    is ROOM_AUDIO_STATUS -> "ROOM"
    is SYSTEM_CPU_USAGE,
    is SYSTEM_FREE_MEMORY,
    is SYSTEM_HEART_BEAT -> "SYSTEM"

    is USER_OPEN_APP,
    is USER_CLOSE_APP,
    is USER_SWITCH_NETWORK -> "USER"

    is DEVICE_IP,
    is DEVICE_TYPE,
    is DEVICE_OS,
    is DEVICE_MODEL,
    is DEVICE_NETWORK -> "DEVICE"
}

/**
 * Join, leave, heartbeat, open and close subtypes are formatted through DateFormatter; the rest
 * return their value unchanged.
 */
fun CActivity.value(): Any = when (this) {
    is ROOM_JOIN_CHANNEL -> DateFormatter.format(value)
    is ROOM_LEAVE_CHANNEL -> DateFormatter.format(value)
    is ROOM_AUDIO_STATUS -> value
    is SYSTEM_CPU_USAGE -> value
    is SYSTEM_FREE_MEMORY -> value
    is SYSTEM_HEART_BEAT -> DateFormatter.format(value)
    is USER_OPEN_APP -> DateFormatter.format(value)
    is USER_CLOSE_APP -> DateFormatter.format(value)
    is USER_SWITCH_NETWORK -> value
    is DEVICE_IP -> value
    is DEVICE_TYPE -> value
    is DEVICE_OS -> value
    is DEVICE_MODEL -> value
    is DEVICE_NETWORK -> value
}

fun CActivity.name(): String {
    return when (this) {
        is ROOM_JOIN_CHANNEL -> "JOIN_CHANNEL"
        is ROOM_LEAVE_CHANNEL -> "LEAVE_CHANNEL"
        is ROOM_AUDIO_STATUS -> "AUDIO_STATUS"
        is SYSTEM_CPU_USAGE -> "CPU_USAGE"
        is SYSTEM_FREE_MEMORY -> "FREE_MEMORY"
        is SYSTEM_HEART_BEAT -> "HEART_BEAT"
        is USER_OPEN_APP -> "OPEN_APP"
        is USER_CLOSE_APP -> "CLOSE_APP"
        is USER_SWITCH_NETWORK -> "SWITCH_NETWORK"
        is DEVICE_IP -> "IP"
        is DEVICE_TYPE -> "DEVICE_TYPE"
        is DEVICE_OS -> "DEVICE_OS"
        is DEVICE_MODEL -> "DEVICE_MODEL"
        is DEVICE_NETWORK -> "DEVICE_NETWORK"
    }
}
