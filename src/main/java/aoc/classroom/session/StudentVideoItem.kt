/*
 * Draws one student's video tile in the pad layout. The binding is created in onViewInflated.
 * onViewCreated then fills in the star count, English name, background and speaking badge. After
 * that, the AudioVideoView change callbacks keep those parts current. Animations play over the
 * render container only while it is visible, and awarded stars briefly show an increase label.
 */
package aoc.classroom.session

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.model.UserModel
import com.alvivel.aoc.sdk.AocSDK
import app.animation.AnimationPlayer
import app.binding.StarItemBinding
import app.crypto.isVisible
import app.crypto.setGone
import app.crypto.show

class StudentVideoItem(owner: LifecycleOwner, context: Context, userModel: UserModel) : AudioVideoView(owner, context, userModel) {
    /**
     * This is assigned only in onViewInflated, and every other member reads it. That hook must
     * therefore run before onViewCreated or any change callback, or the lateinit access throws.
     */
    private lateinit var viewBinding: StarItemBinding

    override fun isSurfaceOnTop(): Boolean = false

    override val layoutId get() = R.layout.aoc_layout_pad_student_video_view

    override val videoContainer: ViewGroup get() = viewBinding.videoViewRenderContainer

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        viewBinding.starLabel.text = userModel.starCount.value.toString()
        viewBinding.titleLabel.text = userModel.enName

        // The first background is chosen from micEnabled, while onLineChanged later picks between
        // the same two drawables from the online flag. A null value here counts as false.
        viewBinding.backView.setImageResource(
            if (userModel.micEnabled.value == true) R.drawable.aoc_bg_teacher_online
            else R.drawable.aoc_bg_boy_normal
        )

        // The speaking badge is only ever shown here. Until onActiveChanged runs, it otherwise
        // keeps the visibility the layout gives it.
        if (userModel.speaking.value == true) {
            viewBinding.activatedLabel.show()
        }
    }

    override fun onLineChanged(online: Boolean) {
        super.onLineChanged(online)
        viewBinding.backView.setImageResource(
            if (online) R.drawable.aoc_bg_teacher_online
            else R.drawable.aoc_bg_boy_normal
        )
    }

    override fun onActiveChanged(active: Boolean) {
        super.onActiveChanged(active)
        if (active) viewBinding.activatedLabel.show()
        else viewBinding.activatedLabel.setGone()
    }

    /**
     * This does not call super. The voice icon reacts only when AocSDK.isBeta() is true; otherwise
     * its visibility stays as inflated.
     */
    override fun onLiveChanged(islive: Boolean) {
        if (AocSDK.isBeta()) {
            if (islive) {
                viewBinding.voiceImage.show()
            } else {
                viewBinding.voiceImage.setGone()
            }
        }
    }

    override fun onStarCountChanged(count: Int) {
        super.onStarCountChanged(count)
        viewBinding.starLabel.text = count.toString()
    }

    override fun playAnimation(animation: String, root: ViewGroup?, height: Int, starCount: Int) {
        // The root argument is dropped and super gets null, because this tile plays the animation
        // over its own render container instead.
        super.playAnimation(animation, null, height, starCount)
        val view = viewBinding.videoViewRenderContainer
        if (view.isVisible()) {
            AnimationPlayer.playAnimation(animation, view, context)
        }
        // A positive starCount such as 3 shows "3" on the increase label and hides it 2000 ms
        // later. Zero or a negative count shows nothing.
        if (starCount > 0) {
            val starLabel = viewBinding.startIncreaseCount
            starLabel.text = starCount.toString()
            starLabel.show()
            starLabel.postDelayed({
                starLabel.setGone()
            }, 2000L)
        }

    }

    override fun attachToGroup(group: ViewGroup?, viewIndex: Int) {
        // Each attach to a group, including a re-attach, replays the star_others animation when
        // the render container is visible.
        super.attachToGroup(group, viewIndex)
        val view = viewBinding.videoViewRenderContainer
        if (view.isVisible()) {
            AnimationPlayer.playAnimation("star_others", view, context)
        }
    }

    override fun onViewInflated(view: View) {
        viewBinding = StarItemBinding.bind(view)
    }
}
