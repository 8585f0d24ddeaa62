/*
 * Handles taps on the local microphone toggle. If the session's mute state forbids a change, it
 * shows a hint and a dialog. Otherwise it flips the local audio stream, reports the new state for
 * the participant and updates the tablet microphone animation.
 */
package com.alvivel.android.aoc.activity

import android.view.View

import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.helper.DeviceHelper
import com.alvivel.android.aoc.model.AocTracker
import com.alvivel.android.aoc.model.SessionData
import com.alvivel.android.aoc.view.MeMicroView
import com.alvivel.android.aoc.vm.AUserSession
import com.alvivel.android.aoc.vm.MutePayload

import io.agora.rtc.RtcEngine

import java.util.concurrent.atomic.AtomicReference

// engine and ref are accepted but not kept; the activity's own engine is used
internal class MuteToggleClickListener constructor(
    private val session: AUserSession,
    engine: RtcEngine,
    ref: AtomicReference<Int?>,
    private val activity: VideoActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The checks run in order, and each refusal returns before any audio or state change;
        // muteState 2 gets the self-mute hint.
        if (session.muteState == "2") {
            activity.showMuteHint(R.string.stu_answer_mute_hint, R.drawable.shape_stu_answer_no_mute_text_bg, R.color.stu_answer_no_mute_color)
            activity.showSelfMuteDialog(R.string.stu_answer_mute_hint)
            return
        }
        // States 4 and 5 are refused with the no-answering hint.
        if (session.muteState == "4" || session.muteState == "5") {
            activity.showMuteHint(R.string.no_allowed_answering_hint, R.drawable.shape_stu_answer_text_bg, R.color.stu_answer_no_mute_color)
            activity.showSelfAnswerDialog(R.string.no_allowed_answering_hint)
            return
        }
        // A session that is answering may not toggle mute.
        if (session.isAnswer()) {
            activity.showMuteHint(R.string.no_allowed_mute_hint, R.drawable.shape_stu_answer_text_bg, R.color.stu_answer_no_mute_color)
            activity.showSelfAnswerDialog(R.string.no_allowed_mute_hint)
            return
        }
        AocTracker.LessonRoomHolder.newEvent("Aoc", mapOf("aoc_activity" to (if (session.muteState == "1") "self_unmute" else "self_mute")))
        // Here muteState 1 means muted, so state 1 unmutes (false) and reports 0. Any other state
        // mutes (true) and reports 1.
        activity.engine.muteLocalAudioStream(session.muteState != "1")
        SessionData.UserSession.updateMuteState(activity.room.roomId, MutePayload().apply {
            targetType = "participant"
            // Falls back to id "0" when the user has no participant.
            targetIds = listOf(activity.room.user.participant?.id ?: "0")
            if (session.muteState == "1") {
                state = "0"
                if (DeviceHelper.isTablet(activity)) {
                    activity.findViewById<MeMicroView>(R.id.microphoneViewContainer).setSpeakingActive(true)
                }
            } else {
                state = "1"
                if (DeviceHelper.isTablet(activity)) {
                    activity.findViewById<MeMicroView>(R.id.microphoneViewContainer).stopAnimations()
                }
            }
        })
    }

}
