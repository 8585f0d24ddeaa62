package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats the times of the classroom's activity reports as ISO 8601 text with the zone offset,
 * e.g. 2024-05-01T09:30:00.000+08:00.
 */
object DateFormatter {
    fun format(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(date)
}
