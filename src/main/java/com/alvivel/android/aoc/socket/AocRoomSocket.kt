/*
 * Runs a Socket.IO client for one live classroom room and turns its messages into calls on a
 * RoomSocketEventHandler. getInstance builds a single instance: it opens a websocket-only
 * connection to the "/aoc" namespace, registers its listeners and connects. Each connect event
 * starts a chain of acknowledgements: joinRoom, then getRoomAttributes, whose snapshot is parsed
 * into state callbacks. Live "broadcastInRoom", "updateRoomNodes", "joinRoom" and "leaveRoom"
 * events are parsed the same way, with most callbacks posted to the main thread. destroy leaves
 * the room, disconnects, removes every listener and clears the singleton so that a later
 * getInstance builds a fresh socket.
 */
package com.alvivel.android.aoc.socket

import com.alvivel.android.aoc.constant.CourseType
import com.alvivel.android.aoc.model.API
import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.model.ApiClient
import com.alvivel.android.aoc.socket.model.Position
import com.alvivel.android.aoc.socket.model.RoomNode
import com.alvivel.android.aoc.vm.AnswerPayload
import com.alvivel.android.aoc.vm.AocDataCollectionPayload
import com.alvivel.android.aoc.vm.CourseWareShareType
import com.alvivel.android.aoc.vm.EventPayload
import com.alvivel.android.aoc.vm.HostChangedPayload
import com.alvivel.android.aoc.vm.InstructionPayload
import com.alvivel.android.aoc.vm.MutePayload
import com.alvivel.android.aoc.vm.RewardPayload
import com.alvivel.android.aoc.vm.StarPayload
import com.alvivel.android.aoc.vm.TeacherAvatarChange
import com.alvivel.android.aoc.vm.UserDetailPayload
import app.network.ApiClientBuilder
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import app.util4.Logger
import org.json.JSONException
import org.json.JSONObject
import executor.MainThreadRunner

/**
 * The private constructor means instances come only from getInstance, which also runs initSocket
 * on them.
 */
internal class AocRoomSocket private constructor() {

    companion object {

        private const val LOG_TAG = "RoomSocket"
        //房间事件广播
        private const val EVENT_BROADCAST_IN_ROOM = "broadcastInRoom"

        //房间属性更新事件
        private const val EVENT_UPDATE_IN_ROOM = "updateRoomNodes"

        //房间用户加入事件
        private const val EVENT_JOIN_ROOM = "joinRoom"

        //房间用户离开事件
        private const val EVENT_LEAVE_ROOM = "leaveRoom"

        private const val EVENT_GET_ROOM_ATTRIBUTES = "getRoomAttributes"
        /**
         * Holds the one live instance; destroy resets it to null.
         */
        private var instance: AocRoomSocket? = null

        /**
         * The arguments are used only when no instance exists yet; later calls return the existing
         * instance, still bound to its first token, id and roomId, whatever they pass.
         */
        fun getInstance(token: String, id: String, roomId: String): AocRoomSocket {

            return instance ?: synchronized(this) {
                instance ?: AocRoomSocket().also {
                    // initSocket runs inside the lock and before the instance is published, so a
                    // second caller waiting on the lock gets an instance whose listeners are
                    // already registered.
                    it.initSocket(token, id, roomId)
                    instance = it
                }
            }
        }
    }

    /**
     * The handlers are kept as function fields and each one forwards to its Impl method;
     * listenEvent wraps them for Socket.on.
     */
    private val connect: (Array<Any>?) -> Unit = { args -> connectHandler(args) }
    private lateinit var roomId: String
    private lateinit var socket: Socket
    /**
     * Every dispatch reads this through a null-safe call, so events that arrive before
     * setRoomSocketEventHandler are silently dropped.
     */
    private var eventHandler: RoomSocketEventHandler? = null
    internal fun getEventHandler(): RoomSocketEventHandler? {
        return eventHandler
    }
    internal fun setRoomSocketEventHandler(handler: RoomSocketEventHandler) {
        this.eventHandler = handler
    }
    private val joinRoomCallback: (String) -> Unit = { s -> joinRoomCallbackHandler(s) }
    private val getRoomAttributesCallback: (String) -> Unit = { args -> getRoomAttributesCallbackHandler(args) }
    private val broadcastEventHandler: (Array<Any>?) -> Unit = { args -> broadcastEventHandlerImpl(args) }
    private val joinClassEventHandler: (Array<Any>?) -> Unit = { args -> joinClassEventHandlerImpl(args) }
    private val leaveClassEventHandler: (Array<Any>?) -> Unit = { args -> leaveClassEventHandlerImpl(args) }
    private val updateRoomNodes: (Array<Any>?) -> Unit = { args -> updateRoomNodesImpl(args) }


