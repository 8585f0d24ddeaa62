/*
 * Reads logo-visibility flags for home, inner room, history lessons and future lessons from a
 * string-keyed map through computed getters.
 */
package com.alvivel.android.aoc.model.obj

/**
 * Each getter casts with as Boolean?, so a missing key yields null and a non-Boolean value throws
 * ClassCastException.
 */
class CVenderADRule : HashMap<String, Any>(){
    //展示home的图标
    val showHome: Boolean? get() = get("logo.home.show") as Boolean?
    //展示内部的vender
    val showInnerRoom: Boolean? get() = get("logo.innerRoom.show") as Boolean?
    //显示历史课Logo
    val showHistoryLessons: Boolean? get() = get("logo.historyLessons.show") as Boolean?
    //显示未来课Logo
    val showFutureLessons: Boolean? get() = get("logo.futureLessons.show") as Boolean?
}
