package state

/**
 * The classroom state the quiz frame saves before it changes the student's tile (whether the
 * student was answering, the mute label, the session id) and puts back afterwards, by name.
 */
class StateMap : HashMap<String, Any?>()
