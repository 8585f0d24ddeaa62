/*
 * Video resource with a duration and cover; the three-argument constructor passes url to MediaRes
 * and sets both.
 */
package com.alvivel.android.student.model

class VideoRes : MediaRes {
    constructor() : super() {}
    constructor(url: String?, duration: Int, cover: String?) : super(url) {
        this.cover = cover
        this.duration = duration
    }

    var duration = 0
    var cover: String? = null

}
