/*
 * Formats a string with one %s argument and styles just the substituted text, with a size, a
 * color, or a color plus a click handler. The span starts at the index of the first "%s" in the
 * unformatted string and is as long as the substitute. That offset matches the result only while
 * no text before %s changes length when formatted.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public abstract class TextSpanUtils {

  /**
   * Example: "Score: %s pts" with "95" finds %s at index 7 and spans 7 to 9, covering "95". An
   * empty or null format gives "", and a missing %s or a null substitute returns the format
   * unchanged.
   */
  public static CharSequence applyAbsoluteSizeSpan(final String formatString, final int size, final String substituteString) {
    if (formatString != null && formatString.length() > 0) {
      int index = formatString.indexOf("%s");
      if (index != -1 && substituteString != null) {
        SpannableString content = new SpannableString(String.format(formatString, substituteString));
        content.setSpan(new AbsoluteSizeSpan(size),
            index, index + substituteString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
      }
      return formatString;
    } else {
      return "";
    }
  }

  public static CharSequence applyColorSpan(final String formatString, final int color, final String substituteString) {
    if (formatString != null && formatString.length() > 0) {
      int index = formatString.indexOf("%s");
      if (index != -1 && substituteString != null) {
        SpannableString content = new SpannableString(String.format(formatString, substituteString));
        content.setSpan(new ForegroundColorSpan(color),
            index, index + substituteString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
      }
      return formatString;
    } else {
      return "";
    }
  }

  public static CharSequence applyClickableSpan(final String formatString, final int color, final String substituteString, View.OnClickListener listener) {
    if (formatString != null && formatString.length() > 0) {
      int index = formatString.indexOf("%s");
      if (index != -1 && substituteString != null) {
        SpannableString content = new SpannableString(String.format(formatString, substituteString));
        content.setSpan(new ForegroundColorSpan(color),
            index, index + substituteString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The clickable span shares the color span's range and forwards clicks to the listener,
        // which must be non-null when a click arrives.
        content.setSpan(new ClickableSpan() {
              @Override
              public void onClick(View widget) {
                listener.onClick(widget);
              }
            },
            index, index + substituteString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
      }
      return formatString;
    } else {
      return "";
    }
  }

}
