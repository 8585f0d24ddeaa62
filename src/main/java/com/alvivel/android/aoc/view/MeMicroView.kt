/*
 * Shows a microphone icon for the local user, with Lottie animations for speaking, answering and
 * muting. The child views are looked up in onFinishInflate, so the class must be inflated from a
 * layout that holds them before any other method is called. setMuteType switches between the
 * normal icon, the mute icon and a mute animation. The mute animation is created on demand and
 * added as an extra child. Removing it plays the animation backwards and detaches the view when it
 * ends.
 */
package com.alvivel.android.aoc.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.alvivel.android.aoc.R
import app.util4.Logger
import com.alvivel.android.aoc.helper.LottieHelper

class MeMicroView : FrameLayout {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  )

  private lateinit var microPhoneView: ImageView
  private lateinit var speakingView: LottieAnimationView
  private lateinit var answeringView: LottieAnimationView
  /**
   * Starts at "0", so a first call with "0" returns early and changes nothing.
   */
  private var muteType: String = "0"

  override fun onFinishInflate() {
    super.onFinishInflate()
    microPhoneView = findViewById(R.id.microphoneView)
    speakingView = findViewById(R.id.lottie_speaking)
    answeringView = findViewById(R.id.lottie_answer_me)
  }

  /**
   * 设置静音类型：
   * 0 正常状态
   * 1、2 显示静音图标
   * 4、5、6 显示静音动画
   */
  fun setMuteType(type: String) {
    Logger.i(this, "setMuteType:$type")
    if (type == muteType) {
      return
    }
    this.muteType = type

    // Values outside the listed ones, such as "3", are only stored, and no branch runs.
    when (type) {
      "0" -> {
        removeMuteAnimation()
        microPhoneView.setImageResource(R.drawable.img_microphone_icon)
      }
      "1", "2" -> {
        removeMuteAnimation()
        microPhoneView.setImageResource(R.drawable.img_microphone_mute)
        setSpeakingActive(false)
      }
      "4" -> {
        showMuteAnimation()
      }
      "5" -> {
        showMuteAnimation()
      }
      "6" -> {
        showMuteAnimation()
      }
    }
  }

  /**
   * Clicks go to the microphone icon rather than to this frame.
   */
  override fun setOnClickListener(l: OnClickListener?) {
    microPhoneView.setOnClickListener(l)
  }

  private fun showMuteAnimation() {
    // Drops any earlier mute animation first, so at most one view with this id exists.
    findViewById<LottieAnimationView>(R.id.mute_lottie)?.let { removeView(it) }
    val muteView = LottieAnimationView(context)
    muteView.setAnimation("ipad_mute.json")
    // The id lets removeMuteAnimation and setAnsweringActive find this view later.
    muteView.id = R.id.mute_lottie
    val width=muteView.context.resources.getDimensionPixelSize(R.dimen.mute_lottie_width)
    val height=muteView.context.resources.getDimensionPixelOffset(R.dimen.mute_lottie_height)
    val layoutParams = LayoutParams(width,height)
    layoutParams.gravity = Gravity.CENTER
    muteView.layoutParams = layoutParams
    addView(muteView)
    muteView.playAnimation()
  }

  fun setAnsweringActive(active: Boolean) {
    if (active) {
      // Starting the answer animation hides the mute animation, and stopping it does not show the
      // mute animation again.
      findViewById<LottieAnimationView>(R.id.mute_lottie)?.visibility = GONE
      LottieHelper.play(answeringView)
    } else {
      LottieHelper.stop(answeringView)
    }
  }

  fun setSpeakingActive(active: Boolean) {
    if (active) {
      LottieHelper.play(speakingView)
    } else {
      LottieHelper.stop(speakingView)
    }
  }

  private fun removeMuteAnimation() {
    val muteView = findViewById<LottieAnimationView>(R.id.mute_lottie)
    if (muteView != null) {
      if (muteView.isAnimating) {
        muteView.cancelAnimation()
      }
      // With a negative speed, the playAnimation call below runs the mute animation in reverse.
      if (muteView.speed > 0) {
        muteView.reverseAnimationSpeed()
      }
      muteView.addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
          Logger.i(this,"onAnimationEnd")
          removeView(muteView)
        }

        // Either end callback detaches the view. This one does so only after a reverse run.
        override fun onAnimationEnd(animation: Animator?, isReverse: Boolean) {
          Logger.i(this,"onAnimationEnd isReverse" + isReverse)
          if (isReverse) {
            removeView(muteView)
          }
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationRepeat(animation: Animator?) {
        }

      })
      muteView.playAnimation()
    }
  }

  fun stopAnimations() {
    LottieHelper.stop(answeringView)
    LottieHelper.stop(speakingView)
  }
}
