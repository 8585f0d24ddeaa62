/*
 * Base view for one remote student's tile that links the student's engine track to the tile's
 * wall, lock and active state. Factory.create builds the pad subclass when isPad is true and the
 * list-item subclass otherwise. Leaving the wall injects video if the camera is enabled and
 * unmutes remote audio unless locked. Setting locked re-injects or removes the video. A listener
 * set through setListener hears every wall change and is dropped in onDestroy.
 */
package aoc.classroom.session

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.alvivel.android.aoc.model.UserModel
import engine.EngineObject

abstract class AudioVideoView(owner: LifecycleOwner, context: Context, userModel: UserModel) :
    BaseStudentView(owner, context, userModel) {
    companion object Factory {
        fun create(owner: LifecycleOwner, context: Context, userModel: UserModel, isPad: Boolean): AudioVideoView {
            return if (isPad) PadStudentVideoView(owner, context, userModel) else StudentVideoItem(owner, context, userModel)
        }
    }

    private var listener: AudioStateListener? = null
    var audioTrack: EngineObject? = null

    override fun onActiveChanged(active: Boolean) {
        super.onActiveChanged(active)
        // The active flag is passed straight through as the mute argument for this student's
        // stream alias.
        audioTrack?.muteRemoteVideo(userModel.streamAlias, active)
    }


    override fun allowInject(): Boolean {
        // A null screenShared value counts as not shared, so injection is allowed until the flag
        // is set to true.
        return userModel.screenShared.value?.not() ?: true
    }

    override fun onAtWallChanged(atWall: Boolean) {
        super.onAtWallChanged(atWall)
        if (!atWall) {
            if (userModel.cameraEnabled.value == true) {
                injectVideoView(true)
            }
        }
        if (!atWall && !locked) {
            audioTrack?.muteRemoteAudio(userModel.streamAlias, false)
        }
        listener?.onChanged(atWall)
    }

    /**
     * Only true while cameraEnabled is true keeps the video injected; any other combination
     * removes it.
     */
    var locked: Boolean = false
        set(value) {
            field = value
            if (locked && userModel.cameraEnabled.value == true) {
                injectVideoView(true)
            } else {
                injectVideoView(false)
            }
        }

    fun setListener(listener: AudioStateListener) {
        this.listener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    interface AudioStateListener {
        fun onChanged(atWall: Boolean)
    }
}
