package com.alvivel.android.aoc.helper

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.alvivel.android.aoc.R

/**
 * Device class and tile animations of the classroom. A pad (the is_pad resource switch, as the
 * app's CommonUtil reads it) shows the student list; a phone uses the simple layout, where the
 * tiles themselves show the answering and speaking animations.
 */
object AocHelper {

    @JvmStatic
    fun isPad(context: Context): Boolean = context.resources.getBoolean(R.bool.is_pad)

    @JvmStatic
    fun isTablet(context: Context): Boolean = isPad(context)

    @JvmStatic
    fun isSimpleLayout(context: Context): Boolean = !isPad(context)

    /** Plays the tile animation, or stops and hides it. */
    @JvmStatic
    fun playAnimation(view: LottieAnimationView, play: Boolean) {
        if (play) LottieHelper.play(view) else LottieHelper.stop(view)
    }
}
