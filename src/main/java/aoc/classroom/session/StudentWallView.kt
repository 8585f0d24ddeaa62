/*
 * Tiles are created for every video source when the view is created and on each data source
 * change. They take their audio and video from the renderer given to setListener, which also
 * rebinds existing tiles. A stored position is applied when the student's mic is on while the view
 * is visible and the class has started, or when the student joins. Students joining before the
 * entry window are muted and listed in mutedUids until onStreamEnabled unmutes them.
 */
package aoc.classroom.session

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.aoc.wall.StudentWallViewFactory
import app.aoc.web.RoomTimer
import app.binding.ActivatedContainerBinding
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.model.ModelStatus
import com.alvivel.android.aoc.model.UserModel
import com.alvivel.android.aoc.socket.model.Position
import com.alvivel.android.aoc.view.AocWallLayout
import engine.EngineObject
import app.util4.Logger

/**
 * Wall view for the student group: keeps one video item per sessionId in uidToItem and moves
 * students onto the wall layout at stored positions.
 */
class StudentWallView(owner: LifecycleOwner, context: Context, studentGroupData: List<ModelStatus>, selfUID: String, classTimer: RoomTimer, wallLayout: AocWallLayout) : StudentWallFragment(owner, context, studentGroupData, selfUID, classTimer, wallLayout) {

    /**
     * Null until setListener; tiles created before then get no audio track or video view.
     */
    var renderer: EngineObject? = null
        private set

    /**
     * Session uids muted at join before the entry window; entries leave on onStreamEnabled or when
     * the student leaves.
     */
    private val mutedUids : MutableList<String> = mutableListOf()

    private fun removeFromWall(pid: String) {
        Logger.debug(this, "down form wall pid:$pid")
        pidToModel[pid]?.apply {
            // Only a model with screenShared == true is on the wall; otherwise nothing changes.
            if (screenShared.value == true) {
                wallLayout.removeWallView(viewId = pid)
                screenShared.value = false
            }
        }
    }

    private fun fillWall() {
        // Creates a video item for every source that has none yet; onStudentVideoRemoved skips
        // sessionIds already in uidToItem.
        for (userModel in videoDataSources) {
            onStudentVideoRemoved(userModel)
        }
    }

    private fun moveToWall(pid: String, position: Position) {
        Logger.debug(this, "up to wall  pid:$pid")
        pidToModel[pid]?.apply {
            var view : View?= null
            renderer?.let {
                // The render view is looked up by the name mapped from sessionId; without a
                // renderer the wall view is built with a null view.
                view = it.getRenderVideo(pidToName[sessionId] ?: "-1")
            }
            // An existing wall view for the pid is reused.
            val mVideoView = wallLayout.getView(pid) ?: let {
                StudentWallViewFactory.createWallView(view, enName)
            }
            wallLayout.addPositionedView(pid, mVideoView, position)
            screenShared.value = true
        }
        // The stored position is removed even when no model exists, so it is applied at most once.
        wallPositions.remove(pid)
    }

    override fun onStudentRemoved(pid: String) {
        Logger.debug(this, "onDownWall pid:$pid")
        // Only the wall view is taken down.
        removeFromWall(pid)
    }

    override fun onVideoDataSourcesChanged(videoDataSources: MutableList<UserModel>) {
        super.onVideoDataSourcesChanged(videoDataSources)
        // onStudentVideoRemoved skips sources that already have a tile, so only new ones get one.
        for (userModel in videoDataSources) {
            onStudentVideoRemoved(userModel)
        }
    }

    private val wallPositions = mutableMapOf<String, Position>()

    override fun onStudentPositionChanged(pid: String, position: Position) {
        super.onStudentPositionChanged(pid, position)
        Logger.debug(this, "onWallUserUpdate pid:$pid,position:$position")
        // The position is always stored; it is applied at once only when micEnabled is true, the
        // view is visible and the class has started.
        wallPositions[pid] = position
        val userModel = pidToModel[pid]
        if (userModel != null && userModel.micEnabled.value == true) {
            if (isVisible && classTimer.isStarted()) {
                moveToWall(pid, position)
            }
        }
    }


    override fun setListener(mRenderer: EngineObject?) {
        renderer = mRenderer
        // Every existing tile is rebound, and a null renderer clears each tile's video view. The
        // uidToItem key, a sessionId, is used as the pidToName key.
        for ((pid, videoItem) in uidToItem) {
            videoItem.audioTrack = mRenderer
            var view : View? = null
            mRenderer?.let {
                view = it.getRenderVideo(pidToName[pid] ?: "-1")
            }
            videoItem.videoView = view
        }
    }

    override fun onStudentVideoAdded(model: UserModel) {
        // Removes the item from both uidToItem and the frame layout before destroying it, so
        // fillWall can create it again.
        uidToItem.remove(model.sessionId)?.apply {
            viewBinding.activeFrameLayout.removeChild(this)
            destroy()
        }
        AocEventLogger.logEvent("unActive student:${model.sessionId}")
    }

    override fun onStreamEnabled() {
        // Each remembered uid's video and audio are unmuted through its mapped name, then the list
        // is cleared.
        mutedUids.forEach {
            Logger.debug(this, "can receive student stream")
            pidToName[uidToPid[it] ?: "-1"]?.let { name ->
                renderer?.muteRemoteVideo(name, false)
                renderer?.muteRemoteAudio(name, false)
            }
        }
        mutedUids.clear()
    }

    override fun onStudentLeave(uid: String) {
        // Removes the uid from mutedUids, then takes the student off the wall; an unknown uid uses
        // the key "-1".
        mutedUids.remove(uid)
        removeFromWall(uidToPid[uid] ?: "-1")
    }

    override fun onStudentJoin(uid: String) {
        Logger.debug(this, "onStudentJoined uid:$uid")
        if (classTimer.isBeforeEntryWindow()) {
            Logger.debug(this, "is class before  need mute student stream")
            pidToName[uidToPid[uid] ?: "-1"]?.let { name ->
                renderer?.muteRemoteVideo(name, true)
                renderer?.muteRemoteAudio(name, true)
            }
            // Remembered so onStreamEnabled can unmute the student later.
            mutedUids.add(uid)
        }
        val pid = uidToPid[uid] ?: "-1"
        // A stored position is applied on join without checking mic state, visibility or the
        // timer.
        if (wallPositions.containsKey(pid)) {
            val position = wallPositions[pid]
            if (position != null) {
                moveToWall(pid, position)
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.aoc_layout_student_list_small
    /**
     * Bound in onViewInflated, which runs before onViewCreated calls fillWall.
     */
    private lateinit var viewBinding : ActivatedContainerBinding

    override fun onViewInflated(view: View) {
        viewBinding = ActivatedContainerBinding.bind(view)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        fillWall()
    }

    override fun onStudentVideoRemoved(model: UserModel) {
        // Creates a tile only for a sessionId without one. Without a renderer the tile has no
        // audio track and a null video view until setListener runs.
        if (!uidToItem.keys.contains(model.sessionId)) {
            AocEventLogger.logEvent("fill student:${model.sessionId}")
            val videoItem = AudioVideoView.Factory.create(owner, context, model, true)
            videoItem.inflate()
            renderer?.let {
                videoItem.audioTrack = it
            }
            val streamAlias = videoItem.userModel.streamAlias
            videoItem.videoView = renderer?.let {
                it.getRenderVideo(streamAlias)
            }
            videoItem.locked = true
            viewBinding.activeFrameLayout.addChild(videoItem)
            uidToItem[model.sessionId] = videoItem
        }
    }

}
