/*
 * Serializable error entry; every field is nullable and stays unset until filled in.
 */
package com.alvivel.android.aoc.model.obj

import java.io.Serializable

class CError: Serializable {
    var code: String? = null
    var detail: String? = null
    var id: String? = null
    var meta: HashMap<String, Any?>? = null
    var status: String? = null
}
