/*
 * Tracks a class session's elapsed seconds, which are negative before the start and capped at
 * maxMinutes * 60, and turns that count and teacher presence into callbacks for time listeners and
 * room listeners. One shared instance comes from getOrCreate, is seeded from an ISO-8601 period
 * string, and is dropped by reset. Session events, update and restore set the enabled flag. A
 * one-second Rx interval on the main thread advances the count only while that flag is set. Each
 * tick reports the count and fires room callbacks when it equals zero, the start offset, the end
 * offset or the maximum.
 */
package app.aoc.web

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.util4.Logger
import app.classroom.rtc.RoomStateListener
import app.classroom.rtc.SessionStateListener
import app.crypto.addTo
import org.joda.time.Period
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Private so that instances come only from getOrCreate; maxMinutes is a var because restore
 * replaces it.
 */
class RoomTimer private constructor(
    private var maxMinutes: Int,
    private val elapsedTime: String,
    private val practiceType: String) : SessionStateListener, RoomStateListener {

    /**
     * onElapsed gets the current count and, as its second argument, whether the teacher is
     * present; onEnd fires when the count reaches maxMinutes * 60.
     */
    interface TimeListener {
        fun onElapsed(seconds:Long, started:Boolean)
        fun onEnd()
    }

    /**
     * Empty default bodies let a listener override only the events it needs.
     */
    interface RoomEventListener {
        fun onCourseStart() {}
        fun onStartOffset() {}
        fun onEndOffset() {}
        fun onPreviewStart() {}
    }

    /**
     * Seconds relative to the session start, so negative values mean the start is still ahead; it
     * is written only by init, restore and onTick.
     */
    var elapsedSeconds: Long = 0
        private set

    /**
     * Guards startTimer so that repeated calls create only one interval subscription.
     */
    private var started = false

    companion object {
        private var instance: RoomTimer? = null
        /**
         * The arguments matter only on the first call; later calls return the existing instance
         * unchanged until reset clears it.
         */
        fun getOrCreate(maxMinutes: Int, elapsedTimeString: String, coursePracticeType: String) =
            instance ?: synchronized(this) {
                instance ?: RoomTimer(maxMinutes, elapsedTimeString, coursePracticeType)
                    .also { instance = it }
            }
    }

    /**
     * Read by the interval's filter: the interval emits every second regardless, but onTick runs
     * only while this is true.
     */
    private var enabled = false
    private var teacherPresent = false

    private var listener : TimeListener? = null

    private val disposables = CompositeDisposable()
    private val roomListeners = mutableListOf<RoomEventListener>()
    private val timeListeners = mutableListOf<TimeListener>()

    /**
     * The first emission comes after one second, then one every second. Errors go to ignoreError,
     * and the subscription joins disposables so release and reset can stop it.
     */
    private fun startTimer() {
        if(started) return
        started = true
        Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { enabled }
            .subscribe(
                { onTick(it) },
                { ignoreError(it) })
            .addTo(disposables)
    }

    /**
     * The emitted index is unused; the count lives in elapsedSeconds. It stops growing at the cap,
     * e.g. with maxMinutes 30 it stays at 1800.
     */
    private fun onTick(l: Long) {
        if(elapsedSeconds < (maxMinutes * 60)) {
            elapsedSeconds++
        }

        // True when the count stepped from -1 to 0 on this tick; from then on ticking continues
        // only if the teacher is present.
        if(elapsedSeconds == 0L) {
            enabled = teacherPresent
        }

        // Send tick to subscribers
        notifyElapsed(elapsedSeconds, teacherPresent)

        // Notify FUN_PREVIEW if present
        if (teacherPresent && elapsedSeconds == 0L) {
            notifyFunPreview()
        }

        // Notify at start offset
        if(elapsedSeconds == startOffset) {
            roomListeners.forEach {
                it.onStartOffset()
            }
        }

        // Notify if teacher present at end offset
        if(elapsedSeconds == endOffset && teacherPresent) {
            notifyCourseStart()
        }

        if(elapsedSeconds == endOffset) {
            roomListeners.forEach {
                it.onEndOffset()
            }
        }

        // At the cap the end event fires and ticking is switched off, and the count stays at the
        // cap.
        if(elapsedSeconds == (maxMinutes *60L)) {
            notifyCountdownEnd()
            enabled = false
        }
    }

    private fun ignoreError(thr: Throwable) {
        // Ignore time error
    }

    /**
     * Every room listener gets onCourseStart, and for the "MV" practice type also onPreviewStart.
     */
    private fun notifyCourseStart() {
        roomListeners.forEach {
            it.onCourseStart()
        }
        when(practiceType) {
            "MV" -> {
                roomListeners.forEach {
                    it.onPreviewStart()
                }
            }
        }

    }

    /**
     * The preview at zero applies only to the "FUN_PREVIEW" practice type.
     */
    private fun notifyFunPreview() {
        when(practiceType) {
           "FUN_PREVIEW" -> {
               roomListeners.forEach {
                   it.onPreviewStart()
               }
           }
        }
    }

    private fun notifyCountdownEnd() {
        timeListeners.forEach {
            it.onEnd()
        }
    }

    private fun notifyElapsed(seconds:Long, started:Boolean) {
        timeListeners.forEach {
            it.onElapsed(seconds, started)
        }
    }

    /** Thresholds for notification callbacks (in seconds) */
    private var startOffset = -300L
    private var endOffset = -60L

    /**
     * Values are seconds relative to the start, e.g. (-600, -120) fires the start offset ten
     * minutes before and the end offset two minutes before.
     */
    fun setThresholds(start: Long, end: Long) {
        this.startOffset = start
        this.endOffset = end
    }

    /**
     * Re-announces the current state at once, then decides whether counting continues. With no
     * teacher, a count of zero or more is frozen and the method returns without starting the
     * timer. Otherwise it enables ticking and starts the interval, e.g. a count of -120 keeps
     * counting down even without a teacher.
     */
    fun update() {
        notifyElapsed(elapsedSeconds, teacherPresent)
        if(elapsedSeconds == (maxMinutes *60L)) {
            notifyCountdownEnd()
        }
        if(elapsedSeconds >= endOffset) {
            roomListeners.forEach {
                it.onEndOffset()
            }
        }

        when {
            elapsedSeconds == 0L && !teacherPresent -> {
                notifyElapsed(0, teacherPresent)
                enabled = false
                return
            }
            elapsedSeconds >= 0 && !teacherPresent -> {
                enabled = false
                notifyElapsed(elapsedSeconds, teacherPresent)
                return
            }
            elapsedSeconds >= 0 && teacherPresent -> {
                enabled = true
            }
            else -> {
                enabled = true
            }
        }
        startTimer()
    }

    /**
     * Stops the interval subscription and drops the listener field; the listener lists are left
     * intact.
     */
    fun release() {
        disposables.dispose()
        listener = null
    }

    override fun onSessionConnected() {
        // Do nothing
    }

    /**
     * Only a started session (count above zero) freezes; before that the countdown to the start
     * keeps running.
     */
    override fun onTeacherLeave() {
        Logger.info(this,"onTeacherLeave")
        teacherPresent = false
        if(elapsedSeconds > 0) {
            enabled = false
        }
    }

    /**
     * Uses >= rather than equality, so a session resumed after the start offset still gets
     * onStartOffset.
     */
    override fun onSessionResumed() {
        if(elapsedSeconds >= startOffset) {
            roomListeners.forEach {
                it.onStartOffset()
            }
        }
    }

    /**
     * Joining always enables and starts ticking. At or past the end offset it also sends the
     * course-start callbacks. For "FUN_PREVIEW", the preview fires once the count is zero or more.
     */
    override fun onTeacherJoin() {
        Logger.info(this,"onTeacherJoin")
        teacherPresent = true
        enabled = true
        startTimer()
        when {
            elapsedSeconds >= endOffset -> {
                roomListeners.forEach {
                    it.onCourseStart()
                }

                when(practiceType) {
                    "MV" -> {
                        roomListeners.forEach {
                            it.onPreviewStart()
                        }
                    }
                }
            }
        }

        when(practiceType) {
            "MV" -> {
                if(elapsedSeconds >= endOffset) {
                    roomListeners.forEach {
                        it.onPreviewStart()
                    }
                }
            }
            "FUN_PREVIEW" -> {
                if(elapsedSeconds >= 0) {
                    roomListeners.forEach {
                        it.onPreviewStart()
                    }
                }
            }
        }
    }

    /**
     * Clears both listener lists, stops ticking and nulls the shared instance, so the next
     * getOrCreate builds a new one from its arguments.
     */
    fun reset() {
        roomListeners.clear()
        timeListeners.clear()
        disposables.dispose()
        release()
        instance = null
    }

    fun isBeforeStart() : Boolean {
        return elapsedSeconds < 0
    }

    fun isBeforeEntryWindow() : Boolean {
        return elapsedSeconds < startOffset
    }

    fun isBeforeEntryWindowEnd() : Boolean {
        return elapsedSeconds < endOffset
    }

    fun isStarted() : Boolean {
        return elapsedSeconds >= 0
    }

    fun isPastEnd() : Boolean {
        return elapsedSeconds >= (maxMinutes * 60L)
    }

    /**
     * For "FUN_PREVIEW" the window is (0, max]; otherwise it is (endOffset, max]. For example,
     * with maxMinutes 30 and the default endOffset -60, other types are inside from -59 through
     * 1800.
     */
    fun isInPracticeWindow() : Boolean {
        when(practiceType) {
            "FUN_PREVIEW" -> {
                if(0 < elapsedSeconds && elapsedSeconds <= (maxMinutes * 60)) {
                    return true
                }
            }
            else -> {
                if(endOffset < elapsedSeconds && elapsedSeconds <= (maxMinutes * 60)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Replaces the maximum and the count, then runs update so listeners and ticking follow the new
     * state. For example, "PT5M" gives 300 seconds; an unparseable string is logged and gives 0.
     */
    fun restore(max: Int, elapsedTime: String) {
        this.maxMinutes = max

        val duration = try {
            Period.parse(elapsedTime)
        } catch (e: Exception) {
            Logger.error(this,"Period parse exception", Throwable())
            null
        }?.toStandardDuration()

        this.elapsedSeconds = duration?.standardSeconds ?: 0L
        update()
    }

    /**
     * There is no duplicate check here, unlike addRoomListener, so a listener added twice receives
     * each callback twice.
     */
    fun addTimeListener(listener: TimeListener) {
        timeListeners.add(listener)
    }

    fun addRoomListener(listener: RoomEventListener) {
        if(!roomListeners.contains(listener))
            roomListeners.add(listener)
    }

    /**
     * Parses the same way as restore but does not call update, so nothing is announced or started
     * until update, restore or onTeacherJoin.
     */
    init {
        // Convert ISO-8601 period string to seconds when instantiated
        val duration = try {
            Period.parse(elapsedTime)
        } catch (e: Exception) {
            Logger.error(this,"Period parse exception", Throwable())
            null
        }?.toStandardDuration()

        elapsedSeconds = duration?.standardSeconds ?: 0L
    }
}
