/*
 * Stand-in for the unserved meeting SDK's menu entry (us.zoom.androidlib.widget): an action code and
 * the label shown for it.
 */
package us.zoom.androidlib.widget;

public class SimpleMenuItem {
    private final int action;
    private final String label;

    public SimpleMenuItem(int action, String label) {
        this.action = action;
        this.label = label;
    }

    public int getAction() {
        return action;
    }

    @Override
    public String toString() {
        return label;
    }
}
