/*
 * Base for views that list the other students on the class wall. The constructor indexes each
 * ParticipantItem whose session id differs from selfUID into maps linking session id, participant
 * id, alias and UserModel, and seeds videoDataSources with those models. Group updates travel
 * through a LiveData observed from onViewCreated until onDestroy and reach onStudentGroupChanged.
 * Stream, online and data-source updates call matching open hooks, and the companion picks the
 * concrete subclass from a numeric type.
 */
package aoc.classroom.session

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.aoc.web.RoomTimer
import app.classroom.rtc.SessionStateListener
import app.classroom.rtc.WallCallback
import com.alvivel.android.aoc.model.ModelStatus
import com.alvivel.android.aoc.model.ParticipantItem
import com.alvivel.android.aoc.model.UserModel
import com.alvivel.android.aoc.socket.model.Position
import com.alvivel.android.aoc.view.AocWallLayout
import app.util4.Logger
import engine.EngineObject

abstract class StudentWallFragment(
    owner: LifecycleOwner,
    context: Context,
    protected val studentGroupData: List<ModelStatus>,
    private val selfUID: String,
    protected val classTimer: RoomTimer,
    protected val wallLayout: AocWallLayout,
) : BaseLifecycleView(owner, context), WallCallback, RoomTimer.RoomEventListener,
    SessionStateListener {
    open fun setListener(listener: EngineObject?) {}
    /**
     * Starts with the constructor's list; setStudentGroupData replaces the value, and LiveData
     * delivers it only while owner is at least STARTED.
     */
    private val studentGroupLiveData = MutableLiveData(studentGroupData)
    /**
     * onResumed and onPaused flip this flag; it starts false, so isVisible reads false until the
     * first resume.
     */
    private var visible = false

    protected val isVisible: Boolean
        get() = visible

    /**
     * The 'pid' maps are keyed by sessionId and the 'uid' maps by participantId, as filled in
     * init; linked maps keep the order of studentGroupData.
     */
    protected val pidToName = linkedMapOf<String, String>()
    protected val pidToUid = linkedMapOf<String, String>()
    protected val uidToPid = linkedMapOf<String, String>()
    protected val pidToModel = linkedMapOf<String, UserModel>()

    protected val uidToModel = LinkedHashMap<String, UserModel>()
    /**
     * setVideoDataSources keeps the caller's list instance, so the clear() in onDestroy also
     * empties that list.
     */
    protected var videoDataSources: MutableList<UserModel> = mutableListOf()
        private set

    private val studentGroupObserver = Observer<List<ModelStatus>> {
        onStudentGroupChanged(it)
    }

    init {
        // Items that are not ParticipantItem are skipped. A repeated sessionId or participantId
        // overwrites the earlier map entry but still adds another model to videoDataSources.
        studentGroupData.forEach {
            if (it is ParticipantItem) {
                val webUserModel = it.userModel
                // remove self
                if (webUserModel.sessionId != selfUID) {
                    val pid = webUserModel.sessionId
                    val uid = webUserModel.participantId
                    pidToName[pid] = it.userModel.streamAlias
                    pidToUid[pid] = uid
                    uidToPid[uid] = pid
                    pidToModel[pid] = it.userModel
                    videoDataSources.add(it.userModel)
                    uidToModel[uid] = it.userModel
                }
            }
        }
    }

    /**
     * Subclasses fill this map; getItem returns null for an unknown uid.
     */
    protected val uidToItem = linkedMapOf<String, AudioVideoView>()

    abstract fun onStudentVideoAdded(student: UserModel)

    abstract fun onStudentVideoRemoved(student: UserModel)

    protected open fun onStudentStateChanged(studentModel: UserModel, active: Boolean) {
    }

    protected open fun onStudentStreamChanged(studentModel: UserModel) {
    }

    protected open fun onStudentOnlineChanged(studentModel: UserModel) {
    }

    protected open fun onVideoDataSourcesChanged(videoDataSources: MutableList<UserModel>) {
        Logger.debug(
            this,
            "onStudentVideoStreamDataChange videoDataSources size:${videoDataSources.size}"
        )
    }

    protected open fun onStudentGroupChanged(data: List<ModelStatus>) {
    }

    override fun onReady() {

    }

    open fun onStudentPositionChanged(pid: String, position: Position) {
    }

    open fun onStudentIdsChanged(ids: List<String>) {

    }

    fun setStudentGroupData(studentGroupData: List<ModelStatus>) {
        studentGroupLiveData.setValue(studentGroupData)
    }

    open fun onStudentRemoved(pid: String) {

    }

    fun setVideoDataSources(videoDataSources: MutableList<UserModel>) {
        Logger.debug(this, "setStudentVideoDataSource size:${videoDataSources.size}")
        this.videoDataSources = videoDataSources
        onVideoDataSourcesChanged(videoDataSources)
    }

    open fun refresh() {
    }

    open fun onAttached() {

    }

    fun updateStudentStream(studentModel: UserModel) {
        onStudentStreamChanged(studentModel)
    }

    fun updateStudentOnline(studentModel: UserModel) {
        Logger.debug(this, "studentOnlineUpdate")
        onStudentOnlineChanged(studentModel)
    }

    override fun onStreamEnabled() {
        Logger.debug(this, "onStudentStreamEnable")
    }

    override fun onStreamDisabled() {
    }

    override fun onLeaveRoom() {

    }

    override fun onPaused() {
        visible = false
    }

    override fun onResumed() {
        visible = true
    }

    override fun onViewCreated(view: View) {
        // Because the observer is tied to owner, it also stops when owner is destroyed; onDestroy
        // removes it explicitly as well.
        studentGroupLiveData.observe(owner, studentGroupObserver)
    }

    override fun onDestroy() {
        Logger.debug(this, "onDestroyView")
        studentGroupLiveData.removeObserver(studentGroupObserver)
        videoDataSources.clear()
    }

    fun getItem(uid: String) = uidToItem[uid]

    companion object {
        fun create(
            owner: LifecycleOwner,
            context: Context,
            studentGroupData: List<ModelStatus>,
            type: Int,
            selfUID: String,
            classTimer: RoomTimer,
            wallLayout: AocWallLayout,
        ) = when {
            // Type 0 gives OneStudentListItem, any value up to 3 (negatives included) gives
            // StudentWallView, and anything above 3 gives StudentListView; type 2, for example,
            // yields StudentWallView.
            type == 0 -> OneStudentListItem(
                owner,
                context,
                studentGroupData,
                selfUID,
                classTimer,
                wallLayout
            )
            type <= 3 -> StudentWallView(
                owner,
                context,
                studentGroupData,
                selfUID,
                classTimer,
                wallLayout
            )
            else -> StudentListView(
                owner,
                context,
                studentGroupData,
                selfUID,
                classTimer,
                wallLayout
            )
        }
    }
}
