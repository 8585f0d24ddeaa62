/*
 * Holds keyed closeables and closes them all once, on clear; after that, any closeable added is
 * closed at once. A lock guards the maps, while a volatile flag lets callers skip the lock once
 * closed.
 */
package viewmodel.factory

class CloseableRegistry {

    @Volatile
    private var closed: Boolean = false
    private val lock = Any()
    private val closeables:MutableMap<String, AutoCloseable?> = mutableMapOf()
    private val closeableSet:MutableSet<AutoCloseable?> = mutableSetOf()

    fun clear() {
        // The flag is set before the lock is taken, so a second clear returns at once.
        if (closed) {
            return
        }
        closed = true
        synchronized(lock) {
            // Every closeable is tried even if some fail, and only the first RuntimeException is
            // rethrown after both loops.
            var failure: RuntimeException? = null
            for (value in closeables.values) {
                try {
                    closeSafely(value)
                } catch (e: RuntimeException) {
                    if (failure == null) failure = e
                }
            }
            for (closeable in closeableSet) {
                try {
                    closeSafely(closeable)
                } catch (e: RuntimeException) {
                    if (failure == null) failure = e
                }
            }
            closeableSet.clear()
            failure?.let { throw it }
        }
    }

    fun addCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeSafely(closeable)
            return
        }
        var oldCloseable: AutoCloseable?
        synchronized(lock) {
            // Checking closed again inside the lock covers a clear that ran between the first
            // check and taking the lock.
            oldCloseable = if (closed) closeable else closeables.put(key, closeable)
        }
        // A closeable replaced under the same key, or one added after clear, is closed outside the lock.
        closeSafely(oldCloseable)
    }

    fun getCloseable(key: String): AutoCloseable? {
        synchronized(lock) {
            return closeables[key]
        }
    }

    /**
     * A checked exception from close is wrapped in a RuntimeException, and a null closeable is
     * ignored.
     */
    private fun closeSafely(closeable: AutoCloseable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

}
