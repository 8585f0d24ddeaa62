/*
 * Keeps session fields in a process-wide singleton and stamps them onto each analytics event it
 * sends through EventTracker. Every logging call ends in sendEvent, which adds the common fields,
 * attaches an optional tag and sends. Until setSessionInfo runs, each common field goes out as an
 * empty string.
 */
package com.alvivel.android.aoc.model

import com.alvivel.aoc.sdk.AocSDK
import tracking.EventTracker

object AocEventLogger {
    private var userUuid = ""
    private var agoraId = ""
    private var studentName = ""
    var roomId: String = ""
        private set
    var lessonId: String = ""
        private set
    private var sessionId = ""


    fun logEvent(tag: String?, eventName: String = "Aoc_Log") {
        // A fresh map per call, since sendEvent writes the common fields into it.
        sendEvent(eventName, mutableMapOf(), tag)
    }

    /**
     * Sends the given fields with the common ones; null values are left out.
     */
    fun logEvent(eventName: String, extended: Map<String, Any?>) {
        val params = mutableMapOf<String, Any>()
        // Nulls are dropped to fit the non-null map; {a=1, b=null} sends only a plus the common
        // fields.
        extended.forEach { (key, value) -> if (value != null) params[key] = value }
        sendEvent(eventName, params, null)
    }

    fun logMessage(message: String?) {
        logEvent(message)
    }

    fun logEventWithExtras(eventName: String, extended: MutableMap<String, Any>) {
        // The caller's map is written in place, and any aoc_ key it already held is overwritten.
        sendEvent(eventName, extended, null)
    }

    fun sendEvent(eventName: String, extended: MutableMap<String, Any>, tag: String?) {
        appendCommonFields(extended)
        val eventBuilder = EventTracker.getInstance()
            .event(eventName)
            .withParams(extended)

        if (!tag.isNullOrEmpty()) {
            eventBuilder.withTag(tag)
        }
        // Passes false when the SDK init params are in lite mode, true otherwise.
        eventBuilder.send(!AocSDK.getInstance().initParams.lite)
    }

    fun setSessionInfo(
        userUUID: String,
        roomId: String,
        lessonId: String,
        agoraId: String,
        studentName: String,
        sessionId: String,
    ) {
        this.userUuid = userUUID
        this.roomId = roomId
        this.lessonId = lessonId
        this.agoraId = agoraId
        this.studentName = studentName
        this.sessionId = sessionId
    }

    private fun appendCommonFields(map: MutableMap<String, Any>): MutableMap<String, Any> {
        map["aoc_sessionId"] = sessionId
        map["aoc_userUuid"] = userUuid
        map["aoc_roomId"] = roomId
        map["aoc_lessonId"] = lessonId
        map["aoc_agoraId"] = agoraId
        map["aoc_studentName"] = studentName
        map["aoc_versionName"] = "4.0.0.0"
        return map
    }
}
