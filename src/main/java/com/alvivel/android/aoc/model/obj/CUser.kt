/*
 * Open base user model whose uuid is non-null and defaults to empty.
 */
package com.alvivel.android.aoc.model.obj

/**
 * view user
 */
open class CUser : BaseCGateModel() {
    var uuid = ""
}
