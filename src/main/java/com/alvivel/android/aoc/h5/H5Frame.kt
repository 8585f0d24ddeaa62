/*
 * Defines the base of a frame that AocWebViewHandler manages: subclasses supply name, address and
 * zIndex, and may override extras, JS handlers and sleepability. The handler calls open, show,
 * hide and remove as it changes the page. Each of these logs and tracks the event and notifies
 * listeners, and show and hide also update shown. A lifecycle observer on the owner calls destroy
 * on ON_DESTROY, dropping the callback and listeners.
 */
package com.alvivel.android.aoc.h5

import app.util4.Logger
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alvivel.android.aoc.model.AocTracker
import jsbridge.JsApiHandler

abstract class H5Frame(owner: LifecycleOwner) {

    /**
     * Installed by the handler when the frame opens; subclasses reach it through getCallback to
     * call back into the page.
     */
    private var callback: FrameCallback? = null

    protected fun getCallback(): FrameCallback? = callback

    val listeners = mutableListOf<FrameListener>()

    var shown = false
        private set

    abstract val name: String

    open val extras: String? = null

    open val isSleepable: Boolean = false
        get() = field

    abstract val address: String

    protected open val label: String = ""

    abstract val zIndex: Int

    open val handlers: MutableMap<String, JsApiHandler> = mutableMapOf()

    init {
        // Removes itself after destroying, so each owner destruction triggers destroy once.
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                Logger.log(this, "onStateChanged event:$event")
                if (event == Lifecycle.Event.ON_DESTROY) {
                    destroy()
                    owner.lifecycle.removeObserver(this)
                }
            }

        })
    }

    fun setCallback(calls: FrameCallback) {
        callback = calls
    }

    fun addListener(listener: FrameListener) {
        listeners.add(listener)
    }

    open fun destroy() {
        Logger.log(this, "destroy frame:$name")
        callback = null
        listeners.clear()
    }

    fun logEvent(extras: String, extended: Map<String, Any?> = mutableMapOf()) {
        Logger.log(this, extras)
        AocTracker.track("Aoc", extended, extras)
    }

    open fun hide() {
        logEvent("hide frame:$name")
        shown = false
        listeners.forEach {
            it.onHide()
        }
    }

    open fun open() {

        logEvent("open frame:$name")

        listeners.forEach {
            it.onOpen()
        }
    }

    open fun remove() {

        logEvent("remove frame:$name")

        listeners.forEach {
            it.onRemove()
        }
    }

    open fun show() {

        logEvent("show frame:$name")

        shown = true

        listeners.forEach {
            it.onShow()
        }
    }

    interface FrameCallback {
        fun onBridgeCall(callback: String, params: String)
    }
}
