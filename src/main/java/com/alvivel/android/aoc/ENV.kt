/*
 * Four values, declared as alpha, beta, staging, production; name() returns these exact lower-case
 * spellings.
 */
package com.alvivel.android.aoc

enum class ENV {
    alpha,
    beta,
    staging,
    production
}
