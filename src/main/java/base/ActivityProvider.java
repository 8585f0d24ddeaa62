package base;

import android.app.Activity;
import android.view.View;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import navigation.ActivityBuilder;
import page.PageHost;

/**
 * A screen that helpers run against: its activity, page name, a navigator started from it and
 * its lifecycle. The title-action and page-visibility hooks do nothing unless the screen has them.
 */
public interface ActivityProvider extends LifecycleProvider<ActivityEvent>, PageHost {

    Activity getActivity();

    default String getPageName() {
        return getClass().getSimpleName();
    }

    default ActivityBuilder getNavigator() {
        return ActivityBuilder.from(getActivity());
    }

    default void onPageShown() {
    }

    default void onPageHidden() {
    }

    default void setActionIcon(int resId) {
    }

    default void setActionVisibility(int visibility) {
    }

    default void setOnShareClickListener(View.OnClickListener listener) {
    }

    default void setRightIcon(int resId) {
    }

    default void setRightIconVisibility(int visibility) {
    }
}
