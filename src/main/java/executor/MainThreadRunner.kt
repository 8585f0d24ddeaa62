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
}
