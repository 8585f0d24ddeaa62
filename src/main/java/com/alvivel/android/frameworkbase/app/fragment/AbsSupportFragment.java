/*
 * Forwards a fragment's API requests, its response stream and its loading-dialog calls to the host
 * activity when that host is an AbsActivity. Every method first checks getActivity(). When the
 * fragment is detached or hosted elsewhere, requests and dialog calls are silently ignored and
 * observeResponses returns null, so callers must handle a null stream.
 */
package com.alvivel.android.frameworkbase.app.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.frameworkbase.api.ApiRequest;
import com.alvivel.android.frameworkbase.network.ApiResponse;
import com.alvivel.android.frameworkbase.app.activity.AbsActivity;
import com.alvivel.android.frameworkbase.contract.RequestHandler;
import com.alvivel.android.frameworkbase.contract.ResponseProvider;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.ObservableSource;

public abstract class AbsSupportFragment extends RxFragment implements RequestHandler, ResponseProvider {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public synchronized void showLoadingDialog() {
        // Defaults are an empty title, cancelable, type 0, indeterminate progress, and no cancel
        // listener or drawable.
        this.showLoadingDialog("", true, 0, true, null, null);
    }

    @Override
    public void handleRequest(ApiRequest apiRequest) {
        FragmentActivity activity = getActivity();

        // A detached fragment drops the request; nothing is queued for later.
        if (activity == null) {
            return;
        }
        if (activity instanceof AbsActivity) {
            ((AbsActivity) activity).handleRequest(apiRequest);
        }
    }

    public synchronized void showLoadingDialog(String msg) {
        // Unlike the no-argument form, this one passes indeterminate as false.
        this.showLoadingDialog(msg, true, 0, false, null, null);
    }

    public synchronized void showLoadingDialog(String title, boolean cancelable, int type, boolean indeterminate,
            DialogInterface.OnCancelListener cancelListener, Drawable progressDrawable) {
        if (getActivity() != null && getActivity() instanceof AbsActivity) {
            ((AbsActivity) getActivity()).showLoadingDialog(title, cancelable, type, indeterminate, cancelListener,
                    progressDrawable);
        }
    }

    public void hideLoadingDialog() {
        if (getActivity() != null && getActivity() instanceof AbsActivity) {
            ((AbsActivity) getActivity()).hideLoadingDialog();
        }
    }

    public synchronized void hideLoadingDialog(String tag) {
        if (getActivity() != null && getActivity() instanceof AbsActivity) {
            ((AbsActivity) getActivity()).hideLoadingDialog(tag);
        }
    }

    @Override
    public ObservableSource<ApiResponse> observeResponses() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Returned before attach or after detach; the last return also covers a host that is
            // not an AbsActivity.
            return null;
        }
        if (activity != null && activity instanceof AbsActivity) {
            return ((AbsActivity) activity).observeResponses();
        }
        return null;
    }


}
