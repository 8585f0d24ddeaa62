package subtitle;

/**
 * What a subtitle shows from one time point on: its first line as the text and any further lines
 * as the translation. An empty caption marks where a line stops showing.
 */
public class Caption {
    private final String text;
    private final String translation;

    public Caption(String content) {
        int newline = content.indexOf('\n');
        this.text = newline < 0 ? content : content.substring(0, newline);
        this.translation = newline < 0 ? "" : content.substring(newline + 1);
    }

    public String getText() {
        return text;
    }

    public String getTranslation() {
        return translation;
    }
}
