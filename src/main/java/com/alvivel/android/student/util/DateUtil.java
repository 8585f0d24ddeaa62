/*
 * Compares ISO-8601 date-times that carry an offset with today's date in the device's default
 * zone.
 */
package com.alvivel.android.student.util;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

public abstract class DateUtil {
  public static long daysSinceDate(String dateText) {
    // Keeps the date as written in the string's own offset, with no conversion to the local zone;
    // a future date gives a negative count, and unparseable text throws DateTimeParseException.
    LocalDate localDate = OffsetDateTime.parse(dateText).toLocalDate();
    LocalDate now = LocalDate.now(ZoneId.systemDefault());
    return ChronoUnit.DAYS.between(localDate, now);
  }

  public static boolean isDateToday(String dateText) {
    ZonedDateTime zonedDateTime = ZonedDateTime.parse(dateText, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    LocalDate currentDay = LocalDate.now();
    // True only when the calendar date in the string's offset equals today's local date.
    return zonedDateTime.toLocalDate().equals(currentDay);
  }
}
