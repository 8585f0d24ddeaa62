/*
 * Marks the app closing, stamped by default with the time the object is created.
 */
package com.alvivel.android.aoc.model.obj

import java.util.Date

data class USER_CLOSE_APP(val value: Date = Date()) : CActivity()
