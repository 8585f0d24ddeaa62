/*
 * Profile model whose fields are all nullable; strings default to empty and participantId to zero.
 */
package com.alvivel.android.aoc.model.obj

class CUserProfile : BaseCGateModel() {
    var uuid: String? = ""
    var name: String? = ""
    var gender: String? = ""
    var avatar: String? = ""
    var type: String? = ""
    var participantId: Int? = 0
}
