/*
 * Holds four non-null volume levels with defaults of 28, 45, 50 and 50.
 */
package com.alvivel.android.aoc.model.obj

class VolumeConfig : BaseCGateModel() {
    var speakAnimationVolume: Int = 28
    var effectVolume: Int = 45
    var systemVolume: Int = 50
    var roomVolume: Int = 50
}
