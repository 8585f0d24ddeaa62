package app.aoc.web

import android.os.Handler
import android.os.Message
import android.os.SystemClock

/**
 * Handler-driven countdown that can be paused and resumed. mRemainingTime > 0 means time is held
 * but not counting; 0 means it is counting toward mTargetTime, or has finished.
 */
abstract class CountDownTimer
/**
 * @param mCountdownInterval The number of millis in the future from the call to [start]
 * until the countdown is done and [onFinish] is called.
 * @param m_iTickInterval The interval along the way to receive
 * [onTick] callbacks.
 */
constructor(private val mCountdownInterval: Long, private val m_iTickInterval: Long, private val m_autostart:Boolean) {
    /**
     * Elapsed realtime at which the countdown ends
     */
    private var mTargetTime: Long = 0
    private var len_countdown: Long
    private var mRemainingTime = 0L
    /**
     * Cancel the countdown.
     */
    fun cancel() {
        mHandler.removeMessages(MSG)
    }

    @Synchronized
    fun start(): CountDownTimer {
        // A zero or negative length finishes at once and leaves mRemainingTime at 0, so resume
        // does nothing.
        cancel()
        len_countdown = mCountdownInterval
        if (len_countdown <= 0) {
            onFinish()
        }
        else mRemainingTime = len_countdown
        // With autostart false, the caller must call resume to begin counting.
        if(m_autostart)
            resume()
        return this
    }

    /**
     * Check if a remaining time is held that is not being counted down yet
     * (before [resume] or after [pause])
     */
    val isRunning: Boolean
        get() = mRemainingTime > 0

    /**
     * Negation of [isRunning]
     */
    val isPaused: Boolean
        get() = !isRunning

    /**
     * Callback fired on regular interval
     * @param millisUntilFinished The amount of time until finished
     */
    abstract fun onTick(millisUntilFinished: Long)

    /**
     * Callback fired when the time is up
     */
    abstract fun onFinish()

    /**
     * Pause the count down.  A no-op if already paused
     */
    fun pause() {
        // isPaused is true while counting. That state is captured here as the remaining time, e.g.
        // a target 4000 ms away stores 4000, and queued messages are dropped.
        if (isPaused) {
            mRemainingTime = computeRemaining()
            cancel()
        }
    }

    /**
     * Resume the countdown.  A no-op if already resumed
     */
    fun resume() {
        if (isRunning) {
            len_countdown = mRemainingTime
            // Counting is based on elapsedRealtime, which keeps running during deep sleep and is
            // not affected by wall-clock changes.
            mTargetTime = SystemClock.elapsedRealtime() + len_countdown
            mHandler.sendMessage(mHandler.obtainMessage(MSG))
            // Zero switches computeRemaining to derive the time from mTargetTime.
            mRemainingTime = 0
        }
    }

    /**
     * Compute the current remaining time, whether we are paused or running
     */
    fun computeRemaining(): Long = if (isRunning) mRemainingTime else {
        var t = mTargetTime - SystemClock.elapsedRealtime()
        if (t < 0) t = 0
        t
    }

    // handles counting down
    private val mHandler = object : Handler() {

        override fun handleMessage(msg: Message) {
            synchronized(this@CountDownTimer) {
                val millisLeft = computeRemaining()
                if (millisLeft <= 0) {
                    cancel()
                    onFinish()
                } else if (millisLeft < m_iTickInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millisLeft)
                } else {
                    val lastTickStart = SystemClock.elapsedRealtime()


                    onTick(millisLeft)
                    // take into account user's onTick taking time to execute
                    var delay = lastTickStart + m_iTickInterval - SystemClock.elapsedRealtime()

                    // special case: user's onTick took more than m_iTickInterval to
                    // complete, skip to next interval
                    while (delay < 0) delay += m_iTickInterval

                    sendMessageDelayed(obtainMessage(MSG), delay)
                }
            }
        }
    }

    init {
        len_countdown = mCountdownInterval
    }

    companion object {
        private const val MSG = 1
    }
}
