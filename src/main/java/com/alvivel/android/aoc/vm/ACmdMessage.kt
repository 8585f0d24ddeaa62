/*
 * Defines a chat message type (52) that carries a mute or unmute command for listed user ids. The
 * command name lives in the cmdId field, and the targets sit in a JSON body held in text, as a
 * toList array plus an isBySelf flag. create writes that body, and toId, toIds and isBySelf parse
 * it back from text on every read.
 */
package com.alvivel.android.aoc.vm

import android.os.Parcelable

import com.avos.avoscloud.im.v2.AVIMMessageCreator
import com.avos.avoscloud.im.v2.AVIMMessageField
import com.avos.avoscloud.im.v2.AVIMMessageType
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Type 51 is already used by ATextMessage, so this number keeps the two kinds apart.
 */
@AVIMMessageType(type = 52)
class ACmdMessage : AVIMTextMessage() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ACmdMessage> = AVIMMessageCreator(ACmdMessage::class.java)

        /**
         * For example, create("u1", true) gives cmdId "mute" and text
         * {"toList":["u1"],"isBySelf":true}.
         */
        fun create(toId: String, mute: Boolean): ACmdMessage {
            return ACmdMessage().apply {
                cmdId = if (mute) "mute" else "unmute"
                text = JSONObject().apply {
                    put("toList", JSONArray(arrayOf(toId)))
                    put("isBySelf", true)
                }.toString()
            }
        }
    }

    @field:[AVIMMessageField(name = "cmdId")]
    var cmdId: String = ""

    /**
     * Yields null when text is not JSON, has no toList, or toList is empty, because get(0) then
     * throws JSONException.
     */
    val toId: String?
        get() {
            return try {
                JSONObject(text).optJSONArray("toList")?.get(0) as String?
            } catch (e: JSONException) {
                null
            }
        }

    // On a parse error while reading the entries, the ids read so far are returned
    val toIds: Array<String?>?
        get() {
            val toList: JSONArray
            val ids: Array<String?>
            try {
                // A missing toList returns null, while an empty one yields an empty array.
                toList = JSONObject(text).optJSONArray("toList") ?: return null
                ids = arrayOfNulls(toList.length())
            } catch (e: JSONException) {
                return null
            }
            try {
                for (i in 0 until ids.size) {
                    ids[i] = toList[i] as String
                }
            } catch (e: JSONException) {
            }
            return ids
        }

    /**
     * The getter reads isBySelf from text on each access and gives false if the key is absent or
     * text is not JSON.
     */
    var isBySelf: Boolean = false
        get() {
            return try {
                JSONObject(text).optBoolean("isBySelf")
            } catch (e: JSONException) {
                false
            }
        }
        set(value) { field = value }
}
