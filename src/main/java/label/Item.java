package label;

/**
 * One entry of a label filter (a star show album level or type): the name shown for it, the
 * argument sent to the server when it is picked, and whether it is the picked one.
 */
public class Item {

    private String argument;
    private String name;
    private boolean selected;

    public String getArgument() {
        return argument;
    }

    public void setArgument(String argument) {
        this.argument = argument;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name, as the title of the entry's row in the filter menu. */
    public String getTitle() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
