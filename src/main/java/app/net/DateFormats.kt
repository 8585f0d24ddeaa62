/*
 * Formats dates as ISO-style timestamps with milliseconds, rendered in UTC.
 */
package app.net

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.formatIsoDate(): String = createIsoDateFormat().format(this)

/**
 * Returns a fresh formatter on each call, so callers never share one SimpleDateFormat instance.
 */
fun createIsoDateFormat(): SimpleDateFormat {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US)
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat
}
