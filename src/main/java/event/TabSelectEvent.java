package event;

import com.alvivel.android.student.AppTabEnum;

/**
 * Asks the home screen to show one of its tabs.
 */
public class TabSelectEvent {

    private final AppTabEnum tab;

    public TabSelectEvent(AppTabEnum tab) {
        this.tab = tab;
    }

    public AppTabEnum getTab() {
        return tab;
    }
}
