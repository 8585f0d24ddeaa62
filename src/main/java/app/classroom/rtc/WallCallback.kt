package app.classroom.rtc

/**
 * The classroom's events that the student wall and the game frames follow: students joining and
 * leaving, the room being ready, the streams switched on or off, the room left, and the screen
 * paused or resumed. Implementers override the events they act on.
 */
interface WallCallback {
    fun onStudentJoin(uid: String) {}

    fun onStudentLeave(uid: String) {}

    fun onReady() {}

    fun onStreamEnabled() {}

    fun onStreamDisabled() {}

    fun onLeaveRoom() {}

    fun onPaused() {}

    fun onResumed() {}
}
