/*
 * Wraps a UserModel and an optional profile as a ModelStatus. getCode always returns blue,
 * isActive always returns false, and getPriority returns whatever setPriority last stored,
 * starting at -1.
 */
package com.alvivel.android.aoc.model

import android.graphics.Color
import com.alvivel.android.aoc.model.obj.CUserProfile

class ParticipantItem(val userModel: UserModel, var profile: CUserProfile? = null): ModelStatus {

    private var status: Int = -1

    private val highlightColor = Color.BLUE

    override fun getCode(): Int {
        return highlightColor
    }

    override fun isActive(): Boolean {

        return false
    }

    override fun getPriority(): Int {
        return status
    }

    fun setPriority(priority: Int) {
        status = priority
    }
}
