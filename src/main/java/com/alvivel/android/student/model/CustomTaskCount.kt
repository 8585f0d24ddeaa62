/*
 * Holds three task counts, each 0 until set.
 */
package com.alvivel.android.student.model

import com.alvivel.android.library.model.BaseJsonModel

class CustomTaskCount : BaseJsonModel() {

    var finishedCount = 0
    var unFinishedCount = 0
    var taskCount = 0
}
