package tracking;

/** The "source" value that lesson-enter events carry when the lesson is opened from the timetable. */
public final class EnterSource {

    public static final String source = "time_table";

    private EnterSource() {
    }
}
