/*
 * On each timer tick, it acts if inUrlCount is positive, the session is offline and the activity
 * isn't stopped. It then shows the video view and plays the IN phase from the current class time.
 */
package com.alvivel.android.aoc.activity

import com.alvivel.android.aoc.AocPlayMV
import com.alvivel.android.aoc.CLSTIME
import com.alvivel.android.aoc.vm.AUserSession

import io.reactivex.functions.Consumer

internal class OnlineStateTimerConsumer constructor(
    private val session: AUserSession?,
    private val mv: AocPlayMV,
    private val activity: VideoActivity
) : Consumer<Long> {

    override fun accept(t: Long) {
        if (mv.inUrlCount > 0 && !session?.isOnline!! && !activity.isStopped) {
            activity.displayVideoView(true)
            mv.playPhase(CLSTIME.IN, activity.classTime)
        }
    }

}
