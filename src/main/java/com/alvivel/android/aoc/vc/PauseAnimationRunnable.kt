/*
 * Runnable that pauses the given Lottie animation view through LottieHelper when run.
 */
package com.alvivel.android.aoc.vc

import com.airbnb.lottie.LottieAnimationView
import com.alvivel.android.aoc.helper.LottieHelper

class PauseAnimationRunnable(private val view: LottieAnimationView) : Runnable {
    override fun run() {
        LottieHelper.pause(view)
    }

}
