/*
 * Runs on the UI thread to apply a room's courseware share type. It maps the numeric type to a
 * CourseType and mutes or unmutes the remote screen stream. In multi-client sync mode it may also
 * push show requests for the teacher and screen streams.
 */
package com.alvivel.android.aoc.activity

import com.alvivel.android.aoc.constant.CourseType
import com.alvivel.android.aoc.model.SessionData

internal class CourseTypeUpdater constructor(
    private val shareType: Int,
    private val roomAttrListener: RoomAttributesAckListener
) : Runnable {

    override fun run() {
        val activity = roomAttrListener.joinRoomListener.connectedRunnable.listener.activity
        // For example, shareType 1 gives SCREEN_SHARE, 2 gives MULTI_CLIENT_SYNC, and any other
        // value, such as 0, gives UNKNOW.
        activity.courseType = when (shareType) {
            1 -> CourseType.SCREEN_SHARE
            2 -> CourseType.MULTI_CLIENT_SYNC
            else -> CourseType.UNKNOW
        }
        val muteScreen = activity.courseType == CourseType.MULTI_CLIENT_SYNC
        // The screen stream is muted only in MULTI_CLIENT_SYNC, and any other type unmutes it.
        activity.engine.muteRemoteVideoStream(activity.room.screen.sessionId, muteScreen)
        if (muteScreen) {
            val session = activity.sessions[activity.room.teacher.sessionId]
            if (session?.isOnline() == true) {
                val webViewHandler = activity.webViewHandler
                if (webViewHandler != null) {
                    // Both show requests are pushed only if the teacher stream isn't shown yet,
                    // the activity isn't stopped, class time is positive and the user session is
                    // active.
                    if (!webViewHandler.isStreamShown(activity.teacherStreamUid)
                        && !activity.isStopped && activity.classTime > 0 && SessionData.UserSession.isActive()
                    ) {
                        activity.pairSubject.onNext((activity.teacherStreamUid to (true)))
                        activity.pairSubject.onNext((activity.screenStreamUid to (true)))
                    }
                }
            }
        }
    }

}
