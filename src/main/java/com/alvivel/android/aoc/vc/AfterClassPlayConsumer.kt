/*
 * Runs when the one-second after-class timer fires; if no teacher joined meanwhile and after-class
 * videos exist, it attaches the player and plays them.
 */
package com.alvivel.android.aoc.vc

import com.alvivel.android.aoc.AocPlayMV
import com.alvivel.android.aoc.CLSTIME
import io.reactivex.functions.Consumer

internal class AfterClassPlayConsumer(private val mv: AocPlayMV, private val vc: ScreenVC) : Consumer<Long> {
    @Throws(Exception::class)
    override fun accept(t: Long?) {
        if (!vc.teacherJoined && mv.afterUrlCount > 0) {
            vc.updateMvAttachment(true)
            mv.playMv(CLSTIME.AFTER, vc.classTimer.elapsedSeconds())
        }
    }
}
