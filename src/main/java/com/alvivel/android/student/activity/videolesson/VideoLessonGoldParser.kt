/*
 * Parses a JSON object string and returns its integer "gold" field.
 */
package com.alvivel.android.student.activity.videolesson

import org.json.JSONObject

object VideoLessonGoldParser {

    fun parseGold(json: String): Int {
        val data = JSONObject(json)
        return data.getInt("gold")
    }
}
