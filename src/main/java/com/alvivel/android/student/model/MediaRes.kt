package com.alvivel.android.student.model

import java.io.Serializable

/**
 * A media file of a custom task (picture, video or voice) as the backend returns it: its url.
 */
open class MediaRes : Serializable {
    constructor()
    constructor(url: String?) {
        this.url = url
    }

    var url: String? = null
}
