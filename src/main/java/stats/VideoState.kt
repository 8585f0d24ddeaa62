/*
 * Holds per-stream video statistics as integers, and every field defaults to zero, so VideoState()
 * gives an all-zero record.
 */
package stats

data class VideoState(
    val uid: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val receivedBitrate: Int = 0,
    val receivedFrameRate: Int = 0,
    val streamType: Int = 0,
    val dealy: Int = 0
) {
    override fun toString(): String {
        return "VideoState(uid=$uid, width=$width, height=$height, receivedBitrate=$receivedBitrate, receivedFrameRate=$receivedFrameRate, streamType=$streamType, dealy=$dealy)"
    }
}
