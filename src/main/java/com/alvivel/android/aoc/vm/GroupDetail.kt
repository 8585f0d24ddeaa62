/*
 * One student group: its members' info and an index that defaults to 0.
 */
package com.alvivel.android.aoc.vm

class GroupDetail {
    var groupList: List<GroupUserInfo>? = null
    var groupIndex: Int = 0
}
