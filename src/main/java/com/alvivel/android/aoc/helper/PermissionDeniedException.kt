/*
 * Unchecked exception whose default message reports denial with never-ask-again set.
 */
package com.alvivel.android.aoc.helper

internal class PermissionDeniedException(s: String = "Denied permission with ask never again") : RuntimeException(s)
