/*
 * A fluent builder: with() makes a manager for one activity, setLabel and addGuidePage fill it in
 * any order, and show() hands the activity, label and pages, in the order added, to a new
 * GuideController, shows it and returns it.
 */
package onboarding;

import android.app.Activity;

import com.alvivel.android.library.guide.core.GuideController;
import com.alvivel.android.library.guide.model.GuideBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the pages of a first-use guide for an activity and shows them once per label.
 */
public class GuideManager {

    private final Activity activity;
    private final List<GuideBuilder> pages = new ArrayList<>();
    /**
     * Null unless setLabel is called; it is passed to the controller as it stands.
     */
    private String label;

    private GuideManager(Activity activity) {
        this.activity = activity;
    }

    public static GuideManager with(Activity activity) {
        return new GuideManager(activity);
    }

    public GuideManager setLabel(String label) {
        this.label = label;
        return this;
    }

    public GuideManager addGuidePage(GuideBuilder page) {
        pages.add(page);
        return this;
    }

    public GuideController show() {
        GuideController controller = new GuideController(activity, label, pages);
        controller.show();
        return controller;
    }
}
