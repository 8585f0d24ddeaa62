/*
 * Mutable settings holding two sync codes, both starting as empty strings.
 */
package com.alvivel.android.aoc.model.obj

class RoomSettings : BaseCGateModel() {
    var multiClientSyncCampusCode: String = ""
    var multiClientSyncHeadquarterCode: String = ""
}