    /**
     * Logs the first argument on the socket thread, then moves the whole dispatch to the main
     * thread; a null argument array is logged and otherwise ignored.
     */
    private fun broadcastEventHandlerImpl(os: Array<Any>?) {
        logEvent(
            extra = "broadcast received: ${os?.get(0).toString()}"
        )
        os?.let {
            MainThreadRunner.uiThread {
                dispatchBroadcast(it)
            }
        }
    }

    /**
     * The raw JSON goes to onSourceDataDispatched before parsing. EventPayload.fromJson supplies a
     * command name and a commandPayload, and most branches call their callback only when
     * commandPayload has the expected type. Command names not listed here are ignored.
     */
    private fun dispatchBroadcast(data: Array<Any>) {
        eventHandler?.onSourceDataDispatched(data[0].toString())
        val payload = EventPayload.fromJson(data[0].toString())

        when(payload.commandName) {

            "answer" -> {
                payload.commandPayload.let {
                    if (it is AnswerPayload) it else null
                }?.let {
                    eventHandler?.onAnswer(it)
                }
            }

            "reward" -> {
                payload.commandPayload.let {
                    if (it is RewardPayload) it else null
                }?.let {
                    eventHandler?.onReward(it)
                }
            }

            "mute" -> {
                payload.commandPayload.let {
                    if (it is MutePayload) it else null
                }?.let {
                    eventHandler?.onMute(it)
                }
            }

            "star" -> {
                payload.commandPayload.let {
                    if (it is StarPayload) it else null
                }?.let {
                    eventHandler?.onStar(it)
                }
            }

            "teacherAvatarChange" -> {
                payload.commandPayload.let {
                    if (it is TeacherAvatarChange) it else null
                }?.let {
                    eventHandler?.onTeacherAvatarChange(it.isExpand)
                }
            }

            "instruction" -> {
                payload.commandPayload.let {
                    if (it is InstructionPayload) it else null
                }?.let {
                    eventHandler?.onInstruction(it)
                }
            }

            "coursewareShareType" -> {
                val payloadInfo = payload.commandPayload.let {
                    if (it is CourseWareShareType) it else null
                }

                // Unlike the other branches, this one reports even a missing or mistyped payload:
                // shareType 1 gives SCREEN_SHARE, 2 gives MULTI_CLIENT_SYNC, and 5 or null gives
                // UN_KNOW.
                val courseType = when(payloadInfo?.shareType) {
                    1 -> CourseType.SCREEN_SHARE
                    2 -> CourseType.MULTI_CLIENT_SYNC
                    else -> CourseType.UN_KNOW
                }

                eventHandler?.onCourseTypeState(courseType)
            }

            "hostChanged" -> {
                payload.commandPayload.let {
                    if (it is HostChangedPayload) it else null
                }?.let {
                    eventHandler?.onHostChanged(it.newHostId)
                }
            }

            "endClass" -> {
                // endClass needs no payload, so it fires whatever commandPayload holds.
                eventHandler?.onClassEnd()
            }

            "aocDataCollection" -> {
                payload.commandPayload.let {
                    it as? AocDataCollectionPayload
                }?.let {
                    eventHandler?.onCollectData(it)
                }
            }

            "roomUserDetail" -> {
                // A single UserDetailPayload drives three callbacks in this order. The two group
                // lists are passed on as they are and may be null when studentsGroupInfo is
                // absent.
                val userDetailPayload = payload.commandPayload as? UserDetailPayload
                userDetailPayload?.let {
                    eventHandler?.onActiveUserUpdate(it.studentListOnTheWall)
                }
                userDetailPayload?.let {
                    eventHandler?.onEnableStreamUserUpdate(it.studentListCanPushStream)
                }
                userDetailPayload?.let {
                    eventHandler?.onStarGroupInfoUpdate(
                        it.studentsGroupInfo?.studentsGroupOrderByStar,
                        it.studentsGroupInfo?.studentsWithoutGroup
                    )
                }
            }
        }
    }

