/*
 * openVideo stores the start position and volume and hands the path to the view. The view's
 * prepared callback then captures its MediaPlayer, applies the volume, seeks and reports state 1.
 * playVideo starts the view and reports state 2 at once, completion reports 5, and errors go to
 * the observer as an "error" event carrying the platform's what code.
 */
package media

import android.media.MediaPlayer
import android.view.View
import android.widget.VideoView

/**
 * The platform player: plays the video in a [VideoView].
 */
class VideoViewMediaPlayer(private val videoView: VideoView) : AbstractMediaPlayer() {

    private var mediaPlayer: MediaPlayer? = null
    private var muted = false
    private var volume = 1f
    private var startPosition = 0L

    override val renderView: View
        get() = videoView

    override val isMute: Boolean
        get() = muted

    init {
        videoView.setOnPreparedListener { mp ->
            mediaPlayer = mp
            applyVolume()
            // A start of 0 skips the seek; the position is in ms and is narrowed to Int for
            // seekTo.
            if (startPosition > 0) {
                videoView.seekTo(startPosition.toInt())
            }
            observer?.onStateChanged("opened", STATE_OPENED)
        }
        videoView.setOnCompletionListener {
            observer?.onStateChanged("completed", STATE_COMPLETED)
        }
        videoView.setOnErrorListener { _, what, _ ->
            observer?.onEvent("error", what)
            // Returning true tells the view the error is handled, so it does not show its own
            // error dialog.
            true
        }
    }

    private fun applyVolume() {
        val level = if (muted) 0f else volume
        try {
            mediaPlayer?.setVolume(level, level)
        } catch (e: IllegalStateException) {
            // Released by the view: the level applies at the next prepare.
        }
    }

    override fun mute(mute: Boolean) {
        muted = mute
        applyVolume()
    }

    override fun openVideo(url: String, startPosition: Long, volume: Int) {
        this.startPosition = startPosition
        // The 0..100 volume is clamped and scaled to the player's 0..1 gain, e.g. 40 becomes 0.4
        // and 150 becomes 1.0.
        this.volume = volume.coerceIn(0, 100) / 100f
        videoView.setVideoPath(url)
    }

    override fun playVideo(): Int {
        videoView.start()
        observer?.onStateChanged("playing", STATE_PLAYING)
        return 0
    }

    override fun stopVideo(): Int {
        videoView.stopPlayback()
        // With the player dropped, a later mute call only stores the flag until the next prepare
        // captures a new player and applies it.
        mediaPlayer = null
        return 0
    }

    override fun destroy() {
        stopVideo()
        observer = null
    }
}
