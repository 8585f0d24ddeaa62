/*
 * Switches an MV player's volume between full and silent while the mute button is visible. It also
 * swaps the button icon for the tablet or phone layout.
 */
package com.alvivel.android.aoc.activity

import android.view.View
import android.widget.ImageView

import com.alvivel.android.aoc.AocPlayMV
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.helper.DeviceHelper

internal class MvMuteClickListener constructor(
    private val mv: AocPlayMV,
    private val activity: VideoActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val mvMuteButton = activity.findViewById<ImageView>(R.id.muteMVButton)
        // Clicks are ignored while the mute button isn't visible.
        if (mvMuteButton.visibility == View.VISIBLE) {
            try {
                mv.mediaPlayer?.apply {
                    val volume = mv.volume
                    // Only exactly 1f counts as audible: volume 1 becomes 0, and any other value,
                    // such as 0.5, becomes 1.
                    val newVolume = if (volume == 1f) 0.0f else 1.0f
                    setVolume(newVolume, newVolume)
                    mv.volume = newVolume
                    if (DeviceHelper.isTablet(activity)) {
                        activity.findViewById<ImageView>(R.id.muteMVButton).setImageResource(if (newVolume == 0.0f) R.drawable.btn_mv_mute else R.drawable.btn_mv_voice)
                    } else {
                        activity.findViewById<ImageView>(R.id.muteMVButton).setImageResource(if (newVolume == 0.0f) R.drawable.btn_mv_mute_phone else R.drawable.btn_mv_voice_phone)
                    }
                }
            } catch (e: IllegalStateException) {
                // This is reached when setVolume throws, so mv.volume and the icon keep their
                // previous values.
                e.printStackTrace()
            }
        }
    }

}
