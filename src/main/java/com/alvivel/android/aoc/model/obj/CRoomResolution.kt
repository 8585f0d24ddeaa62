/*
 * Per-role resolutions; only kj has a default, profile "54" at 640x480.
 */
package com.alvivel.android.aoc.model.obj

import java.io.Serializable

class CRoomResolution : Serializable {
    var teacher: CResolution? = null
    var student: CResolution? = null
    var kj: CResolution? = CResolution("54", 640, 480)
}
