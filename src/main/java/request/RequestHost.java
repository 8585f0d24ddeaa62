package request;

/**
 * A screen or fragment on whose behalf a request callback runs (see FutureAOTLessonTracker).
 */
public interface RequestHost {
}
