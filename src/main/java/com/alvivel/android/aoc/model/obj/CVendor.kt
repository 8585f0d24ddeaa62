/*
 * Holds the default vendor uuid and the vendor list; reading vendors before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.alvivel.android.aoc.model.obj

class CVendor : BaseCGateModel() {
    // 默认vendor的uuid
    var currentVendorUuid: String? = ""

    // vendor列表
    lateinit var vendors: Array<CVendorDetail>
}
