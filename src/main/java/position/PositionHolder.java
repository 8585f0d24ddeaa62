package position;

/**
 * Holds one list position; -1 until one is set.
 */
public class PositionHolder {

    private int position = -1;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
