package bridge

/**
 * Told by AocWebViewHandler (written from its calls) when the wrapper page is ready, or, when it
 * never gets ready, whether a frame was waiting to be shown.
 */
interface InitCallback {
    fun onReady()

    fun onVisibilityChanged(visible: Boolean)
}