    /**
     * Runs on the socket's thread for each connect event and starts the join chain with the roomId
     * that initSocket stored.
     */
    private fun connectHandler(os: Array<Any>?) {
        eventHandler?.onConnect()
        joinRoom(roomId, joinRoomCallback)
    }


    /**
     * The join acknowledgement's text is not read, but its arrival is what triggers the request,
     * so room attributes are fetched only after the server acknowledges the join.
     */
    private fun joinRoomCallbackHandler(s: String) {
        getRoomAttributes(roomId, getRoomAttributesCallback)
    }

    private fun leaveRoomCallbackHandler(s: String) {
        logEvent(extra = "leaveRoom ack:${s}")
    }

    /**
     * Expects the ack to be a JSON object holding a "roomAttributes" array. Text that is not an
     * object throws here on the socket thread, while a missing array yields null and dispatches
     * nothing.
     */
    private fun getRoomAttributesCallbackHandler(args: String) {
        logEvent(extra = "getRoomAttributes:$args")
        val roomAttributes = JsonParser.parseString(args).asJsonObject.getAsJsonArray("roomAttributes")
        MainThreadRunner.uiThread {
            dispatchRoomAttributes(roomAttributes)
        }
    }

    /**
     * Each entry carries a "key" and a string "value". For hostChanged the value is used directly
     * as the host id; for the other handled keys the value is itself JSON text that is parsed
     * again. Entries with other keys are skipped.
     */
    private fun dispatchRoomAttributes(roomAttributes: JsonArray?) {
        roomAttributes?.forEach {
            val item = it.asJsonObject
            val key = item.get("key").asString
            val value = item.get("value").asString
            key?.let {
                when(key) {
                    "hostChanged" -> eventHandler?.onHostChanged(value)
                    "teacherAvatarChange" -> {
                        JsonParser.parseString(value).asJsonObject.let { json ->
                            if (json.has("isExpand")) {
                                val isExpand = json.get("isExpand").asBoolean
                                eventHandler?.onTeacherAvatarChange(isExpand)
                            }
                        }
                    }
                    "coursewareShareType" -> {
                        JsonParser.parseString(value).asJsonObject.let { json ->
                            if (json.has("shareType")) {
                                // For example, a value of {"shareType":2} gives MULTI_CLIENT_SYNC,
                                // while a value without "shareType" produces no callback.
                                val courseType = when(json.get("shareType").asInt) {
                                    1 -> CourseType.SCREEN_SHARE
                                    2 -> CourseType.MULTI_CLIENT_SYNC
                                    else -> CourseType.UN_KNOW
                                }

                                eventHandler?.onCourseTypeState(courseType)
                            }
                        }
                    }
                    "ShangQiang" -> {
                        parserWallJsonString(value)
                    }
                }
            }
        }
    }

    /**
     * Treats value as a JSON object. A member whose value is an object becomes a Position passed
     * to onWallUserUpdate under its key, and a member set to null triggers onDownWall. For
     * {"a":{...},"b":null}, "a" is updated and "b" is taken down; members of other kinds are
     * skipped. Each callback is posted to the main thread on its own.
     */
    private fun parserWallJsonString(value: String) {
        JsonParser.parseString(value).asJsonObject.let { data ->
            data.keySet().forEach { key ->
                when {

                    data.get(key).isJsonObject -> {
                        val position = Gson().fromJson(
                            data.get(key).asJsonObject,
                            Position::class.java
                        )
                        MainThreadRunner.uiThread {
                            eventHandler?.onWallUserUpdate(
                                key,
                                position
                            )
                        }
                    }
                    data.get(key).isJsonNull -> {
                        MainThreadRunner.uiThread {
                            eventHandler?.onDownWall(key)
                        }
                    }
                }
            }

        }
    }

