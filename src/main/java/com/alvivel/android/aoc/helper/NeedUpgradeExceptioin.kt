/*
 * Unchecked exception holding a version and a description, without a message.
 */
package com.alvivel.android.aoc.helper

class NeedUpgradeExceptioin(private val version: String, val desc: String) :
    RuntimeException()
