/*
 * A progress dialog whose loading image runs an animation only while the window has focus. The
 * views and the animation are looked up once, on the first focus change, and reused after that.
 * Messages are shown only when they have text.
 */
package com.alvivel.android.aoc.view

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.alvivel.android.aoc.R
import com.alvivel.android.utils.view.ProgressHUD

class AocLoadingDialog protected constructor() : ProgressHUD(null, 0) {

    private var loadingImage: ImageView? = null
    private var loadingShadowImage: ImageView? = null

    private var loadingAnimation: Animation?=null

    override fun setMessage(message: CharSequence?) {
        val text = findViewById<TextView>(R.id.global_loading_message)
        // A null or empty message hides the text view entirely instead of leaving a blank line.
        if (message != null && message.isNotEmpty()) {
            text.text = message
            text.visibility = View.VISIBLE
        } else {
            text.visibility = View.GONE
        }
    }

    /**
     * Views and the animation are fetched lazily here because the dialog's content exists by the
     * time focus arrives. Gaining focus restarts the animation and losing focus clears it, so it
     * does not run while the dialog is covered.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (loadingImage == null) {
            loadingImage = findViewById(R.id.global_loading_image)
        }
        if (loadingShadowImage == null) {
            loadingShadowImage = findViewById(R.id.global_loading_image_shadow)
        }
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.aoc_loading_animation)
        }

        if (hasFocus) {
            loadingImage?.startAnimation(loadingAnimation)
        } else {
            loadingImage?.clearAnimation()
        }
    }

    companion object {

    }
}
