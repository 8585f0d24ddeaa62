package com.alvivel.android.aoc.model.obj

import o5.c_2

/**
 * The experimentKey property is serialized under the name "flagKey", so renaming the property does
 * not change the wire key.
 */
data class RequestBody(
        val entityID: String,
        val entityType: String,
        @c_2("flagKey")
        val experimentKey: String,
        val entityContext: CommonEntityContext? = null
)
