/*
 * Base for a controller that inflates one layout and ties its clean-up to a LifecycleOwner.
 * Subclasses supply layoutId and the hooks; inflate sets rootView, calls onViewCreated, adds the
 * view to an optional parent, then calls onViewAttached, and the owner's ON_DESTROY calls release
 * through onDestroy.
 */
package com.alvivel.android.aoc.vc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

abstract class BaseViewController(val owner: LifecycleOwner, val context: Context) {

    protected abstract val layoutId: Int

    protected abstract fun onViewCreated(view: View)

    protected abstract fun onViewAttached(view: View)

    protected abstract fun release()

    var rootView: View? = null
        private set


    init {
        // The observer removes itself on ON_DESTROY, so the owner's lifecycle no longer keeps a
        // reference to this controller.
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    onDestroy()
                    owner.lifecycle.removeObserver(this)
                }
            }
        })
    }


    fun inflate(
            parent: ViewGroup? = null,
            index: Int = 0,
            params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    ) {
        // A layoutId of View.NO_ID skips inflation, leaving rootView null and calling no hooks.
        if (layoutId != View.NO_ID) {
            LayoutInflater.from(context).inflate(layoutId, null, false).also { view ->
                rootView = view
                onViewCreated(view)
                parent?.addView(view, index, params)
                onViewAttached(view)
            }
        }
    }

    fun onDestroy() {
        release()
    }
}
