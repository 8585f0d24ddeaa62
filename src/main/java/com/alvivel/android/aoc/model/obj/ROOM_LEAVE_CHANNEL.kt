/*
 * A CActivity whose Date value defaults to the moment it is created.
 */
package com.alvivel.android.aoc.model.obj

import java.util.Date

data class ROOM_LEAVE_CHANNEL(val value: Date = Date()) : CActivity()
