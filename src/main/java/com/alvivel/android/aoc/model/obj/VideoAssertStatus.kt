/*
 * Mutable storage status record; all three nullable fields default to null, so it can be built
 * empty.
 */
package com.alvivel.android.aoc.model.obj

data class VideoAssertStatus(
    var s3Path: String? = null,
    var storageClass: String? = null,
    var status: String? = null
) : BaseCGateModel()
