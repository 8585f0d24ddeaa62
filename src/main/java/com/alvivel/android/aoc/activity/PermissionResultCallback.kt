/*
 * Each accepted Permission produces exactly one onResult call, or none when the callback is null.
 */
package com.alvivel.android.aoc.activity

import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED

import jsbridge.AuthorityCallback
import com.alvivel.android.rxpermissions.Permission

import io.reactivex.functions.Consumer

/**
 * Turns an rxpermissions result into the int-array form a jsbridge AuthorityCallback expects.
 */
internal class PermissionResultCallback constructor(
    private val callback: AuthorityCallback?
) : Consumer<Permission> {

    override fun accept(permission: Permission) {
        // Granted reports PERMISSION_GRANTED. Both non-granted branches report PERMISSION_DENIED,
        // so the callback cannot tell whether a rationale should be shown.
        when {
            permission.granted -> callback?.onResult(intArrayOf(PERMISSION_GRANTED))
            permission.shouldShowRequestPermissionRationale -> callback?.onResult(intArrayOf(PERMISSION_DENIED))
            else -> callback?.onResult(intArrayOf(PERMISSION_DENIED))
        }
    }

}
