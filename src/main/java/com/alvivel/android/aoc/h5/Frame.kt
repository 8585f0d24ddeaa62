/*
 * Base class for a page-level frame that broadcasts open, show, hide and remove events to
 * registered listeners of type E. The constructor ties the frame to a LifecycleOwner, and
 * ON_DESTROY calls destroy(), which drops the callbacks and clears the listeners. After that, the
 * event methods notify nobody. Subclasses override the open properties for name, title, order and
 * JS bridge handlers; the base versions return empty or default values.
 */
package com.alvivel.android.aoc.h5

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util4.Logger
import com.alvivel.android.aoc.model.AocTracker
import jsbridge.JsApiHandler

abstract class Frame<E : FrameListener> {
    /**
     * Set only through attachCallbacks and reset to null by destroy, so subclasses must null-check
     * it before dispatching.
     */
    protected var callbacks: FrameCallbacks? = null
        private set

    interface FrameCallbacks {
        fun dispatch(name: String, params: String)
    }

    /**
     * Kept in insertion order with no duplicate check, so a listener added twice is notified
     * twice.
     */
    val listeners: MutableList<E> = mutableListOf()

    fun addListener(listener: E) {
        listeners.add(listener)
    }

    fun attachCallbacks(calls: FrameCallbacks) {
        callbacks = calls
    }

    constructor(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                Logger.debug(this, "onStateChanged event:" + event)

                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        destroy()
                        // The observer detaches itself after destroy, so the owner's lifecycle
                        // stops referencing this frame.
                        owner.lifecycle.removeObserver(this)
                    }
                    else -> {

                    }
                }
            }
        })
    }

    open val isOpened: Boolean
        get() = false

    open val title: String
        get() = ""

    /**
     * Only show() sets this to true and only hide() sets it to false; open() and remove() leave it
     * unchanged.
     */
    var isVisible: Boolean = false
        private set


    open val frameName: String?
        get() = null

    open val logTag: String
        get() = ""

    open val jsBridgeHandlers: Map<String, JsApiHandler> = mutableMapOf()

    open fun getOrder(): Int {
        // Frames that do not override this all share the order -1.
        return -1
    }

    open fun destroy() {
        Logger.debug(this, "destroy frame:" + logTag)
        callbacks = null
        listeners.clear()
    }

    /**
     * Each event goes both to the debug log and to AocTracker under "Aoc", with extended passed
     * along as extra fields.
     */
    fun logEvent(extras: String, extended: Map<String, Any?> = mutableMapOf()) {
        Logger.debug(this, extras)
        AocTracker.log(
            "Aoc",
            extended,
            extras
        )
    }

    open fun hide() {
        this.logEvent("hide frame:" + logTag)
        isVisible = false
        listeners.forEach {
            it.onHide()
        }
    }

    open fun open() {
        this.logEvent("open frame:" + logTag)
        listeners.forEach {
            it.onOpen()
        }
    }

    open fun remove() {
        this.logEvent("remove frame:" + logTag)
        listeners.forEach {
            it.onRemove()
        }
    }

    open fun show() {
        this.logEvent("show frame:" + logTag)
        isVisible = true
        listeners.forEach {
            it.onShow()
        }
    }
}
