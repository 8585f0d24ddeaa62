/*
 * CActivity subtype whose Date value defaults to its creation time.
 */
package com.alvivel.android.aoc.model.obj

import java.util.Date

data class SYSTEM_HEART_BEAT(val value: Date = Date()): CActivity()
