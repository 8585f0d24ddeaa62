package base;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;

import navigation.ActivityBuilder;
import navigation.FragmentActivityBuilder;

import host.ViewHost;
import page.PageHost;

/**
 * The fragment that hosts cards: its activity, context, page name, lifecycle and a navigator
 * started through the fragment, so a result comes back to its onActivityResult.
 */
public interface CardHostFragment extends LifecycleProvider<FragmentEvent>, ViewHost, PageHost {

    FragmentActivity getActivity();

    Context getContext();

    String getPageName();

    void startActivityForResult(Intent intent, int requestCode);

    ActivityBuilder getActivityJumper();

    default ActivityBuilder intentBuilder() {
        return getActivityJumper();
    }

    default ActivityBuilder navigator() {
        return new FragmentActivityBuilder(getActivity(), (Fragment) this) {
        };
    }
}
