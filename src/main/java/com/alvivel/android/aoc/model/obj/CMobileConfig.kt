/*
 * Carries one optional upgrade setting string, null until assigned.
 */
package com.alvivel.android.aoc.model.obj

class CMobileConfig : BaseCGateModel() {
    var androidUpgradConfig: String? = null
}