    /**
     * 进入直播间
     */
    private fun joinRoom(roomId: String, body: (String) -> Unit) {
        // Sends {"roomId": roomId}; body receives the first acknowledgement argument as a string.
        this.postEvent(EVENT_JOIN_ROOM, JSONObject().also {
            it.put("roomId", roomId)
        }, body)
    }

    /**
     * 离开直播间
     */
    @Throws(JSONException::class)
    private fun leaveRoom(roomId: String, body: (String) -> Unit) {
        this.postEvent(EVENT_LEAVE_ROOM, JSONObject().also {
            it.put("roomId", roomId)
        }, body)
    }

    /**
     * 获取直播间的所有属性数据
     */
    private fun getRoomAttributes(roomId: String, body: (String) -> Unit) {
        this.postEvent(EVENT_GET_ROOM_ATTRIBUTES, JSONObject().also { it.put("roomId", roomId) }, body)
    }

    /**
     * Any exception while setting up is caught and logged, which leaves no connection attempt
     * behind it.
     */
    private fun initSocket(token: String, id: String, roomId: String) {
        logEvent(extra = "initSocket")
        // 日志中不输出 token 明文
        val maskedToken = if (token.isEmpty()) "" else "***"

        // Empty credentials are only logged and the connection is still attempted.
        if (token.isEmpty() || id.isEmpty()) {
            Logger.log(this, "token:$maskedToken,id:$id")
        }

        try {
            val opts = IO.Options()
            val businessIdentity = "businessIdentity_$id"
            // Only the websocket transport is allowed, so there is no HTTP long-polling fallback.
            opts.transports = arrayOf("websocket")
            // The businessIdentity value is already prefixed, so it goes into the query as is,
            // e.g. id "42" gives "businessIdentity_42".
            opts.query = "token=$token&businessIdentity=$businessIdentity"
            // The base URL comes from the socket API entry for the current ApiClient.env, resolved
            // by ApiClientBuilder, with the "/aoc" namespace appended.
            socket = IO.socket("${ApiClientBuilder.resolveBaseUrl(API.Socket.getBaseUrl(ApiClient.env))}/aoc", opts)
            val json = JSONObject()
            // Only the masked token goes into this logged JSON; the real token appears only in
            // opts.query.
            json.put("signalingRoomAccessToken", maskedToken)
            json.put("businessIdentity", businessIdentity)
            logEvent(mapOf("aoc_activity" to "socket_init"), "$json")
            //初始化消息监听
            listenRoomEvent()
            this.roomId = roomId
            socket.connect()
        } catch (e: Exception) {
            e.printStackTrace()
            logEvent(extra = "init Socket exception")
        }
    }

