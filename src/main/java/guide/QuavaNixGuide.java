package guide;

import appbase.PrefsHelper;

/**
 * The after-class guide that invites the student into the QuavaNix show center. It counts as shown
 * once the student has entered the center from it; until then it is offered after each class.
 */
public final class QuavaNixGuide {

    private static final String KEY_SHOWN = "quavanix_guide_shown";

    private QuavaNixGuide() {
    }

    public static boolean isShown() {
        return PrefsHelper.getBoolean(KEY_SHOWN, false);
    }

    public static void markShown() {
        PrefsHelper.putBoolean(KEY_SHOWN, true);
    }
}
