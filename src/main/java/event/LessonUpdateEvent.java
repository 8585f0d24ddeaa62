package event;

/**
 * A lesson was finished; the lesson lists mark the lesson with this resource id as finished.
 */
public class LessonUpdateEvent {

    private final String resourceId;

    public LessonUpdateEvent(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceId() {
        return resourceId;
    }
}
