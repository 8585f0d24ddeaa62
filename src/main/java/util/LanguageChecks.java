package util;

import java.util.regex.Pattern;

/**
 * Checks which script a name is written in.
 */
public final class LanguageChecks {

    /** Chinese characters, with the middle dot that joins the parts of transcribed names. */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5\\u00b7]+$");

    /** Latin letters, with spaces, dots, apostrophes and hyphens between the parts of a name. */
    private static final Pattern ENGLISH = Pattern.compile("^[a-zA-Z][a-zA-Z .'-]*$");

    private LanguageChecks() {
    }

    public static boolean isChinese(String text) {
        return text != null && CHINESE.matcher(text).matches();
    }

    public static boolean isEnglish(String text) {
        return text != null && ENGLISH.matcher(text).matches();
    }
}
