/*
 * Unchecked exception whose default message reports denial without never-ask-again.
 */
package com.alvivel.android.aoc.helper

internal class PermissionRationaleException(s: String = "Denied permission without ask never again") : RuntimeException(s)
