package app.room

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.J_2
import kotlinx.coroutines.f0_2
import kotlinx.coroutines.t0_2
import kotlinx.coroutines.y_2

abstract class ScopedComponent {
    /**
     * Each component owns its own scope; close cancels it and the jobs started in it.
     */
    val scope: CloseableScope = CloseableScope(t0_2.b().q(J_2.c().Z()))

    class CloseableScope(private val context: CoroutineContext) : Closeable,
        y_2 {
        override fun close() {
            f0_2.d(I())
        }

        override fun I(): CoroutineContext {
            return context
        }
    }
}
