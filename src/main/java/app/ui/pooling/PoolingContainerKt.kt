/*
 * Adds View extensions that keep a listener holder and a pooling-container flag in view tags. They
 * also dispose the holders across a whole subtree or across the direct children of a group.
 */
package app.ui.pooling

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.customview.poolingcontainer.R

private val listenerHolderTag = R.id.pooling_container_listener_holder_tag
private val isPoolingContainerTag = R.id.is_pooling_container_tag

/** View 树递归销毁所有 PoolingContainerListener */
fun View.disposeListenersInTree() {
    // allViews includes this view and every descendant. A view without a holder gets a new one
    // attached before disposal.
    allViews.forEach { it.getListenerHolder().dispose() }
}

/** ViewGroup 遍历并且销毁所有子 View 的 PoolingContainerListener */
fun ViewGroup.disposeListenersInChildren() {
    // Only direct children are visited, not their descendants.
    children.forEach { it.getListenerHolder().dispose() }
}

/**
 * The holder is created on first access and stored in the tag, so later calls return the same
 * instance.
 */
private fun View.getListenerHolder(): ListenerHolder = getTag(listenerHolderTag) as ListenerHolder?
    ?: ListenerHolder().also {
        setTag(listenerHolderTag, it)
    }

/** 设置 View 是否为 PoolingContainer */
fun View.setIsPoolingContainer(isPoolingContainer: Boolean) {
    // The flag is stored as a Boolean tag. Nothing in this file reads it.
    setTag(isPoolingContainerTag, isPoolingContainer)
}
