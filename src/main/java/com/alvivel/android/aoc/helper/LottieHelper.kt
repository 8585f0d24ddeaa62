package com.alvivel.android.aoc.helper

import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * Shows, plays, pauses and hides the classroom's animation views. A view that is not a
 * LottieAnimationView (a plain text badge) is only shown or hidden.
 */
object LottieHelper {

    @JvmStatic
    fun play(view: View) {
        view.visibility = View.VISIBLE
        if (view is LottieAnimationView) {
            view.playAnimation()
        }
    }

    @JvmStatic
    fun pause(view: View) {
        if (view is LottieAnimationView) {
            view.pauseAnimation()
        }
    }

    @JvmStatic
    fun stop(view: View) {
        if (view is LottieAnimationView) {
            view.cancelAnimation()
            view.progress = 0f
        }
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) = play(view)

    @JvmStatic
    fun hide(view: View) = stop(view)
}
