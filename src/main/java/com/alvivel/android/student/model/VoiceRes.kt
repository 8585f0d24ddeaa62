package com.alvivel.android.student.model

/**
 * A recorded voice of a custom task: its url and its duration as the voice view reports it.
 */
class VoiceRes : MediaRes {
    constructor() : super()
    constructor(url: String?, duration: Int) : super(url) {
        this.duration = duration
    }

    var duration = 0
}
