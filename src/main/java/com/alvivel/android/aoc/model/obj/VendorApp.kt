/*
 * Immutable vendor code, app id and secret id; being a data class, instances compare by value.
 */
package com.alvivel.android.aoc.model.obj

data class VendorApp(
    val videoVendorCode: String,
    val appId: String,
    val secretId: String
)
