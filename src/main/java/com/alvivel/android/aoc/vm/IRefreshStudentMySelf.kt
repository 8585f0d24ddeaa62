/*
 * Callback that reloadView uses to have the local student's view refresh.
 */
package com.alvivel.android.aoc.vm

interface IRefreshStudentMySelf {
    fun refresh()
}
