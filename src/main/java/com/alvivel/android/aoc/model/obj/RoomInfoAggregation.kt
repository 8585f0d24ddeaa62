/*
 * Serializable three-value tuple; only the first two type parameters are covariant.
 */
package com.alvivel.android.aoc.model.obj

import java.io.Serializable

data class RoomInfoAggregation<out A, out B, C>(
    
    val first: A,
    val second: B,
    val third: C
    ) : Serializable{}
