/*
 * Base for tiles bound to one user model that can show a video. When the view is created it
 * observes the model's cameraEnabled. On each change it attaches or detaches videoView inside the
 * subclass's videoContainer through injectVideoView. onDestroy removes that observer. The
 * lifecycle hooks are overridden with empty bodies.
 */
package aoc.classroom.session

import app.util4.Logger
import android.content.Context
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.aoc.web.RoomTimer
import com.alvivel.android.aoc.model.BaseUserModel

abstract class BaseVideoView<T : BaseUserModel>(owner: LifecycleOwner, context: Context, private val model: T) : BaseLifecycleView(owner, context), RoomTimer.RoomEventListener {
    val userModel: T
        get() = model

    open fun allowInject() = true

    override fun onResume() {

    }

    override fun onStart() {
    }

    override fun onPause() {

    }

    override fun onStop() {
    }

    /**
     * Read once at construction, so uid and tag keep the sessionId the model had then.
     */
    val uid: String = model.sessionId

    /** Identifies the tile among its container's children: the session id. */
    val tag: String
        get() = uid

    private val joinObserver = Observer<Boolean> {
        notifyVideoJoin(it)
    }

    private var enabled = true

    private fun notifyVideoJoin(valid: Boolean) {
        Logger.debug(this, "videoStreamJoin join ${model.sessionId}:$valid")
        onVideoJoinChanged(valid)
    }


    /**
     * When null, injectVideoView does nothing.
     */
    abstract val videoContainer: ViewGroup?

    var videoView: View? = null


    override fun onViewCreated(view: View) {
        model.cameraEnabled.observe(owner, joinObserver)
    }

    override fun onDestroy() {
        Logger.debug(this, "onDestroyView")
        model.cameraEnabled.removeObserver(joinObserver)
    }

    protected open fun onVideoJoinChanged(valid: Boolean) {
        injectVideoView(valid)
    }

    protected open fun isSurfaceOnTop() = false

    /**
     * Does nothing when allowInject is false or when videoView or videoContainer is null.
     */
    protected fun injectVideoView(inject: Boolean) {
        if (!allowInject()) {
            Logger.warn(this, "the videoView not allow inject")
            return
        }
        val videoView = videoView ?: return
        val videoContainer = videoContainer ?: return
        if (inject) {
            Logger.debug(this, "inject videoView")
            val indexOfChild = videoContainer.indexOfChild(videoView)
            // The view is added only if it is not already a child: it is first detached from any
            // other parent and the container is cleared, so the container then holds only this
            // video.
            if (indexOfChild == -1) {
                //避免可能的异常，attached to a different parent
                if (videoView.parent != null) {
                    (videoView.parent as ViewGroup).removeView(videoView)
                }
                videoContainer.removeAllViews()
                videoContainer.addView(
                    videoView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
            // Visibility and z-order are reapplied on every inject, even when the view was already
            // attached.
            videoContainer.visibility = View.VISIBLE
            if (videoView is SurfaceView) {
                videoView.setZOrderMediaOverlay(isSurfaceOnTop())
            }
        } else {
            // The container turns INVISIBLE rather than GONE, so it keeps its layout space;
            // removing a view that is not a child changes nothing.
            videoContainer.removeView(videoView)
            videoContainer.visibility = View.INVISIBLE
        }
    }


}
