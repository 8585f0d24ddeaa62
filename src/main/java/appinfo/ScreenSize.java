package appinfo;

/**
 * A screen's width and height in pixels.
 */
public class ScreenSize {

    private final int width;

    private final int height;

    public ScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
