/*
 * Plain mutable holder for seven independent text fields, each read and written through its own
 * getter and setter.
 */
package data;

/**
 * No field is validated or given a default, so every getter returns null until its setter is
 * called, and the setters accept null.
 */
public class StringHolder {
    private String text;
    private String label;
    private String code;
    private String detail;
    private String hint;
    private String summary;
    private String note;

    public String getNote() {
        return note;
    }

    public String getSummary() {
        return summary;
    }

    public String getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public String getText() {
        return text;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setText(String text) {
        this.text = text;
    }
}
