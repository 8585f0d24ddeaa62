/*
 * Drives an in-class interactive web frame and mirrors its answering and grouping modes onto the
 * local classroom view and a FrameListener. The page sends bridge events through handlersByEvent;
 * mute, group start and group end are queued in pendingEvents while the frame is not shown, and
 * show() replays them. Entering READ or GROUP snapshots the local view into pendingStates and
 * overwrites its star label; restoreReadStates puts the snapshots back when the mode ends, on hide
 * or on destroy. Grouping resolves participant ids to student uids through keyByStudentId and
 * tells the listener who is in or out of the local user's group. getOrCreate shares one instance
 * until destroy clears it.
 */
package com.alvivel.android.aoc.h5.aige

import app.classroom.rtc.WallCallback
import aoc.classroom.session.ClassroomVideoView
import androidx.lifecycle.LifecycleOwner
import com.alvivel.android.aoc.ENV
import com.alvivel.android.aoc.h5.H5Frame
import com.alvivel.android.aoc.model.ApiClient
import com.alvivel.android.aoc.model.BaseUserModel
import com.alvivel.android.aoc.model.UserModel
import com.google.gson.JsonParser
import state.StateMap
import jsbridge.JsApiHandler
import app.util4.Logger
import org.json.JSONObject

/**
 * groupEnabled selects which listener callbacks fire. When true, students outside the local group
 * are reported as leaving and later re-admitted. When false, group membership is pushed through
 * onGroupListChanged instead.
 */
