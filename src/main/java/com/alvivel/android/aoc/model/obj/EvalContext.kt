package com.alvivel.android.aoc.model.obj

/**
 * Only entityContext is optional; the other three fields must always be given.
 */
data class EvalContext(
    val entityID: String,
    // user, device, org
    val entityType: String,
    // loginStudentUuid,deviceUUID, orgCode
    val flagKey: String,
    val entityContext: CommonEntityContext? = null
)
