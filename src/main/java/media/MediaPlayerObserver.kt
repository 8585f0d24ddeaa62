package media

/**
 * What a classroom video player reports: [onEvent] for errors and other events (key and code),
 * [onStateChanged] for its state: 1 opened and ready to play, 2 playing, 5 finished.
 */
interface MediaPlayerObserver {
    fun onEvent(key: String, value: Int)

    fun onStateChanged(key: String, value: Int)
}
