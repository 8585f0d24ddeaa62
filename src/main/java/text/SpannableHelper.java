/*
 * Builds a SpannableString with a colour span and a size span over the whole text, then a second
 * colour and size pair over the part. The true flag on AbsoluteSizeSpan reads the sizes as
 * density-independent units.
 */
package text;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Text with one part set off: the whole text in one colour and size (sp), the first occurrence of
 * the part in another.
 */
public final class SpannableHelper {

    private SpannableHelper() {
    }

    public static CharSequence highlight(Context context, String text, String part, int colorRes,
                                         int partColorRes, int sizeSp, int partSizeSp) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null part, or one that does not occur in the text, leaves only the whole-text style.
        int start = part == null ? -1 : text.indexOf(part);
        if (start >= 0) {
            int end = start + part.length();
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, partColorRes)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(partSizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
