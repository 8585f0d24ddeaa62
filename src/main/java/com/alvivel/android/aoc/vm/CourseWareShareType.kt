/*
 * Payload for coursewareShareType, carrying one numeric share mode.
 */
package com.alvivel.android.aoc.vm

class CourseWareShareType:CommandPayload() {
    /**
     * 2 -屏幕分享
     * 1-课件分享
     */
    var shareType:Int=1;
}
