/*
 * Maps a parsed danmu to a renderer that adds a small star image to its window and later takes it
 * out again. create checks draw before animation, so a danmu with both set to "star" gets the
 * static star. StarRenderer adds the view with the caller's layout params. RemoveWhenDone detaches
 * the animated star when its animation ends.
 */
package danmaku

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.model.danmu.DanMu

/**
 * Picks how a danmu is drawn: a star ("draw": "star") shows for a moment, a star animation
 * ("animation": "star") grows and fades out. Other danmu have nothing to draw and give null.
 */
object DanMuRendererFactory {
    /**
     * How long a static star stays in its window before it is removed.
     */
    private const val STAR_SHOW_MILLIS = 1500L
    private const val STAR_ANIMATION_MILLIS = 1000L

    fun create(context: Context, danMu: DanMu): DanMuRenderer? {
        return when {
            "star" == danMu.draw -> StarRenderer(context, false)
            "star" == danMu.animation -> StarRenderer(context, true)
            else -> null
        }
    }

    private class StarRenderer(private val context: Context, private val animated: Boolean) : DanMuRenderer {
        override fun show(window: ViewGroup, params: FrameLayout.LayoutParams) {
            val star = ImageView(context).apply {
                setImageResource(R.drawable.aoc_img_phone_small_star)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            window.addView(star, params)
            if (animated) {
                val animation = AnimationSet(true).apply {
                    // Scales from half to one and a half times the star's size about its own
                    // centre, while the alpha runs from opaque to clear over the same second.
                    addAnimation(
                        ScaleAnimation(
                            0.5f, 1.5f, 0.5f, 1.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                        )
                    )
                    addAnimation(AlphaAnimation(1f, 0f))
                    duration = STAR_ANIMATION_MILLIS
                    // Removal depends on the set's end callback. Without it, each animated star
                    // view would stay in the window after its animation ends.
                    setAnimationListener(RemoveWhenDone(window, star))
                }
                star.startAnimation(animation)
            } else {
                // The removal is posted on the star itself, so it runs on the UI thread 1500 ms
                // after the star is added.
                star.postDelayed({ window.removeView(star) }, STAR_SHOW_MILLIS)
            }
        }
    }

    private class RemoveWhenDone(private val window: ViewGroup, private val view: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationRepeat(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            // Posting defers the removal to a later turn of the message loop instead of changing
            // the window's children from inside the animation callback.
            view.post { window.removeView(view) }
        }
    }
}
