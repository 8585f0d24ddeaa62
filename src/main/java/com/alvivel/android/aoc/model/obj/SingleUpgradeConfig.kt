/*
 * Mutable upgrade config; upgradeVersion stays null until assigned, and both strings start empty.
 */
package com.alvivel.android.aoc.model.obj

class SingleUpgradeConfig : BaseCGateModel() {
    var upgradeVersion: Array<String>? = null
    var name: String = ""
    var upgradeDescription: String = ""
}
