/*
 * Holds room access and screen-sharing credentials; every string field defaults to null and
 * sharing starts disabled, so a default-built instance carries no credentials.
 */
package com.alvivel.android.aoc.model.obj

data class VideoAuth(
    var videoVendorCode: String? = null,
    var roomId: String? = null,
    var roomAccessToken: String? = null,
    var expiredTime: String? = null,
    var sharedScreenId: String? = null,
    var sharedScreenKey: String? = null,
    var sharedScreenEnabled: Boolean = false,
) : BaseCGateModel()
