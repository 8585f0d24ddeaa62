/*
 * Describes one group plus mutable display state, and exposes it as a ModelStatus that is always
 * active, uses color as its code and uses the group index as its priority.
 */
package com.alvivel.android.aoc.model

import android.graphics.Color

data class GroupInfo(
    val name: String?,
    val groupIndex: Int,
    val icon: String?
) : ModelStatus {
    var color = Color.BLUE
    var progress = 0
    var checked = false
    var selectedIndex = -1

    override fun getCode(): Int {
        return color
    }

    override fun isActive(): Boolean {
        return true
    }

    override fun getPriority(): Int {
        return groupIndex
    }
}