    /**
     * Expects an object "roomOnlineSockets" whose members are objects; each member with isHost
     * true posts onHostJoined(true), so two hosts give two calls. Malformed data is printed and
     * dropped.
     */
    private fun joinClassEventHandlerImpl(os: Array<Any>?) {
        if (os?.isNotEmpty() == true) {
            logEvent(extra = "joinClassEventHandler received: ${os[0]}")
            try {
                val json = JSONObject(os[0].toString())
                val rolesObject = json.getJSONObject("roomOnlineSockets")
                val keyIter: Iterator<String> = rolesObject.keys()
                while (keyIter.hasNext()) {
                    val key: String = keyIter.next()
                    val role: JSONObject = rolesObject.getJSONObject(key)
                    if (role.optBoolean("isHost")) {
                        MainThreadRunner.uiThread {
                            eventHandler?.onHostJoined(true)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only a top-level boolean "isHost" that is true posts onHostJoined(false). A non-boolean
     * "isHost" makes getBoolean throw, and that error is caught and printed.
     */
    private fun leaveClassEventHandlerImpl(os: Array<Any>?) {
        if (os?.isNotEmpty() == true) {
            logEvent(extra = "leaveClassEventHandler received: ${os[0]}")
            try {
                val json = JSONObject(os[0].toString())
                val keyIter: Iterator<String> = json.keys()
                while (keyIter.hasNext()) {
                    val key: String = keyIter.next()
                    if ("isHost" == key && json.getBoolean("isHost")) {
                        MainThreadRunner.uiThread {
                            eventHandler?.onHostJoined(false)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The listener runs on the socket client's thread, so any hop to the UI thread is up to the
     * body.
     */
    private fun listenEvent(event: String, body: (Array<Any>?) -> Unit) {
        socket.on(event) { args ->
            body(args)
        }
    }

    /**
     * 监听直播间内广播事件
     */
    private fun listenRoomEvent() {
        // Connect errors and general socket errors both end in onConnectError, so the handler
        // cannot tell them apart.
        listenEvent(Socket.EVENT_CONNECT, connect)
        listenEvent(Socket.EVENT_DISCONNECT) {
            eventHandler?.onDisConnect()
        }
        listenEvent(Socket.EVENT_CONNECT_ERROR) {
            eventHandler?.onConnectError()
        }
        listenEvent(Socket.EVENT_CONNECT_TIMEOUT) {
            eventHandler?.onConnectTimeOut()
        }
        listenEvent(EVENT_BROADCAST_IN_ROOM, broadcastEventHandler)
        listenEvent(EVENT_UPDATE_IN_ROOM, updateRoomNodes)
        listenEvent(EVENT_JOIN_ROOM, joinClassEventHandler)
        listenEvent(EVENT_LEAVE_ROOM, leaveClassEventHandler)
        listenEvent(Socket.EVENT_RECONNECTING) {
            eventHandler?.onReConnecting()
        }
        listenEvent(Socket.EVENT_RECONNECT) {
            eventHandler?.onReConnect()
        }
        listenEvent(Socket.EVENT_ERROR) {
            eventHandler?.onConnectError()
        }
    }


    /*
     * 发送事件给服务端
     */
    fun postEvent(event: String, obj: Any, body: ((String) -> Unit)? = null) {
        // body runs only if the server acknowledges with at least one argument, and it receives
        // the first argument converted to a string; without an ack it never runs.
        socket.emit(event, obj, Ack { args ->
            if (args?.isNotEmpty() == true && body != null) {
                body(args[0].toString())
            }
        })
    }

    /**
     * Here onSourceDataDispatched and the parsing run on the socket thread, not the main thread.
     * Only the "ShangQiang" key is acted on, and any exception in parsing or in the handler call
     * is swallowed.
     */
    private fun updateRoomNodesImpl(os: Array<Any>?) {
        logEvent(
            extra = "updateRoomNodes received: ${os?.get(0).toString()}"
        )
        os?.let {
            try {
                eventHandler?.onSourceDataDispatched(it[0].toString())
                val roomNode = Gson().fromJson(it[0].toString(), RoomNode::class.java)
                roomNode?.let {
                    when(roomNode.key) {
                        "ShangQiang" -> {
                            parserWallJsonString(roomNode.value)
                        }
                    }
                }
            } catch (exception: Exception) {
                // 无法解析的节点数据直接忽略
            }


        }
    }

    /**
     * Every message goes both to the local Logger under LOG_TAG and to AocEventLogger, with a
     * mutable copy of map.
     */
    private fun logEvent(map: Map<String, Any> = LinkedHashMap(), extra: String) {
        Logger.logEvent(LOG_TAG, "event:$extra")
        AocEventLogger.sendEvent("RoomSocket", map.toMutableMap(), extra)
    }

    /**
     * The leave request is emitted before disconnecting so that it is sent on the open socket; its
     * ack, if any, is only logged. off() then removes all listeners.
     */
    fun destroy() {
        try {
            leaveRoom(roomId) { s -> leaveRoomCallbackHandler(s) }
            if (socket.connected()) {
                socket.disconnect()
            }
            socket.off()
        } catch (e: Exception) {
            logEvent(extra = "destroy socket exception")
        }
        // This runs even when teardown threw, so getInstance will always build a new instance
        // after destroy.
        instance = null
    }
}