class AIGEFrame private constructor(
    owner: LifecycleOwner,
    private var classroomView: ClassroomVideoView?,
    /**
     * key = uid
     */
    private val studentMap: Map<String, BaseUserModel>,
    private val groupEnabled: Boolean
) : H5Frame(owner), WallCallback {

    companion object {
        @Volatile
        private var instance: AIGEFrame? = null

        /**
         * Once an instance exists, the arguments of later calls are ignored until destroy() clears
         * it.
         */
        fun getOrCreate(
            owner: LifecycleOwner,
            classroomView: ClassroomVideoView?,
            studentUidMap: Map<String, BaseUserModel>,
            groupEnabled: Boolean
        ): AIGEFrame {
            instance?.let {
                return it
            }

            // 如果instance没有初始化过，来到下面的synchronized代码块
            synchronized(this) {
                // The check is repeated under the lock, so two threads that both missed the fast
                // path still build only one frame.
                return instance ?: AIGEFrame(owner, classroomView, studentUidMap, groupEnabled).also {
                    instance = it
                }
            }
        }
    }

    interface FrameListener {
        /**
         * call when start group
         */
        fun onGroupStart()

        /**
         * change the state of student when group change
         */
        fun onStudentGroupChanged(studentId: String, state: Boolean)

        /**
         * change the classroom page according to group list
         */
        fun onGroupListChanged(groupList: List<String?>, groupEnabled: Boolean)

        /**
         * Called with true from onShow and with false from onHide.
         */
        fun onVisibilityChanged(isShown: Boolean)
    }

    private var listener: FrameListener? = null

    enum class AIGEType {
        CHOICE, // 抢答题
        READ, // 读答案
        GROUP, // 分组答题
        UNKNOW; // 未知
    }

    /**
     * accessOrder = true, so storing an event name again moves its entry to the end of the
     * iteration order.
     */
    private val pendingEvents = LinkedHashMap<String, String>(16, 0.75f, true) // eventName to data
    private val participantIds = ArrayList<String>()

    /**
     * Holds the star label captured by onShow, and onHide writes it back. It is "0" until the
     * first onShow.
     */
    private var savedMuteState: String = "0"

    private val baseUrl = when (ApiClient.env) {
        ENV.production -> "https://interact-question.eduapp.example"
        ENV.alpha -> "https://interact-question.alpha.learnhub.example"
        ENV.beta -> "https://interact-question.beta.learnhub.example"
        ENV.staging -> "https://interact-question.staging.learnhub.example"
    }
    /**
     * Maps participantId to the studentMap key (uid). If two students share a participantId, the
     * one iterated later wins. The map is declared above the init block because initializers run
     * in textual order.
     */
    private val keyByStudentId: MutableMap<String, String> = mutableMapOf()

    init {
        for ((key, value) in studentMap) {
            keyByStudentId[value.participantId] = key
        }
    }
    /**
     * Chooses which label recordReadState writes and what resetState has to undo.
     */
    private var type = AIGEType.UNKNOW

    // 存放读答案和分组时保存的状态数据
    private var pendingStates = ArrayList<StateMap>()

    // 存放分组时group列表中，除自己之外的学生列表
    private val groupUids = ArrayList<String>()

    private fun executeBackupEvent() {
        Logger.trace(this, "executeBackupEvent")
        // Replays events that arrived while hidden, in order of latest arrival; the map keeps one entry
        // per event name, so only the latest payload of each is replayed.
        pendingEvents.forEach { (eventName, params) ->
            handlers[eventName]?.handle(params, null)
        }

        // Cleared after replay, so a later show() does not run these events again.
        pendingEvents.clear()
    }

    val isVisible: Boolean
        get() = visible
    override val address: String
        get() = baseUrl
    override val name: String
        get() = "aige"
    override val zIndex: Int
        get() = 2
    private var visible = false

    override fun show() {
        super.show()
        // The replay runs after super.show(), so the replayed handlers check `shown` only after
        // the base class has handled the show.
        executeBackupEvent()
    }

    override fun destroy() {
        super.destroy()
        // resetState runs before the listener is dropped, so finishGroup's callbacks still reach
        // it. Clearing instance lets the next getOrCreate build a fresh frame.
        resetState()
        listener = null
        classroomView = null
        instance = null
    }

    override fun onStudentLeave(uid: String) {
    }

    /**
     * A uid missing from studentMap is ignored.
     */
    override fun onStudentJoin(uid: String) {
        Logger.trace(this, "student join")
        studentMap[uid]?.let {
            when (type) {
                AIGEType.GROUP -> {
                    val participantId = it.participantId
                    if (groupUids.contains(participantId)) {
                        // uid in the group list
                        notifyGroupMember(it)
                    } else {
                        // uid is not in group list
                        participantIds.add(participantId)
                        notifyGroupLeft(it)
                    }
                }

                AIGEType.READ -> {
                    recordReadState()
                }

                else -> {}
            }
        }
    }

    /**
     * reportShow and reportHide act whatever the shown state. The other three events queue their
     * raw data while the frame is hidden.
     */
    private val handlersByEvent = mapOf(
        "reportShow" to JsApiHandler { data, callback ->
            onShow()
        },
        "reportHide" to JsApiHandler { data, callback ->
            onHide()
        },
        "muteMicrophone" to JsApiHandler { data, callback ->
            if (shown) {
                // Null data, invalid JSON or a missing "mute" key all give false, which takes the
                // restore path in onMuteMicrophone.
                val mute = try {
                    getJson(data).getBoolean("mute")
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                onMuteMicrophone(mute)
            } else {
                pendingEvents["muteMicrophone"] = data
            }
        },
        "beginGroup" to JsApiHandler { data, callback ->
            if (shown) {
                // Expected shape is {"groupMap":{"g1":["p1","p2"]}}, which becomes g1 → [p1, p2].
                // An empty string is ignored.
                if (data!!.isNotEmpty()) {
                    val groupObject = JsonParser.parseString(data).asJsonObject.get("groupMap").asJsonObject
                    if (groupObject != null) {
                        val groupMap = mutableMapOf<String, List<String>>()
                        groupObject.entrySet().forEach {
                            val key = it.key
                            val value = it.value
                            val valueList: MutableList<String> = ArrayList()
                            value.asJsonArray.forEach { each ->
                                val studentId: String = each.asString
                                valueList += studentId
                            }
                            groupMap[key] = valueList
                        }
                        onBeginGroup(groupMap)
                    }
                }
            } else {
                pendingEvents["beginGroup"] = data
            }
        },
        "endGroup" to JsApiHandler { data, callback ->
            if (shown) {
                onEndGroup()
            } else {
                pendingEvents["endGroup"] = data
            }

        }
    )

    /**
     * A new mutable copy on every read, so edits to the returned map do not change
     * handlersByEvent.
     */
    override val handlers: MutableMap<String, JsApiHandler>
        get() = handlersByEvent.toMutableMap()

    /**
     * Example: groupMap {A:[p1,p2], B:[p3]}, the local user p1, and keyByStudentId {p2→u2, p3→u3}.
     * Only group A matches, so groupUids becomes [p2] and u2 is notified as a member. point is
     * [null, u2] when p1 is not in studentMap. If u3 is speaking, u3 is reported as left and its
     * participant id is recorded. Only the first group containing the local user is used.
     */
    private fun pairGroups(groupMap: Map<String, List<String>>) {
        Logger.trace(this, "开始配对....")
        type = AIGEType.GROUP
        val currentId = classroomView?.userModel?.participantId
        var groupList: List<List<String>>
        groupMap.values.let {
            groupList = it.filter { list ->
                list.contains(currentId)
            }
        }

        // Only UserModel entries whose speaking value is true count. Other students are not
        // reported as leaving.
        val studentInSpeaking = mutableMapOf<String, BaseUserModel>() // 全员参加分组时，在音视频连接上的学生

        studentMap.forEach { it ->
            val userModel = it.value
            if (userModel is UserModel) {
                if (userModel.speaking.value == true) {
                    studentInSpeaking[it.key] = userModel
                }
            }
        }
        if (groupList.isNotEmpty()) {
            val group = groupList[0]
            val uidList =
                group.filter {
                    keyByStudentId.containsKey(it)
                }
            uidList.forEach {
                // The local user is kept out of groupUids, and notifyGroupMember also skips it by
                // sessionId.
                if (it != currentId) {
                    groupUids += it
                }

                val studentModel: BaseUserModel? = studentMap[keyByStudentId[it]]
                studentModel?.let {
                    notifyGroupMember(it)
                }
            }
            val point = groupList[0].map { keyByStudentId[it] }
            if (!groupEnabled) {
                listener?.onGroupListChanged(point, true)
            }
            val pointFiltered: MutableList<String> =
                point.filterNotNull().toMutableList()
            studentInSpeaking.forEach {
                if (!pointFiltered.contains(it.key)) {
                    notifyGroupLeft(it.value)
                    it.value.user.participant?.id?.let {
                        id -> participantIds += id
                    }
                }
            }
        } else {
            // The local user is in no group, so every speaking student is reported as left.
            studentInSpeaking.forEach {
                notifyGroupLeft(it.value)
                it.value.user.participant?.id?.let {
                    id -> participantIds += id
                }
            }
        }
    }

    /**
     * Does nothing while hidden; the queued path exists only in the beginGroup handler. pairGroups
     * must run first so that type is GROUP and recordReadState writes "9".
     */
    fun onBeginGroup(groups: Map<String, List<String>>) {
        Logger.info("AIGEFrame", "onBeginGroup()")
        if (shown) {
            pairGroups(groups)
            recordReadState()
            listener?.onGroupStart()
        }
    }

    /**
     * Snapshots the local view's video visibility, star label and sessionId, hides the video, then
     * writes a label chosen by the current type.
     */
    private fun recordReadState() {
        val stateMap = StateMap()
        stateMap["isAnswering"] = classroomView?.isVideoVisible
        stateMap["muteState"] = classroomView?.userModel?.starLabel?.value
        stateMap["uid"] = classroomView?.userModel?.sessionId

        if (classroomView?.isVideoVisible == true) {
            classroomView?.isVideoVisible = false
        }
        classroomView?.userModel?.starLabel?.setValue(
            when (type) {
                AIGEType.GROUP -> {
                    "9"
                }

                AIGEType.READ -> {
                    "4"
                }

                else -> {
                    "0"
                }
            }
        )
        // States accumulate: each student join during READ adds another entry, and all matching
        // entries are replayed newest first, so the earliest saved label is applied last and
        // wins.
        pendingStates.add(stateMap)
    }

    /**
     * finishGroup resets type before restoreReadStates, and restoreReadStates resets it again.
     */
    fun onEndGroup() {
        Logger.info("AIGEFrame", "onEngGroup()")
        if (shown) {
            finishGroup()
            restoreReadStates()
        }
    }

    /**
     * With groupEnabled, students in participantIds (those reported as left) are re-admitted.
     * Without it, in-group students are reported false and the group list is emptied. Both lists
     * are then cleared for the next round.
     */
    private fun finishGroup() {
        Logger.trace(this, "GROUP end")
        type = AIGEType.UNKNOW
        if (groupEnabled) {
            participantIds.forEach {
                keyByStudentId[it]?.let { studentId ->
                    listener?.onStudentGroupChanged(studentId, true)
                }
            }
        } else {
            groupUids.forEach {
                keyByStudentId[it]?.let { studentId ->
                    listener?.onStudentGroupChanged(studentId, false)
                }
            }
            listener?.onGroupListChanged(ArrayList(), false)
        }
        groupUids.clear()
        participantIds.clear()
    }

    private fun restoreReadStates() {
        type = AIGEType.UNKNOW
        val currentSessionId: String? = classroomView?.userModel?.sessionId
        // Only snapshots taken for the current sessionId apply. The clear below drops all of them,
        // matching or not.
        val filtered = pendingStates.filter { it["uid"] == currentSessionId }
        filtered.asReversed().forEach {
            (it["isAnswering"] as Boolean?)?.let {
                classroomView?.isVideoVisible = it
            }

            (it["muteState"] as String?)?.let {
                classroomView?.userModel?.starLabel?.setValue(it)
            }
        }
        pendingStates.clear()
    }

    fun onHide() {
        Logger.info("AIGEFrame", "onHide()")
        // 无条件执行
        visible = false
        // resetState may restore a label, but the block below then overwrites it with the value
        // saved by onShow.
        resetState() // 恢复手势等状态
        classroomView?.also {
            it.handState = "down" // 恢复手型
            it.isHandRaised = false // 收起举手动画
            it.userModel.starLabel.setValue(savedMuteState) // 恢复麦克风状态
        }
        listener?.onVisibilityChanged(false)
        // Events queued while hidden are dropped rather than replayed on the next show().
        pendingEvents.clear()
    }

    fun onShow() {
        Logger.info("AIGEFrame", "onShow()")
        visible = true
        listener?.onVisibilityChanged(true)
        classroomView?.also {
            it.isHandRaised = true // 举手
            it.handState = "none" // 重置手型
            // A null label is saved as "", and onHide writes that back.
            savedMuteState = it.userModel.starLabel.value ?: ""
        }
    }

    /**
     * The local user is never reported to the listener as a group member.
     */
    private fun notifyGroupMember(member: BaseUserModel) {
        if (member.sessionId != classroomView?.userModel?.sessionId) {
            listener?.onStudentGroupChanged(member.sessionId, true)
        }
    }

    /**
     * Leaving is reported only when groupEnabled is true.
     */
    private fun notifyGroupLeft(member: BaseUserModel) {
        if (groupEnabled) {
            listener?.onStudentGroupChanged(member.sessionId, false)
        }
    }

    fun onMuteMicrophone(mute: Boolean) {
        Logger.info("AIGEFrame", "onMuteMicrophone()")
        if (shown) {
            if (mute) {
                // type is set before recordReadState so that the snapshot step writes "4".
                type = AIGEType.READ
                recordReadState()
            } else {
                type = AIGEType.UNKNOW
                restoreReadStates()
            }
        }
    }

    /**
     * Undoes whichever mode is active. GROUP needs both the group teardown and the restore of the
     * snapshot that onBeginGroup saved.
     */
    private fun resetState() {
        // restore saved data
        when (type) {
            AIGEType.READ -> restoreReadStates()

            AIGEType.GROUP -> {
                finishGroup()
                restoreReadStates()
            }

            else -> {}
        }

        // restore state
        type = AIGEType.UNKNOW
    }

    fun setListener(view: FrameListener) {
        this.listener = view
    }

    /**
     * Null data parses as "{}". Malformed JSON yields an empty object, so callers fall back to
     * their defaults.
     */
    private fun getJson(data: String?): JSONObject {
        return try {
            JSONObject(data ?: "{}")
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
    }
}
