package executor

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main (UI) thread: at once when already there, else posted to its looper.
 */
object MainThreadRunner {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    /** Always posts, so the block runs after the current main-thread work. */
    @JvmStatic
    fun post(block: () -> Unit) {
        mainHandler.post { block() }
    }

    @JvmStatic
    fun runOnMain(block: () -> Unit) = runOnUiThread(block)

    @JvmStatic
    fun uiThread(block: () -> Unit) = runOnUiThread(block)

    /** Main-thread executor form, for callers that hand work to the UI (WebView calls). */
    @JvmStatic
    fun execute(block: () -> Unit) = post(block)

    /** Blocking work goes to [BackgroundExecutor]. */
    @JvmStatic
    fun runAsync(block: () -> Unit) = BackgroundExecutor.execute(block)
}
