package page;

import android.app.Activity;
import android.content.Context;

import host.ViewHost;
import navigation.ActivityBuilder;

/**
 * A screen or fragment that page helpers (join class, scan results) run against: its activity,
 * context, page name and a navigator started from its activity. Activities come in as
 * base.ActivityProvider, fragments as base.CardHostFragment.
 */
public interface PageHost extends ViewHost, request.RequestHost {

    Activity getActivity();

    String getPageName();

    default Context getContext() {
        return getActivity();
    }

    default ActivityBuilder getNavigator() {
        return ActivityBuilder.from(getActivity());
    }
}
