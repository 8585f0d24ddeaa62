/*
 * Binds an inflatable view holder to a LifecycleOwner. The init block registers an observer that
 * forwards start, resume, pause and stop to the open hooks and, on ON_DESTROY, runs destroy and
 * then unregisters itself. inflate builds the layout from layoutId and stores it in rootView. It
 * calls onViewInflated before the view is attached to an optional container, and onViewCreated
 * after.
 */
package aoc.classroom.session

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

abstract class BaseLifecycleView(val owner: LifecycleOwner, val context: Context) {

    /**
     * Set only by inflate; stays null when layoutId is -1 or inflate never runs.
     */
    var rootView: View? = null
        private set

    protected abstract val layoutId: Int

    protected abstract fun onViewCreated(view: View)

    protected abstract fun onViewInflated(view: View)

    protected abstract fun onDestroy()

    /** The inflated view, null until inflate has run. */
    val view: View?
        get() = rootView

    /** Hooks for the owner's start, resume, pause and stop. */
    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    fun inflate(container: ViewGroup? = null, position: Int = 0, layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) {
        // -1 means no layout: nothing is inflated and neither onViewInflated nor onViewCreated is
        // called.
        if (layoutId == -1) {
            return
        }
        val inflate = LayoutInflater.from(context).inflate(layoutId, null, false)
        rootView = inflate
        onViewInflated(inflate)
        // With a null container the view is only kept in rootView; layoutParams defaults to
        // MATCH_PARENT in both directions.
        container?.addView(inflate, position, layoutParams)
        onViewCreated(inflate)
    }

    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> onStart()
                    Lifecycle.Event.ON_RESUME -> onResume()
                    Lifecycle.Event.ON_PAUSE -> onPause()
                    Lifecycle.Event.ON_STOP -> onStop()
                    else -> {}
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    destroy()
                    owner.lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun destroy() {
        onDestroy()
    }

}
