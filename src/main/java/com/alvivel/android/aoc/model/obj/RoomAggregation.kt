/*
 * Serializable five-value tuple with covariant type parameters; serialization works only if each
 * held value is serializable.
 */
package com.alvivel.android.aoc.model.obj

import java.io.Serializable

data class RoomAggregation<out A, out B, out C, out D, out E>(
    
    val first: A,
    
    val second: B,
    
    val third: C,
    
    val fourth: D,
    
    val five: E) : Serializable {
    
    /**
     * Prints the values in order, so values 1 to 5 give "(1, 2, 3, 4 ,5)".
     */
    override fun toString(): String = "($first, $second, $third, $fourth ," +
            "$five)"
}
