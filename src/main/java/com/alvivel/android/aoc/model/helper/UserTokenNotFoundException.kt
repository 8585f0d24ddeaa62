package com.alvivel.android.aoc.model.helper

/**
 * Exception thrown when UserToken not found.
 *
 * @see RuntimeException
 */

class UserTokenNotFoundException(s: String = "User token not found") : RuntimeException(s)
