package app.classroom.rtc

/**
 * The teacher's presence in the room. Implementers override the events they act on.
 */
interface RoomStateListener {
    fun onTeacherJoin() {}

    fun onTeacherLeave() {}
}
