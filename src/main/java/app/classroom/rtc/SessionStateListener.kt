package app.classroom.rtc

/**
 * The classroom session's connection: connected for the first time, and resumed after a drop.
 * Implementers override the events they act on.
 */
interface SessionStateListener {
    fun onSessionConnected() {}

    fun onSessionResumed() {}
}
