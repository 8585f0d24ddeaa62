package ui;

import android.app.Activity;

import host.ViewHost;

/**
 * A screen that dialogs and requests run against: its activity, and the loading indicator shown
 * while a request runs.
 */
public interface LoadingView extends ViewHost {

    Activity getActivity();

    void showLoading(String message);

    void hideLoading();
}
