/*
 * Holds upgrade details; each nullable field starts as an empty string rather than null.
 */
package com.alvivel.android.aoc.model.obj

class UpgradeConfig : BaseCGateModel() {
    var name: String? = ""
    var upgradeVersion: String? = ""
    var upgradeDescription: String? = ""
}
