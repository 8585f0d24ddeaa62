/*
 * Gives subclasses a coroutine scope on the main dispatcher's immediate variant, whose
 * SupervisorJob keeps one failed child from cancelling its siblings.
 */
package app.room

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope

abstract class ScopedComponent {
    val scope: CloseableScope = CloseableScope(SupervisorJob().plus(Dispatchers.Main.immediate))

    class CloseableScope(private val context: CoroutineContext) : Closeable,
        CoroutineScope {
        // Cancels the whole scope, so coroutines launched on it afterwards do not run.
        override fun close() {
            coroutineContext.cancel()
        }

        override val coroutineContext: CoroutineContext get() {
            return context
        }
    }
}
