/*
 * Shows the student group in two switchable forms: a RecyclerView list of group entries and a
 * scrolling container of per-student video tiles kept in uidToItem by sessionId. Ids reported
 * through onStudentIdsChanged are diffed against activeStudentIds to activate or deactivate
 * students. Activation moves a student's tile forward, sets speaking and unmutes their video, and
 * places them on the wall when a position is stored. A weakly held MessageHandler debounces work:
 * after tile, engine, button or scroll changes it recomputes which tiles are on screen and mutes
 * or unmutes their streams. After scrolling stops it snaps to the first visible tile.
 */
package aoc.classroom.session

import android.graphics.Rect
import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.aoc.wall.StudentWallViewFactory
import app.aoc.web.RoomTimer
import app.binding.ActivatedItemBinding
import app.crypto.hide
import app.crypto.show
import com.alvivel.aoc.sdk.AocSDK
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.adapter.GroupBgDecoration
import com.alvivel.android.aoc.adapter.StudentGroupAdapter
import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.model.ModelStatus
import com.alvivel.android.aoc.model.ParticipantItem
import com.alvivel.android.aoc.model.UserModel
import com.alvivel.android.aoc.socket.model.Position
import com.alvivel.android.aoc.view.ActivatedViewContainer
import com.alvivel.android.aoc.view.AocWallLayout
import com.alvivel.android.aoc.view.NestedScrollingView
import com.alvivel.logcollector.LogCollector
import app.util4.Logger
import engine.EngineObject
import java.lang.ref.WeakReference

