/*
 * Three values, declared in the order BEFORE, IN, AFTER, so ordinal comparisons follow that order.
 */
package com.alvivel.android.aoc

enum class CLSTIME {
    BEFORE,
    IN,
    AFTER
}
