/*
 * Generic envelope with optional typed data and an optional array of CError entries.
 */
package com.alvivel.android.aoc.model.obj

import java.io.Serializable

class CResponse<T> : Serializable {
    var data: T? = null
    var errors: Array<CError>? = null
}