class StudentListView(
    owner: LifecycleOwner,
    context: Context,
    studentGroupData: List<ModelStatus>,
    selfUID: String,
    classTimer: RoomTimer,
    wallLayout: AocWallLayout
) : StudentWallFragment(owner, context, studentGroupData, selfUID, classTimer, wallLayout) {

    /**
     * Bound in onViewInflated; touching it before inflate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActivatedItemBinding
    /**
     * Holds the participantIds reported as active, while activeStudentIds holds activated participantIds. The
     * two are compared with each other and with uidToModel keys, so a change in what either map
     * returns changes which students count as active.
     */
    private val activeUserIds = arrayListOf<String>()  //student's participantIds from [onStudentIdsChanged]
    private val activeStudentIds = arrayListOf<String>() //student's participantIds
    /**
     * Wall positions by participantId that are waiting to be applied; activateStudentVideo removes
     * an entry once it has been used.
     */
    private val positions = mutableMapOf<String, Position>()
    private var videoEngine: EngineObject? = null
    val engine: EngineObject?
        get() = videoEngine
    /**
     * Holds this view only through a WeakReference, so pending messages do not keep it alive;
     * messages that arrive after it is collected are ignored.
     */
    private val handler = MessageHandler(WeakReference(this))
    /**
     * Models that have a tile; onVideoDataSourcesChanged diffs new sources against this list.
     */
    private var filledStudents: MutableList<UserModel> = arrayListOf()

    /**
     * Remembered snap target. The idle-scroll listener only schedules a snap while this is null
     * and visibleRect.top is 0, and scrollToFirstVisibleView resets both after snapping.
     */
    private var firstVisibleView: View? = null
    private var visibleRect = Rect()
    private val hitRect = Rect()
    /**
     * SessionIds whose tiles were on screen at the last updateVisibleStreams, used to find which
     * streams changed.
     */
    private var visibleStreamIds: MutableSet<String> = mutableSetOf()

    /**
     * The list is always stored, but activation waits while the timer is before the entry window;
     * refresh later applies the stored ids.
     */
    override fun onStudentIdsChanged(ids: List<String>) {
        Logger.d(this, "onActiveUserUpdate ids:$ids")
        activeUserIds.clear()
        ids.forEach { id ->
            activeUserIds.add(id)
        }
        if (!classTimer.isBeforeEntryWindow()) onActiveStudentsUpdate(activeUserIds)
    }

    override fun onStudentRemoved(pid: String) {
        super.onStudentRemoved(pid)
        resetStudentVideo(pid)
    }

    /**
     * 加入，则按[activeUserIds]和[activeStudentIds]来判断是否激活
     */
    override fun onStudentJoin(uid: String) {
        Logger.d(this, "onStudentJoined uid:$uid")
        uidToModel[uid]?.also { model ->
            if (videoDataSources.contains(model) && !classTimer.isBeforeEntryWindow()) {
                // onStudentVideoRemoved creates a tile for a joining video source only when none
                // exists.
                onStudentVideoRemoved(model)
            }
            // Before the entry window, or when the student is not activated, their remote video
            // and audio are muted through the name mapped from the participantId; an unknown uid
            // falls back to the key "-1".
            if (classTimer.isBeforeEntryWindow() || !activeStudentIds.contains(uid)) {
                pidToName[uidToPid[uid] ?: "-1"]?.let {
                    engine?.muteRemoteVideo(it, true)
                    engine?.muteRemoteAudio(it, true)
                }
            } else if (activeUserIds.contains(uid) && model.speaking.getValue() == false) activateStudent(model)
        }
    }

    /**
     * 离开，移除已填充的视频并重置墙上的视频
     */
    override fun onStudentLeave(uid: String) {
        // onStudentVideoAdded removes the student's tile here, deactivating the student first if
        // they are speaking.
        uidToModel[uid]?.let { onStudentVideoAdded(it) }
        resetStudentVideo(uidToPid[uid] ?: "-1")
    }

    private fun resetStudentVideo(pid: String) {
        // Only a model with locked == true is treated as on the wall; false, null or an unknown
        // pid leave everything unchanged.
        pidToModel[pid]?.let { model ->
            if (model.locked.getValue() == true) {
                wallLayout.removeWallView(viewId = pid)
                model.locked.setValue(false)
            }
        }
    }

    private fun onActiveStudentsUpdate(ids: List<String>) {
        Logger.d(this, "activeStudentUpdate :$ids")
        AocEventLogger.logEvent("activated student update $ids")
        // minus builds a new list before the loop, so deactivateStudent can remove from
        // activeStudentIds while iterating. Example: active [a, b] and ids [b, c] deactivates a,
        // activates c only if its micEnabled is true, and leaves b alone.
        activeStudentIds.minus(ids).forEach { id ->
            uidToModel[id]?.let { deactivateStudent(it) }
        }
        ids.minus(activeStudentIds).forEach { id ->
            uidToModel[id]?.let { model ->
                if (model.micEnabled.getValue() == true) activateStudent(model)
            }
        }
    }

    private fun activateStudent(studentModel: UserModel) {
        Logger.d(this, "active student id:${studentModel.sessionId}")
        AocEventLogger.logEvent("active student:${studentModel.sessionId}")
        // Order: the tile is moved and speaking set, then the video is unmuted, then the wall view
        // is placed from a stored position.
        updateStudentActivation(studentModel, true)
        engine?.muteRemoteVideo(studentModel.streamAlias, false)
        val pid = studentModel.participantId
        // activateStudentVideo removes the stored position, so each stored position is applied at
        // most once.
        if (positions.containsKey(pid)) {
            positions[pid]?.let {
                activateStudentVideo(pid, it)
            }
        }
        // The participantId is added last even when the model has no view; a repeated activation
        // adds no duplicate entry.
        if (!activeStudentIds.contains(studentModel.participantId)) activeStudentIds.add(studentModel.participantId)
    }

    private fun deactivateStudent(studentModel: UserModel) {
        Logger.d(this, "unActive student id:${studentModel.sessionId}")
        AocEventLogger.logEvent("unActive student:${studentModel.sessionId}")
        // The wall view is removed while locked is still true, before speaking is cleared and the
        // video muted.
        resetStudentVideo(studentModel.participantId)
        updateStudentActivation(studentModel, false)
        engine?.muteRemoteVideo(studentModel.streamAlias, true)
        activeStudentIds.remove(studentModel.participantId)
    }

    private fun updateStudentActivation(studentModel: UserModel, isActivated: Boolean) {
        val videoView = uidToItem[studentModel.sessionId]
        videoView?.let { view ->
            if (isActivated) {
                // The scan runs before this student's speaking flag is set, so its own slot can be
                // chosen. Example: children [A speaking, B speaking, C, D] with D activating gives
                // activeIndex 2, and D is re-added at that index.
                val currentIndex = viewBinding.activeFrameLayout.indexOfChild(view.view)
                var activeIndex = -1
                val childCount = viewBinding.activeFrameLayout.childCount
                // 找到第一个未发言的位置
                for (i in 0 until childCount) {
                    val childView = viewBinding.activeFrameLayout.getChildAt(i)
                    // The child's view tag is used as the uidToItem key; a child with no matching
                    // item counts as not speaking.
                    val videoChildView = uidToItem[childView.tag.toString()]
                    if (videoChildView?.userModel?.speaking?.getValue() == true) continue
                    activeIndex = i
                    break
                }
                if (currentIndex != activeIndex) {
                    viewBinding.activeFrameLayout.removeChild(view)
                    viewBinding.activeFrameLayout.addChild(view, activeIndex)
                }
            } else {
                if (viewBinding.activeFrameLayout.indexOfChild(view.view) != viewBinding.activeFrameLayout.childCount) {
                    // On deactivation the tile is removed and re-added through addChild without an
                    // index.
                    viewBinding.activeFrameLayout.removeChild(view)
                    viewBinding.activeFrameLayout.addChild(view)
                }
            }
        }
        // The speaking flag is set even when the student has no tile; onStudentStateChanged then
        // refreshes the matching list rows.
        studentModel.speaking.setValue(isActivated)
        onStudentStateChanged(studentModel, isActivated)
    }

    private fun activateStudentVideo(pid: String, position: Position) {
        // An existing wall view for the pid is reused; otherwise a new one is built from the
        // engine's render video and enName.
        pidToModel[pid]?.let { model ->
            val listener = engine?.getRenderVideo(model.streamAlias)
            val videoView = wallLayout.getView(pid)
                ?: StudentWallViewFactory.createWallView(listener, model.enName)

            wallLayout.addPositionedView(pid, videoView, position)
            // locked = true marks the student as on the wall, which resetStudentVideo and
            // muteInvisibleStream check.
            model.locked.setValue(true)
        }
        // The position is dropped even when no model exists for the pid.
        positions.remove(pid)
    }

    override fun onStudentGroupChanged(data: List<ModelStatus>) {
        super.onStudentGroupChanged(data)
        viewBinding.studentRecycleView.adapter?.let {
            if (it is StudentGroupAdapter) {
                // The adapter gets the full new list and every row is rebound.
                it.setData(data)
                it.notifyDataSetChanged()
            }
        }
    }

    override fun onStudentStateChanged(studentModel: UserModel, flag: Boolean) {
        super.onStudentStateChanged(studentModel, flag)
        // Rows are matched by reference identity, and their index in studentGroupData is used as
        // the adapter position.
        studentGroupData.forEachIndexed { index, item ->
            if (item is ParticipantItem && item.userModel === studentModel) {
                viewBinding.studentRecycleView.adapter?.notifyItemChanged(index)
            }
        }
    }

    override fun onStudentStreamChanged(studentModel: UserModel) {
        super.onStudentStreamChanged(studentModel)
        // Same row refresh as onStudentStateChanged.
        studentGroupData.forEachIndexed { index, item ->
            if (item is ParticipantItem && item.userModel === studentModel) {
                viewBinding.studentRecycleView.adapter?.notifyItemChanged(index)
            }
        }
    }

    override fun onStudentOnlineChanged(studentModel: UserModel) {
        super.onStudentOnlineChanged(studentModel)
        // Same row refresh as onStudentStateChanged.
        studentGroupData.forEachIndexed { index, item ->
            if (item is ParticipantItem && item.userModel === studentModel) {
                viewBinding.studentRecycleView.adapter?.notifyItemChanged(index)
            }
        }
    }

    override fun onStudentPositionChanged(pid: String, position: Position) {
        super.onStudentPositionChanged(pid, position)
        // The position is always stored. It is applied at once only for a speaking student while
        // the view is visible and the class has started; otherwise activateStudent applies it
        // later.
        positions[pid] = position
        val model = pidToModel[pid]
        if (model != null && model.speaking.getValue() == true &&
            isVisible && classTimer.isStarted()
        ) {
            activateStudentVideo(pid, position)
        }
    }

    override fun setListener(listener: EngineObject?) {
        videoEngine = listener
        // Pending messages, including scroll snaps, are cancelled and one visible-stream update is
        // scheduled 1500 ms later.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessageDelayed(WHAT_UPDATE_VISIBLE_STREAM, 1500)
    }

    override fun refresh() {
        super.refresh()
        // Reapplies the data sources and the stored active ids without checking the entry window.
        setVideoDataSources(videoDataSources)
        onActiveStudentsUpdate(activeUserIds)
    }

    override val layoutId: Int get() {
        return R.layout.aoc_layout_student_list
    }

    override fun onViewInflated(view: View) {
        viewBinding = ActivatedItemBinding.bind(view)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val recycleView = viewBinding.studentRecycleView
        StudentGroupAdapter().run {
            // The adapter starts on studentGroupData, the list whose indices the row-refresh
            // overrides use.
            setData(studentGroupData)
            recycleView.adapter = this
        }
        recycleView.addItemDecoration(GroupBgDecoration())
        initGroupViewButtons()
        viewBinding.activeFrameLayout.setOnChildViewCountChangeListener(
            object : ActivatedViewContainer.ChildCountChangeListener {
                override fun onChildCountChanged() {
                    Logger.d(this, "onChildViewCountChange")
                    // Each change in tile count restarts the 1500 ms countdown, so a burst of
                    // changes yields one update.
                    handler.removeCallbacksAndMessages(null)
                    handler.sendEmptyMessageDelayed(WHAT_UPDATE_VISIBLE_STREAM, 1500)
                }
            }
        )
        viewBinding.activatedViewContainer.setNestedScrollListener(object : NestedScrollingView.ScrollListener {
            override fun onScrollStateChanged(
                oldScrollY: Int,
                newScrollY: Int
            ) {
                Logger.d(
                    this,
                    "onNestedScrollViewStateChanged state:$oldScrollY"
                )
                // The first argument is compared with RecyclerView.SCROLL_STATE_IDLE; other states
                // do nothing.
                when (oldScrollY) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        handler.removeCallbacksAndMessages(null)
                        // A snap at 500 ms and a stream update at 1500 ms are scheduled only when
                        // no snap target is remembered.
                        if (firstVisibleView == null && visibleRect.top == 0) {
                            handler.sendEmptyMessageDelayed(WHAT_SCROLL_TO_FIRST_VISIBLE, 500)
                            handler.sendEmptyMessageDelayed(WHAT_UPDATE_AFTER_SCROLL, 1500)
                        }
                    }
                }
            }
        })
        if (AocSDK.isBeta()) {//beta环境下调整视频容器的布局参数
            viewBinding.activatedViewContainer.run {
                // In a ConstraintLayout a width of 0 follows the constraints, and -1 clears the
                // bottom constraint so the fixed height applies.
                layoutParams?.let { params ->
                    params.width = 0
                    params.height =
                        context.resources.getDimensionPixelOffset(R.dimen.aoc_beta_student_video_view_container_height)
                    if (params is ConstraintLayout.LayoutParams) {
                        params.bottomToBottom = -1
                    }
                    layoutParams = params
                }
            }
        }
    }

    private fun initGroupViewButtons() {
        val activatedButton = viewBinding.activatedButton
        val groupViewButton = viewBinding.groupViewButton
        // The activated button starts selected only if it is visible.
        if (activatedButton.visibility == View.VISIBLE) {
            activatedButton.isSelected = true
        }
        // Switching to the tiles makes them visible again, so a stream update is scheduled;
        // switching to the list schedules none. A click on the side already shown does nothing.
        activatedButton.setOnClickListener {
            if (viewBinding.activatedViewContainer.visibility == View.GONE) {
                LogCollector.event("classroom.switch_to_click", "student_video")
                viewBinding.activatedViewContainer.show()
                viewBinding.studentRecycleView.hide()
                it.isSelected = true
                groupViewButton.isSelected = false
                handler.removeCallbacksAndMessages(null)
                handler.sendEmptyMessageDelayed(WHAT_UPDATE_VISIBLE_STREAM, 1500)
            }
        }

        groupViewButton.setOnClickListener {
            if (viewBinding.studentRecycleView.visibility == View.GONE) {
                LogCollector.event("classroom.switch_to_click", "name_list")
                viewBinding.activatedViewContainer.hide()
                viewBinding.studentRecycleView.show()
                it.isSelected = true
                activatedButton.isSelected = false
            }
        }
    }

    override fun onAttached() {
        super.onAttached()
        // The click handler only switches when the tile container is GONE.
        viewBinding.activatedButton.performClick()
    }
    private class MessageHandler(
        private val viewRef: WeakReference<StudentListView>
    ) : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            Logger.d(this, "handle message msg.what:${msg.what}")
            when (msg.what) {
                WHAT_UPDATE_VISIBLE_STREAM, WHAT_UPDATE_AFTER_SCROLL -> {
                    // Both update messages run updateVisibleStreams, and only while the engine is
                    // non-null; apply returns the engine, so the error is logged only when it is
                    // null.
                    viewRef.get()?.let { view ->
                        view.engine?.apply { view.updateVisibleStreams() }
                            ?: Logger.e(this, "engine is null")
                    }
                }
                WHAT_SCROLL_TO_FIRST_VISIBLE -> {
                    viewRef.get()?.onScrollIdle()
                }
                else -> {}
            }
        }
    }

    private fun onScrollIdle() {
        val atBottom = isAtBottom()
        // No snap is made when the list is scrolled to the bottom.
        if (!atBottom) {
            scrollToFirstVisibleView()
        }
    }

    private fun scrollToFirstVisibleView() {
        val visibleView = findFirstVisibleView(visibleRect)
        visibleView?.let {
            // visibleRect.top is how many pixels of the tile lie above the visible area. Example:
            // height 200 and top 120 scrolls forward 80 plus the bottom margin; top 40 scrolls
            // back 40 to show this tile fully.
            if (visibleRect.top > it.height / 2) {
                val margin =
                    (it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                viewBinding.activatedViewContainer.smoothScrollBy(
                    0,
                    it.height - visibleRect.top + margin
                )
            } else {
                viewBinding.activatedViewContainer.smoothScrollBy(0, -visibleRect.top)
            }
            // Clearing both lets the next idle scroll schedule a snap again.
            firstVisibleView = null
            visibleRect.set(0, 0, 0, 0)
        }
    }

    private fun findFirstVisibleView(rect: Rect): View? {
        var visibleView: View? = null
        Logger.d(this, "getFirstVisibleView")
        viewBinding.activeFrameLayout.apply {
            val childCount = this.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val view = getChildAt(i)
                    // Picks the first child with any visible part and fills rect with that part in
                    // the child's own coordinates.
                    if (view.getLocalVisibleRect(rect)) {
                        visibleView = view
                        break
                    }
                }
            }
        }
        firstVisibleView = visibleView
        return visibleView
    }


    private fun updateVisibleStreams() {
        val currentVisibleIds = collectVisibleStreamIds()
        // Example: previous {a, b} and current {b, c} mute a and unmute c, and leave b untouched.
        // Hidden streams are muted before new ones are unmuted.
        val visible = currentVisibleIds.subtract(visibleStreamIds) //现在不隐藏了，哪些变成显示了
        val invisible =
            visibleStreamIds.subtract(currentVisibleIds) //上次显示了，哪些因为不在视野范围内隐藏了

        if (invisible.isNotEmpty()) {
            hideInvisibleStreams(invisible)// 隐藏不可见 item 的视频流
        }
        if (visible.isNotEmpty()) {
            showVisibleStreams(visible)// 显示可见区域的item视频流
        }
        visibleStreamIds = currentVisibleIds
    }

    private fun collectVisibleStreamIds(): MutableSet<String> {
        val visibleIds = mutableSetOf<String>()
        // hitRect is then passed to getLocalVisibleRect, which overwrites it for each child. Only
        // the boolean result decides visibility, and the child's view tag is taken as the
        // sessionId.
        viewBinding.activatedViewContainer.getHitRect(hitRect)// 获取实际可见视图的区域
        viewBinding.activeFrameLayout.apply {
            val count = this.childCount
            val localHitRect = hitRect
            for (i in 0 until count) {
                val view = getChildAt(i)// 判断 item 本身可见性
                if (view.getLocalVisibleRect(localHitRect)) {
                    visibleIds.add(view.tag.toString())
                }
            }
        }
        return visibleIds
    }

    /**
     * 显示可见区域视频
     */
    private fun showVisibleStreams(visibleIds: Set<String>) {
        Logger.d(this, "showVisibleStudentVideoStream")
        visibleIds.forEach {
            unmuteVisibleStream(it)
        }
    }

    /**
     * 隐藏不可见区域流
     */
    private fun hideInvisibleStreams(invisible: Set<String>) {
        Logger.d(this, "hideInVisibleStudentVideoStream")
        invisible.forEach {
            muteInvisibleStream(it)
        }
    }

    private fun isAtBottom(): Boolean {
        val maxScrollHeight =
            viewBinding.activatedViewContainer.height + viewBinding.activatedViewContainer.scrollY
        // Bottom means visible height plus scroll offset is within 1 px of the content height.
        // Example: height 600 and scrollY 400 with content 1000 counts as the bottom.
        return Math.abs(maxScrollHeight - viewBinding.activeFrameLayout.height) < 1
    }

    override fun onVideoDataSourcesChanged(videoDataSources: MutableList<UserModel>) {
        super.onVideoDataSourcesChanged(videoDataSources)
        // Sources dropped since the last fill lose their tiles. Example: filled [a, b] and sources
        // [b, c] remove a's tile and add one for c only if c's micEnabled is true.
        val deleted = filledStudents.minus(videoDataSources)
        deleted.forEach { model ->
            onStudentVideoAdded(model)
        }

        val new = videoDataSources.minus(filledStudents)
        new.forEach { model ->
            if (model.micEnabled.getValue() == true) {
                onStudentVideoRemoved(model)
            }
        }
    }

    /**
     * Removes a student's tile. It deactivates the student if speaking, drops the tile from
     * visibleStreamIds and mutes its stream, then removes and destroys the tile. filledStudents is
     * updated even when no tile exists.
     */
    override fun onStudentVideoAdded(studentModel: UserModel) {
        Logger.d(this, "unFill student")
        val sessionId = studentModel.sessionId
        // The item stays in uidToItem until muteInvisibleStream has looked the id up, and is
        // removed afterwards.
        val removedView = uidToItem[sessionId]
        removedView?.let {
            if (it.userModel.speaking.getValue() == true) {
                deactivateStudent(it.userModel)
            }
            visibleStreamIds.remove(sessionId)
            muteInvisibleStream(sessionId)
            uidToItem.remove(sessionId)
            viewBinding.activeFrameLayout.removeChild(it)
            it.destroy()
        }
        filledStudents.remove(studentModel)
        AocEventLogger.logEvent("unFill student:${studentModel.sessionId}")
    }

    private fun muteInvisibleStream(sessionId: String) {
        // Rebinds the render video and clears the tile's locked flag. Audio is muted only when the
        // model is not on the wall, so a wall student's audio is not muted here.
        val removedView = uidToItem[sessionId]
        removedView?.let { videoView ->
            val streamId = videoView.userModel.streamAlias
            val listener = engine?.getRenderVideo(streamId)
            videoView.videoView = listener
            videoView.locked = false
            if (videoView.userModel.locked.getValue() == false) engine?.muteRemoteAudio(streamId, true)
            Logger.d(this, "muteInVisibleItemVideoStream uid:$sessionId,streamId:${streamId}")
        }
    }

    override fun onStudentVideoRemoved(studentModel: UserModel) {
        Logger.d(this, "fill student uid:${studentModel.sessionId}")
        // Adds a tile only when the sessionId has none. filledStudents gets no duplicates, and the
        // tile receives the engine if one is set and a VisibilityCallback.
        if (!uidToItem.keys.contains(studentModel.sessionId)) {
            if (!filledStudents.contains(studentModel)) {
                filledStudents.add(studentModel)
            }
            AocEventLogger.logEvent("fill student:${studentModel.sessionId}")
            val videoView = AudioVideoView.Factory.create(owner, context, studentModel, false).apply {
                inflate()
                engine?.let { audioTrack = it }
                setListener(VisibilityCallback(this, this@StudentListView))
            }
            viewBinding.activeFrameLayout.addChild(videoView)
            uidToItem[studentModel.sessionId] = videoView
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        filledStudents.clear()
        // Pending messages are dropped so no update runs after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    private fun unmuteVisibleStream(sessionId: String) {
        val removedView = uidToItem[sessionId]
        removedView?.let { videoView ->
            val streamId = videoView.userModel.streamAlias
            val listener = engine?.getRenderVideo(streamId)
            videoView.videoView = listener
            videoView.locked = true
            // Audio is unmuted regardless of the model's locked state.
            engine?.muteRemoteAudio(streamId, false)
            Logger.d(this, "unMuteVisibleItemVideoStream uid:$sessionId,streamId:${streamId}")
        }
    }
    companion object {
        /**
         * Message codes for MessageHandler; codes 1 and 2 are handled the same way.
         */
        private const val WHAT_UPDATE_VISIBLE_STREAM = 1
        private const val WHAT_UPDATE_AFTER_SCROLL = 2
        private const val WHAT_SCROLL_TO_FIRST_VISIBLE = 3
    }



    /**
     * Mutes or unmutes a tile's stream only while the tile's root view reports no visible area;
     * with no root view nothing happens.
     */
    class VisibilityCallback(private val item: AudioVideoView, private val list: StudentListView) : AudioVideoView.AudioStateListener{
        override fun onChanged(visible: Boolean) {
            val bounds = Rect()
            val visibleRect = item.rootView?.getLocalVisibleRect(bounds)
            if (visible) {
                if (visibleRect == false) {
                    list.unmuteVisibleStream(item.userModel.sessionId)
                }
            } else {
                if (visibleRect == false) {
                    list.muteInvisibleStream(item.userModel.sessionId)
                }
            }
        }

    }
}
