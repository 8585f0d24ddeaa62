package media

import android.view.View

/**
 * A video player of the classroom (the MV shown before, during and after class): it draws into
 * [renderView] and tells its [MediaPlayerObserver] what happens.
 */
abstract class AbstractMediaPlayer {

    protected var observer: MediaPlayerObserver? = null

    abstract val renderView: View

    abstract val isMute: Boolean

    @JvmName("attachObserver")
    fun setObserver(observer: MediaPlayerObserver?) {
        this.observer = observer
    }

    abstract fun mute(mute: Boolean)

    /** Opens [url]; playback starts at [startPosition] ms once [playVideo] is called. */
    abstract fun openVideo(url: String, startPosition: Long, volume: Int)

    abstract fun playVideo(): Int

    abstract fun stopVideo(): Int

    abstract fun destroy()

    companion object {
        const val STATE_OPENED = 1
        const val STATE_PLAYING = 2
        const val STATE_COMPLETED = 5
    }
}
