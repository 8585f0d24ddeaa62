/*
 * Immutable calendar day wrapping an org.threeten.bp LocalDate, with factories, date comparisons
 * and Parcelable support. Parceling writes year, month and day as three ints. The Parcel
 * constructor reads them back in the same order into LocalDate.of, so both sides must keep that
 * order. Equality follows the wrapped date, and the hash packs the same three fields, which keeps
 * the two consistent.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import org.threeten.bp.LocalDate;

public final class CalendarDay implements Parcelable {

  private final LocalDate date;

  private CalendarDay(int year, int month, int day) {
    // Month runs 1 to 12. LocalDate.of throws DateTimeException for out-of-range values such as
    // month 13 or day 31 in a 30-day month.
    this.date = LocalDate.of(year, month, day);
  }

  private CalendarDay(LocalDate date) {
    this.date = date;
  }

  public CalendarDay(Parcel in) {
    this(in.readInt(), in.readInt(), in.readInt());
  }

  public static CalendarDay of(int year, int month, int day) {
    return new CalendarDay(year, month, day);
  }

  public static CalendarDay from(int year, int month, int day) {
    return of(year, month, day);
  }

  public static CalendarDay from(LocalDate date) {
    if (date != null) {
      return new CalendarDay(date);
    }
    // A null date yields null rather than an exception, so callers must check the result.
    return null;
  }

  private static int toKey(int year, int month, int day) {
    // Packs the fields as decimal digits: year Y, month 3, day 7 gives Y*10000+307. For
    // non-negative years, distinct dates never collide because month*100+day stays below 10000.
    return year * 10000 + month * 100 + day;
  }

  public static CalendarDay today() {
    // Reads the system clock in the default time zone.
    return from(LocalDate.now());
  }

  public LocalDate getDate() {
    return date;
  }

  @Override public int describeContents() {
    return 0;
  }

  public int getDay() {
    return date.getDayOfMonth();
  }

  @Override public boolean equals(Object o) {
    return o instanceof CalendarDay && date.equals(((CalendarDay) o).getDate());
  }

  public int getMonth() {
    return date.getMonthValue();
  }

  public int getYear() {
    return date.getYear();
  }

  @Override public int hashCode() {
    return toKey(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
  }

  public boolean isBefore(CalendarDay other) {
    return date.isBefore(other.getDate());
  }

  public boolean isAfter(CalendarDay other) {
    return date.isAfter(other.getDate());
  }

  public boolean isInRange(CalendarDay dateFrom, CalendarDay dateTo) {
    // Both bounds are inclusive, so a day equal to dateFrom or dateTo counts as in range. A null
    // bound leaves that side open.
    return (dateFrom == null || !dateFrom.isAfter(this)) && (dateTo == null
                                                                 || !dateTo.isBefore(this));
  }

  @Override public String toString() {
    return "CalendarDay{" + date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth() + "}";
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(date.getYear());
    dest.writeInt(date.getMonthValue());
    dest.writeInt(date.getDayOfMonth());
  }

  /**
   * Required by Parcelable; each instance is built through the Parcel constructor.
   */
  public static final Parcelable.Creator<CalendarDay> CREATOR =
      new Parcelable.Creator<CalendarDay>() {
        @Override public CalendarDay createFromParcel(Parcel in) {
          return new CalendarDay(in);
        }

        @Override public CalendarDay[] newArray(int size) {
          return new CalendarDay[size];
        }
      };
}
