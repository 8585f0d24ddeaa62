/*
 * Base RxFragment that forwards dialog, config and helper requests to its activity when that
 * activity is a HostActivity. Otherwise, including before attach or after detach, these calls do
 * nothing or return null. Navigation goes through a LoginRequiredFragmentBuilder bound to this
 * fragment, reached through four interchangeable getters.
 */
package com.alvivel.android.library.fragment;

import activity.HostActivity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import navigation.LoginRequiredFragmentBuilder;
import com.trello.rxlifecycle3.components.support.RxFragment;

import host.ConfigProvider;
import host.HelperHolder;

import io.reactivex.Observer;

public abstract class AbsFragment extends RxFragment implements ConfigProvider ,HelperHolder {
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns no view; subclasses that need a layout override this.
        return null;
    }

    /**
     * Synchronized on the fragment instance; with no activity, or one that is not a HostActivity,
     * this is a no-op.
     */
    public synchronized void showDialogInternal(String message, boolean iShouldShowLoading,
                                                int dialogStyle, boolean cancelable, DialogInterface.OnCancelListener cancelListener,
                                                Drawable drawable) {
        if (getActivity() != null) {
            if (getActivity() instanceof HostActivity) {
                HostActivity baseActivity = (HostActivity) getActivity();
                baseActivity.showDialogInternal(message, iShouldShowLoading, dialogStyle, cancelable, cancelListener, drawable);
            }
        }
    }

    @Override
    public Observer getConfig() {
        FragmentActivity activity = getActivity();

        // Null when detached or hosted by another activity type, so callers must handle null.
        if (activity != null && activity instanceof HostActivity) {
            return ((HostActivity) activity).getConfig();
        }
        return null;
    }

    public synchronized void showLoading() {
        // Empty message, loading indicator, style 0, cancelable with no cancel listener or
        // drawable.
        showDialogInternal("", true, 0, true, null, null);
    }

    @Override
    public void setHelper(LoginRequiredFragmentBuilder fragmentHelper){
        // Silently dropped when the fragment is not attached.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof HostActivity) {
            ((HostActivity) activity).setHelper(fragmentHelper);
        }
    }

    public void hideDialog() {
        if (getActivity() != null) {
            if (getActivity() instanceof HostActivity) {
                HostActivity baseActivity = (HostActivity) getActivity();
                baseActivity.hideDialog();
            }
        }
    }

    /**
     * Builder for starting screens from this fragment; with a request code the result comes back
     * to this fragment's onActivityResult. Targets that need a signed-in user send guests to login.
     */
    public LoginRequiredFragmentBuilder getActivityJumper() {
        return LoginRequiredFragmentBuilder.forFragment(getActivity(), this);
    }

    /**
     * getNavigator, createHelper and getDelegate all return getActivityJumper's result; overriding
     * one of them changes only that path.
     */
    public LoginRequiredFragmentBuilder getNavigator() {
        return getActivityJumper();
    }

    public LoginRequiredFragmentBuilder createHelper() {
        return getActivityJumper();
    }

    public LoginRequiredFragmentBuilder getDelegate() {
        return getActivityJumper();
    }

    /**
     * Name the page logs of this fragment go under.
     */
    public String getPageTag() {
        // Uses the runtime class name, so each subclass logs under its own name.
        return getClass().getSimpleName();
    }

    public synchronized void showDialog(String message) {
        // Same loading dialog as showLoading but not cancelable by the user.
        showDialogInternal(message, true, 0, false, null, null);
    }

}
