/*
 * Holds a url and a string flag, showUrl, defaulting to "false".
 */
package com.alvivel.android.aoc.model.obj

class CInnerClass : BaseCGateModel() {
    var url: String? = ""
    var showUrl: String? = "false"
}
