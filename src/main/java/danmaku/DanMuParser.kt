package danmaku

import com.alvivel.android.aoc.model.danmu.DanMuData
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Reads the danmu track of a lesson replay: its windows, danmu and status lists, from JSON.
 */
object DanMuParser {
    private val gson = Gson()

    /**
     * Returns null for empty or malformed text, so the layout simply shows nothing.
     */
    fun parse(json: String?): DanMuData? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, DanMuData::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}
