package textstyle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the emphasised parts of a word list, written between asterisks: in "c*a*t" the match is
 * "*a*".
 */
public final class EmphasisMatcher {
    private static final Pattern EMPHASIS = Pattern.compile("\\*[^*]+\\*");

    private EmphasisMatcher() {
    }

    public static Matcher matcher(CharSequence text) {
        return EMPHASIS.matcher(text == null ? "" : text);
    }
}
