/*
 * Immutable holder of one required code string; EvalContext takes it as optional context.
 */
package com.alvivel.android.aoc.model.obj

data class CommonEntityContext(
    val code: String,
        )
