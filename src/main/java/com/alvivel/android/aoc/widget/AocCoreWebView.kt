/*
 * Web view subclass that registers each JS handler through its bridge parent and also records the
 * handler's name in a set supplied by the caller.
 */
package com.alvivel.android.aoc.widget

import android.content.Context
import android.util.AttributeSet
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView
import jsbridge.JsApiHandler

class AocCoreWebView : BridgeWebView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // 记录已注册的 handler 名称
    var eventCollect: MutableSet<String>? = null

    /**
     * Names are recorded only once eventCollect has been assigned. Null names are skipped, and a
     * repeated name stays in the set once.
     */
    override fun registerHandler(handlerName: String?, handler: JsApiHandler?) {
        super.registerHandler(handlerName, handler)
        handlerName?.let {
            eventCollect?.add(it)
        }
    }
}
