/*
 * Declares the activity for Aoc as an AppCompatActivity that is also a JsBridgeHandler and a
 * CountdownTimer.Listener. It holds the state of a room session: an RTC engine with its listeners,
 * a socket, dialogs, per-user sessions, RxJava subjects and the flags and counters the session
 * needs. Members marked internal can be read and written by other classes in the same module, so
 * they are shared state.
 */
package com.alvivel.android.aoc.activity

import android.util.ArrayMap
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.alvivel.android.alo7dialog.AlertDialog
import com.alvivel.android.aoc.AocPlayMV
import com.alvivel.android.aoc.agora.AgoraEngineWrapper
import com.alvivel.android.aoc.agora.AgoraListener
import com.alvivel.android.aoc.constant.CourseType
import com.alvivel.android.aoc.state.StateController
import com.alvivel.android.aoc.h5.AocWebViewHandler
import com.alvivel.android.aoc.h5.TamicFrame
import com.alvivel.android.aoc.h5.aige.AIGEFrame
import com.alvivel.android.aoc.h5.H5Client.JsBridgeCallback
import com.alvivel.android.aoc.h5.web.AigeWebManager
import com.alvivel.android.aoc.h5.game.JsCallback
import com.alvivel.android.aoc.h5.tamic.TamicController
import com.alvivel.android.aoc.util.CountdownTimer
import com.alvivel.android.aoc.util.TipView
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.vm.AUserSession
import com.alvivel.android.aoc.vm.RoomManager
import com.alvivel.android.frameworkbase.jsbridge.JsBridgeHandler
import io.agora.rtc.RtcEngine
import io.reactivex.subjects.PublishSubject
import io.socket.client.Socket
import java.util.concurrent.CopyOnWriteArrayList
import common.net.socket.callback.SocketCallback
import kotlin.Pair
import io.reactivex.disposables.CompositeDisposable

/**
 * Aoc 的页面.
 */
class VideoActivity : AppCompatActivity(), JsBridgeHandler, CountdownTimer.Listener {

    /**
     * The list iterates over a snapshot of its array, so listeners can be added or removed while
     * another thread is notifying them.
     */
    private val agoraListeners = CopyOnWriteArrayList<AgoraListener>()

    // Dialogs
    private var alertDialog: AlertDialog? = null
    private var confirmDialog: AlertDialog? = null
    private var promptDialog: AlertDialog? = null
    private var mvPlayer: AocPlayMV? = null
    private var h5Client: JsBridgeCallback? = null
    internal var webViewHandler: AocWebViewHandler? = null
    private var hostChanged: Boolean = false
    private var myAdapter: StateController? = null

    internal var micEnabled: Boolean = false
    internal var cameraEnabled: Boolean = false
    private var aigeState: Boolean = false
    private var destroyed: Boolean = false
    private var tipView: TipView? = null
    internal var rtcEngine: RtcEngine? = null
    private val maxUserCount: Int = 0
    private var agoraHelper: AgoraEngineWrapper? = null

    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var socket: Socket
    val sessionId: Int by lazy { 0 }
    /**
     * LinkedHashMap iterates in insertion order, and putting an existing key replaces its value
     * but keeps its place.
     */
    val userSessions = LinkedHashMap<Int, AUserSession>()
    private val participantMap = LinkedHashMap<Int, Int>()
    private val containerViews = mutableListOf<ViewGroup>()
    /**
     * A PublishSubject sends a subscriber only the values emitted after it subscribes and replays
     * nothing earlier.
     */
    internal val sessionIdSubject = PublishSubject.create<Int>()
    private val renewTokenSubject = PublishSubject.create<Int>()
    /**
     * Each event pairs a TamicFrame of any type argument with a Boolean.
     */
    internal val eventSubject = PublishSubject.create<Pair<TamicFrame<*>, Boolean>>()
    /**
     * This is lateinit, so the room must be set before it is read, just as the socket must.
     */
    internal lateinit var room: ARoom
    private var roomJoined: Boolean = false
    private var disposables: CompositeDisposable? = null
    private var channelKey: String? = null
    /**
     * android.util.ArrayMap stores its entries in arrays instead of hash nodes, which keeps a
     * small count map compact.
     */
    private val counterMap = ArrayMap<String, Int>()
    private var coursewareBiId: String? = null
    private var cameraBiId: String? = null
    private var lessonId: String? = null
    private val afterClassMvTime: Long = 0
    private val beforeClassMvTime: Long = 0
    private val classOverSeconds: Int = 0

    internal var elapsedSeconds: Long = 0
    private var callback: CountdownTimer? = null
    private var cameraReceived: Boolean = false
    private var coursewareReceived: Boolean = false
    private var exitRequested: Boolean = false
    private var userSessionList: List<AUserSession>? = null
    private var courseId: String? = null
    internal var courseType: CourseType? = null
    private var roomManager: RoomManager? = null
    private val tamicUuid: String by lazy { "" }
    private val isMultiScreen: Boolean = false

    /**
     * The frame is created on first access, and by default that creation is synchronized.
     */
    private val aigeFrame by lazy { AIGEFrame() }
    /**
     * This one is built eagerly when the activity is constructed, as are the two fields after it.
     */
    private val gamePage: JsCallback = JsCallback()
    internal val h5Bridge: TamicController = TamicController()
    internal val aigeWebManager = AigeWebManager()

    private var chainListener: ChainListener? = null
    private val broadcastListener = SocketCallback()
}
