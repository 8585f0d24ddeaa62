/*
 * Defines a chat message type (51) that pairs its text with a sender name map. create fills both,
 * and the map is carried as the message field "name".
 */
package com.alvivel.android.aoc.vm

import android.os.Parcelable

import com.avos.avoscloud.im.v2.AVIMMessageCreator
import com.avos.avoscloud.im.v2.AVIMMessageField
import com.avos.avoscloud.im.v2.AVIMMessageType
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage

@AVIMMessageType(type = 51)
class ATextMessage : AVIMTextMessage() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ATextMessage> = AVIMMessageCreator(ATextMessage::class.java)

        fun create(zhName: String, enName: String, text: String): ATextMessage {
            return ATextMessage().apply {
                // Only the keys "zhName" and "enName" are set here.
                this.name = mapOf("zhName" to zhName, "enName" to enName)
                this.text = text
            }
        }
    }

    @field:[AVIMMessageField(name = "name")]
    var name: Map<String, String> = emptyMap()
}
