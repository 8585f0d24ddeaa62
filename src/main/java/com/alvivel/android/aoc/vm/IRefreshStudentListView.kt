/*
 * Callback that reloadView uses to have the student list redraw.
 */
package com.alvivel.android.aoc.vm

interface IRefreshStudentListView {
    fun changeNotify()
}
