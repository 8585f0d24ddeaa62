/*
 * Holds one shared Context and a set of listeners that are told whenever a context is attached.
 * attach stores the context, then notifies each listener; addListener first notifies a newcomer of
 * any context already held.
 */
package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextHub {
    private val listeners: CopyOnWriteArraySet<ContextListener> = CopyOnWriteArraySet()
    @Volatile
    private var context: Context? = null

    fun addListener(listener: ContextListener) {
        context?.let {
            listener.onContextAttached(it)
        }
        listeners.add(listener)
    }

    fun clearContext() {
        // Listeners are not told when the context is cleared.
        context = null
    }

    fun attach(context: Context) {
        this.context = context
        for (listener in listeners) {
            listener.onContextAttached(context)
        }
    }

    fun getContext(): Context? {
        return context
    }

    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }
}
