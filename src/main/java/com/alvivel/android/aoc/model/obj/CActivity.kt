/*
 * Sealed root type whose subtypes the activity extension functions below branch on.
 */
package com.alvivel.android.aoc.model.obj

import java.util.Date

sealed class CActivity

