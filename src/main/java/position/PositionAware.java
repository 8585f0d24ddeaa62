package position;

/**
 * A list row that keeps the position it was last given.
 */
public interface PositionAware {

    void setTrackedPosition(int position);

    int getTrackedPosition();
}
