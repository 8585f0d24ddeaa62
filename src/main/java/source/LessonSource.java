package source;

/** Values of the "source" field that lesson events carry: where the lesson was opened from. */
public final class LessonSource {

    /** The next-lesson entrance card on the course home page. */
    public static final String ENTRANCE = "entrance";

    private LessonSource() {
    }
}
