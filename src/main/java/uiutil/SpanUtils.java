package uiutil;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds texts in which an inserted part stands out in a colour.
 */
public abstract class SpanUtils {

    /**
     * Puts arg in place of the first "%s" of format, drawn in color; a format without "%s" is
     * returned as it is.
     */
    public static CharSequence buildSpannable(String format, int color, String arg) {
        int start = format.indexOf("%s");
        if (start < 0) {
            return format;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(format);
        text.replace(start, start + 2, arg);
        text.setSpan(new ForegroundColorSpan(color), start, start + arg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
