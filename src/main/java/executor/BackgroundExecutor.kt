package executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs blocking work (file writes, DNS look-ups) off the main thread, one task after another.
 */
object BackgroundExecutor {
    private val worker: ExecutorService by lazy {
        Executors.newSingleThreadExecutor { r -> Thread(r, "aoc-background").apply { isDaemon = true } }
    }

    @JvmStatic
    fun execute(block: () -> Unit) {
        worker.execute { block() }
    }
}
