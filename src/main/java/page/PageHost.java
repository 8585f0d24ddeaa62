package page;

import android.content.Context;

import base.ActivityProvider;

/**
 * A screen that page helpers (join class, scan results) run against.
 */
public interface PageHost extends ActivityProvider {

    default Context getContext() {
        return getActivity();
    }
}
