/*
 * Shows one participant's video tile with a background image, a name label and a placeholder, and
 * moves the participant's video view between this tile's render container and an external
 * container while the tile is enlarged. Two LiveData observers, registered in onViewCreated and
 * removed in onDestroy, drive the handlers: micEnabled values reach onOnlineChanged and handRaised
 * values reach onCameraOffChanged. setEnlarged flips isEnlarged, which gates every move.
 * updateVideoPlacement moves the view out only when micEnabled and cameraEnabled are both true and
 * a container is set, and recoverVideoView puts it back. setContainerView must come before
 * setEnlarged(true), or the first placement attempt returns without moving anything.
 */
package aoc.classroom.session

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import app.binding.VideoItemBinding
import app.crypto.setGone
import app.crypto.show
import app.util4.Logger
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.model.BaseUserModel

class TeacherSessionView(
    owner: LifecycleOwner,
    context: Context,
    userModel: BaseUserModel,
) : BaseVideoView<BaseUserModel>(owner, context, userModel) {

    /**
     * Bound in onViewInflated; onViewCreated and both observer handlers read it, so none of them
     * may run before that binding.
     */
    private lateinit var viewBinding: VideoItemBinding
    private var isMovedToOverlay = false
    /**
     * Changed only by setEnlarged; while true the tile reports allowInject as false, and observer
     * changes may move the video view.
     */
    private var isEnlarged = false

    // Container the video view is moved into while enlarged.
    private var containerView: ViewGroup? = null

    /**
     * Registered on micEnabled, so each mic value is handed to onOnlineChanged as its online flag.
     */
    private val cameraOffObserver = Observer<Boolean> { cameraOff ->
        onOnlineChanged(userModel, cameraOff)
    }

    /**
     * Registered on handRaised, so each value is handed to onCameraOffChanged as its cameraOff
     * flag.
     */
    private val onlineObserver = Observer<Boolean> { isTeacherJoin ->
        onCameraOffChanged(userModel, isTeacherJoin)
    }

    private var defaultState = true


    /**
     * The placeholder shows only when the incoming flag is true and micEnabled is exactly true; a
     * null micEnabled hides it. While enlarged, true sends the video back through
     * recoverVideoView, and false retries updateVideoPlacement, which still needs micEnabled and
     * cameraEnabled to be true.
     */
    private fun onCameraOffChanged(userModel: BaseUserModel, cameraOff: Boolean) {
        Logger.info(this, "cameraOffChange cameraOff:$cameraOff")
        if (cameraOff && userModel.micEnabled.value == true) {
            viewBinding.cameraOffHolder.show()
        } else {
            viewBinding.cameraOffHolder.setGone()
        }

        // Move the video view only when enlarged
        if (isEnlarged) {
            if (cameraOff) recoverVideoView() else updateVideoPlacement()
        }
    }

    override fun onViewInflated(view: View) {
        this.viewBinding = VideoItemBinding.bind(view)
    }

    override val layoutId: Int
        get() = R.layout.aoc_layout_teacher_session

    /**
     * LiveData may deliver current values to these observers as soon as the owner is active, so
     * the handlers can run right after registration.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        userModel.micEnabled.observe(owner, cameraOffObserver)
        userModel.handRaised.observe(owner, onlineObserver)
        viewBinding.backView.setImageResource(R.drawable.aoc_bg_man_normal)
        viewBinding.titleLabel.text = userModel.enName
    }

    /**
     * Removes the observers explicitly, so the tile stops reacting even if lifecycleOwner outlives
     * this view.
     */
    override fun onDestroy() {
        super.onDestroy()
        userModel.handRaised.removeObserver(onlineObserver)
        userModel.micEnabled.removeObserver(cameraOffObserver)
    }

    override fun allowInject(): Boolean =
        !isEnlarged

    override val videoContainer: ViewGroup
        get() = viewBinding.videoViewRenderContainer


    /**
     * Move video view into the target container
     */
    private fun attachVideoView(targetContainer: android.view.ViewGroup, layoutParams: android.view.ViewGroup.LayoutParams) {
        isMovedToOverlay = true
        targetContainer.removeAllViews()
        targetContainer.show()

        videoView?.let { view ->
            if (view is android.view.SurfaceView) {
                view.setZOrderMediaOverlay(true)
            }

            targetContainer.show()
            targetContainer.removeAllViews()

            // Only for a ConstraintLayout parent: the view with id userContainerViewOnMv in that
            // parent is pinned on all four edges to screenContainerView, and then the camera-on
            // background is set. Other parents keep their layout and background.
            val parent = targetContainer.parent
            if (parent is androidx.constraintlayout.widget.ConstraintLayout) {
                val set = androidx.constraintlayout.widget.ConstraintSet()
                set.clone(parent)
                val targetId = com.alvivel.android.aoc.R.id.userContainerViewOnMv

                set.clear(targetId)
                set.connect(targetId, androidx.constraintlayout.widget.ConstraintSet.START, com.alvivel.android.aoc.R.id.screenContainerView, androidx.constraintlayout.widget.ConstraintSet.START)
                set.connect(targetId, androidx.constraintlayout.widget.ConstraintSet.TOP, com.alvivel.android.aoc.R.id.screenContainerView, androidx.constraintlayout.widget.ConstraintSet.TOP)
                set.connect(targetId, androidx.constraintlayout.widget.ConstraintSet.END, com.alvivel.android.aoc.R.id.screenContainerView, androidx.constraintlayout.widget.ConstraintSet.END)
                set.connect(targetId, androidx.constraintlayout.widget.ConstraintSet.BOTTOM, com.alvivel.android.aoc.R.id.screenContainerView, androidx.constraintlayout.widget.ConstraintSet.BOTTOM)
                set.applyTo(parent)

                viewBinding.backView.setImageResource(com.alvivel.android.aoc.R.drawable.aoc_teacher_camera_on)
            }

            // A view can have only one parent, so it is detached first; otherwise addView would
            // throw IllegalStateException.
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            if (targetContainer.indexOfChild(view) == -1) {
                targetContainer.addView(view, layoutParams)
            }
        }
    }

    override fun isSurfaceOnTop(): Boolean =
        true

    /**
     * Moves the video view into the container view when enlarged
     * and both model flags are set.
     */
    private fun updateVideoPlacement() {
        if (isEnlarged) {
            val cameraOff = userModel.micEnabled.value == true
            val shouldAllow = cameraOff && userModel.cameraEnabled.value == true && containerView != null
            if (!shouldAllow) return
            containerView?.let {
                attachVideoView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }

        }
    }

    /**
     * For true, sets the online background and injects the video only when cameraEnabled is true.
     * For false, restores the normal background, pulls the video back if enlarged and hides the
     * placeholder.
     */
    private fun onOnlineChanged(userModel:BaseUserModel, online: Boolean) {
        Logger.info(this, "onLineChange onLine:$online")
        if (online) {
            viewBinding.backView.setImageResource(R.drawable.aoc_bg_teacher_online)

            if (userModel.cameraEnabled.value == true) {
                injectVideoView(true)
            }
        } else {
            viewBinding.backView.setImageResource(R.drawable.aoc_bg_man_normal)

            if (isEnlarged) {
                recoverVideoView()
            }
            viewBinding.cameraOffHolder.setGone()
        }
    }

    // container view to teacher video view
    private fun recoverVideoView() {
        Logger.info(this, "recoverVideoView")
        isMovedToOverlay = false
        containerView?.let { view ->
            view.removeAllViews()
            view.setGone()
        }

        videoView?.let { videoView ->
            if (videoView.parent != null) {
                (videoView.parent as ViewGroup).removeView(videoView)
            }
            if (videoContainer?.indexOfChild(videoView) == -1) {
                videoContainer?.addView(videoView)
            }
        }
    }

    /**
     * Sets the container the video view is moved into when enlarged.
     */
    fun setContainerView(view: ViewGroup) {
        this.containerView = view
    }

    /**
     * Sets the enlarged state and moves the video view accordingly.
     */
    fun setEnlarged(enlarged: Boolean) {
        this.isEnlarged = enlarged
        if (enlarged) {
            updateVideoPlacement()
        } else {
            recoverVideoView()
        }
    }

    /**
     * Re-applies placement with the current model values; it does nothing unless the tile is
     * enlarged.
     */
    override fun onPause() {
        updateVideoPlacement()
    }

    /**
     * Injects only when micEnabled is true and the new flag is true. For example, micEnabled true
     * and enabled false passes false, and then placement is retried.
     */
    override fun onVideoJoinChanged(enabled: Boolean) {
        injectVideoView(userModel.micEnabled.value == true && enabled)
        updateVideoPlacement()
    }

    companion object {
        fun create(owner: LifecycleOwner, context: Context, userModel: BaseUserModel): TeacherSessionView {
            return TeacherSessionView(owner, context, userModel)
        }
    }
}
