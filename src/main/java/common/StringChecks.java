/*
 * Static string predicates and a concatenation helper, each standing alone. Null input gives false
 * or empty instead of an exception.
 */
package common;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Null-safe checks on strings.
 */
public abstract class StringChecks {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Trims first, so whitespace-only text such as "  " counts as empty. trim strips only
     * characters up to U+0020, while hasText uses Character.isWhitespace.
     */
    public static boolean isEmptyTrimmed(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Pattern.matches compiles the regex on every call and needs the whole text to match, so "ab"
     * against "a" gives false.
     */
    public static boolean matchesRegex(String text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }

    /**
     * Returns at the first non-whitespace character, so empty or all-whitespace text gives false.
     */
    public static boolean hasText(CharSequence text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) return true;
        }
        return false;
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * Joins the parts with no separator; a null part adds nothing.
     */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (part != null) sb.append(part);
            }
        }
        return sb.toString();
    }
}
