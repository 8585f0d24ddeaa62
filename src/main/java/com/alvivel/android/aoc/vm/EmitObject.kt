/*
 * Builds outgoing command JSON. toJson wraps a payload in the same envelope that EventPayload
 * reads: room id, source android, command name and version "1". generateMVPayload builds a small
 * type/url/pid payload to pass into it, and MV_PLAY_STATUS holds a command name.
 */
package com.alvivel.android.aoc.vm

import com.google.gson.internal.LinkedTreeMap
import org.json.JSONObject

class EmitObject {
    companion object {

        @JvmStatic
        fun toJson(
            cmdName: String,
            roomId: String,
            commandPayload: JSONObject
        ): JSONObject {
            val map = LinkedTreeMap<String, Any>()
            map["roomId"] = roomId
            map["source"] = "android"
            map["commandName"] = cmdName
            map["commandVersion"] = "1"
            map["commandPayload"] = commandPayload
            return JSONObject(map as Map<*, *>)
        }

        fun generateMVPayload(type: String, url: String, pid: String): JSONObject {
            return JSONObject().apply {
                put("type", type)
                put("url", url)
                put("pid", pid)
            }
        }

        const val MV_PLAY_STATUS = "recordMvPlayStatuts"
    }
}
