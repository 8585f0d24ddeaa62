/*
 * Builds an endlessly looping wobble for a view by animating its rotation through a keyframe
 * table: the view swings between +6 and -6 degrees, the swings shrink to rest at zero halfway
 * through each one-second cycle, and the view then holds still for the remaining half. The pivot
 * is set to the top centre, so the view swings from its top edge. The animator is returned
 * unstarted, so the caller must start it and later cancel it.
 */
package app.animation

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/**
 * 抖动动画定义处
 */
object WobbleAnimator {
    // 创建抖动动画
    fun createWobbleAnimator(target: View): Animator {
        // Keyframe fractions are parts of the 1000 ms cycle: .05f is 50 ms, and the direction
        // flips every 25 ms until 425 ms. The last swings are 4 then -2 degrees, reaching 0 at 500
        // ms, and 0 is then held from .5f to 1.0f.
        val wobbleHolder = PropertyValuesHolder.ofKeyframe(
            "rotation",
            Keyframe.ofFloat(.00f, .0f),
            Keyframe.ofFloat(.05f, 6.0f),
            Keyframe.ofFloat(.075f, -6f),
            Keyframe.ofFloat(.10f, 6.0f),
            Keyframe.ofFloat(.125f, -6f),
            Keyframe.ofFloat(.15f, 6.0f),
            Keyframe.ofFloat(.175f, -6f),
            Keyframe.ofFloat(.20f, 6.0f),
            Keyframe.ofFloat(.225f, -6f),
            Keyframe.ofFloat(.25f, 6.0f),
            Keyframe.ofFloat(.275f, -6f),
            Keyframe.ofFloat(.30f, 6.0f),
            Keyframe.ofFloat(.325f, -6f),
            Keyframe.ofFloat(.35f, 6.0f),
            Keyframe.ofFloat(.375f, -6f),
            Keyframe.ofFloat(.40f, 6.0f),
            Keyframe.ofFloat(.425f, -6f),
            Keyframe.ofFloat(.45f, 4.0f),
            Keyframe.ofFloat(.475f, -2f),
            Keyframe.ofFloat(.5f, 0f),
            Keyframe.ofFloat(1.0f, 0f)
        )

        // This reads measuredWidth, so if the view has not been measured yet the value is 0 and
        // the pivot sits at the left edge.
        target.pivotX = target.measuredWidth / 2f
        target.setPivotY(0f)

        return ObjectAnimator.ofPropertyValuesHolder(
            target, wobbleHolder
        ).apply {
            duration = 1000  //重复一次时长1s
            repeatCount = ValueAnimator.INFINITE   //无限重复
            // The first and last keyframes are both 0, so each RESTART begins from the angle where
            // the previous cycle ended, with no jump.
            repeatMode = ValueAnimator.RESTART
        }
    }
}
