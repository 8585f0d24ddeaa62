/*
 * Unchecked exception that carries a version and description, with no message.
 */
package com.alvivel.android.aoc.helper

internal class NeedUpgradeException(
        val version: String,
        val desc: String
) : RuntimeException()
