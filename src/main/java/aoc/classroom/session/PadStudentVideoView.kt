/*
 * Pad-style tile for a remote student, drawing its contents through VoiceItemBinding.
 * onViewInflated must bind the layout before any other override runs, because every override reads
 * the lateinit binding. onViewCreated fills the name, star count and background. Later line, live
 * and star-count callbacks update the same views. Animations play on the root only while it is
 * visible. A positive star increase is shown for 2000 ms.
 */
package aoc.classroom.session

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.animation.AnimationPlayer
import app.binding.VoiceItemBinding
import app.crypto.isVisible
import app.crypto.setGone
import app.crypto.show
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.model.UserModel
import com.alvivel.aoc.sdk.AocSDK

class PadStudentVideoView(owner: LifecycleOwner, context: Context, userModel: UserModel) :
    AudioVideoView(owner, context, userModel) {
    /**
     * Assigned only in onViewInflated, so any access before inflation throws.
     */
    private lateinit var viewBinding: VoiceItemBinding

    override val videoContainer: ViewGroup
        get() = viewBinding.videoViewRenderContainer

    override fun onLineChanged(isLine: Boolean) {
        super.onLineChanged(isLine)
        // The background image follows the line state: the online image when true and the normal
        // image when false.
        viewBinding.backView.setImageResource(
            if (isLine) R.drawable.aoc_bg_teacher_online else R.drawable.aoc_bg_boy_normal
        )
    }

    override fun onLiveChanged(isLive: Boolean) {
        // Outside beta builds the voice indicator is never shown or hidden here.
        if (AocSDK.isBeta()) {
            if (isLive) viewBinding.voiceImage.show() else viewBinding.voiceImage.setGone()
        }
    }

    override fun onStarCountChanged(count: Int) {
        super.onStarCountChanged(count)
        viewBinding.starLabel.text = "$count"
    }

    override fun playAnimation(animation: String, group: ViewGroup?, index: Int, starCount: Int) {
        super.playAnimation(animation, group, index, starCount)
        val layout = viewBinding.root
        if (layout.isVisible()) {
            // The animation is skipped when the root is not visible, but the star label below
            // still updates.
            AnimationPlayer.playAnimation(animation, layout, context)
        }
        if (starCount > 0) {
            val label = viewBinding.startIncreaseCount
            label.text = "$starCount"
            label.show()
            label.postDelayed({ label.setGone() }, 2000)
        }
    }

    override fun attachToGroup(viewGroup: ViewGroup?, index: Int) {
        super.attachToGroup(viewGroup, index)
        val layout = viewBinding.root
        if (layout.isVisible()) {
            // Attaching to a group plays "star_others" only on a visible root.
            AnimationPlayer.playAnimation("star_others",  layout, context)
        }
    }

    override fun onViewInflated(view: View) {
        viewBinding = VoiceItemBinding.bind(view)
    }

    override val layoutId: Int
        get() = R.layout.aoc_layout_small_class_pad_student_video_view

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Marks the student as speaking when the tile is created.
        userModel.speaking.value = true
        viewBinding.starLabel.text = "${userModel.starCount.value}"
        viewBinding.titleLabel.text = userModel.enName
        // The initial background follows micEnabled, and onLineChanged changes it later.
        viewBinding.backView.setImageResource(if (userModel.micEnabled.value == true) R.drawable.aoc_bg_teacher_online else R.drawable.aoc_bg_boy_normal)
    }
}
