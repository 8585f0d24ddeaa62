/*
 * Adapts WebView chrome events for a host screen. File-chooser requests go to an optional
 * FileChooserCallback. Camera, microphone and location requests from pages become Android
 * runtime-permission requests. Full-screen views are attached directly to the WindowManager.
 * Permission prompts need the WebView's context to be a FragmentActivity, and orientation changes
 * need an Activity. onShowCustomView and onHideCustomView are expected in pairs: the first stores
 * the view and its callback and forces landscape, and the second restores orientation, notifies
 * the callback and removes the view.
 */
package com.alvivel.android.library.web;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import debug.DebugFlags;
import logging.ErrorLogger;
import com.alvivel.android.rxpermissions.RxPermissionRequester;

public class CustomWebChromeClient extends WebChromeClient {

    /**
     * Callback from the last onShowCustomView. onHideCustomView tells it the view is hidden and
     * then clears it.
     */
    protected CustomViewCallback customViewCallback;

    protected WebView webView;

    protected View customView;

    private FileChooserCallback fileChooserCallback;

    /**
     * Orientation that was requested before full screen began. Null means no full-screen session
     * is active, so toggleOrientation uses this field as its on/off state.
     */
    private Integer savedOrientation;

    public CustomWebChromeClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returning true tells the WebView that the callback will answer filePathCallback. With no
        // callback set, false leaves the request to the WebView.
        if (fileChooserCallback != null) {
            ErrorLogger.log("Test_FILE", "onShowFileChooser");
            fileChooserCallback.showFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return fileChooserCallback != null;
    }


    /**
     * Audio capture maps to RECORD_AUDIO and video capture to CAMERA, and other resources are
     * dropped. For example, a request for audio plus video yields {RECORD_AUDIO, CAMERA}, and a
     * null or empty request yields an empty array.
     */
    private String[] mapToAndroidPermissions(String[] resources) {

        if (resources == null || resources.length == 0) {
            return new String[0];
        }

        List<String> permissions = new ArrayList<>();
        for (String resource : resources) {
            if ("android.webkit.resource.AUDIO_CAPTURE".equalsIgnoreCase(resource)) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            } else if("android.webkit.resource.VIDEO_CAPTURE".equalsIgnoreCase(resource)) {
                permissions.add(Manifest.permission.CAMERA);
            }
        }


        return permissions.toArray(new String[permissions.size()]);
    }

    /**
     * Keeps only the audio and video capture resources, in request order, so the grant never
     * includes a resource the user was not asked about. It expects a non-null array, which holds
     * because it runs only after mapToAndroidPermissions found a match.
     */
    private String[] mappedResources(String[] resources) {
        List<String> mapped = new ArrayList<>();
        for (String resource : resources) {
            if ("android.webkit.resource.AUDIO_CAPTURE".equalsIgnoreCase(resource)
                    || "android.webkit.resource.VIDEO_CAPTURE".equalsIgnoreCase(resource)) {
                mapped.add(resource);
            }
        }
        return mapped.toArray(new String[mapped.size()]);
    }

    @Override
    public void onPermissionRequest(final PermissionRequest permissionRequest) {

        String[] permissions = mapToAndroidPermissions(permissionRequest.getResources());

        // No recognized resource means there is nothing to ask the user, so the request is denied
        // at once.
        if (permissions.length <= 0) {
            permissionRequest.deny();
            return;
        }

        if (!(webView.getContext() instanceof FragmentActivity)) {
            ErrorLogger.log(getClass().getSimpleName(),
                    "The WebView host must be subclass of FragmentActivity to be able to request permission");
            permissionRequest.deny();
            return;
        }

        // All mapped permissions are requested together. A true result grants the filtered
        // resources, and false or an error denies, so the request is answered on each path.
        new RxPermissionRequester((FragmentActivity) webView.getContext())
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            permissionRequest.grant(mappedResources(permissionRequest.getResources()));
                        } else {
                            permissionRequest.deny();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        permissionRequest.deny();
                    }
                });
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning true marks console messages as handled, which swallows them when debug is off.
        // In debug mode, false lets the WebView handle them by default.
        return !DebugFlags.isDebugEnabled();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
                                                   final GeolocationPermissions.Callback callback) {
        if (!(webView.getContext() instanceof FragmentActivity)) {
            ErrorLogger.log(getClass().getSimpleName(),
                    "The WebView host must be subclass of FragmentActivity to be able to request permission");
            // The final true asks the WebView to retain the decision for this origin.
            callback.invoke(origin, false, true);
            return;
        }

        // Only coarse location is requested, and the origin gets geolocation exactly when that
        // permission is granted.
        new RxPermissionRequester((FragmentActivity) webView.getContext())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        callback.invoke(origin, granted, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.invoke(origin, false, true);
                    }
                });
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);

        if (webView == null) {
            return;
        }

        toggleOrientation();

        WindowManager wm = (WindowManager) webView.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        this.customView = view;
        view.setBackgroundResource(android.R.color.black);
        this.customViewCallback = callback;
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // These flags keep the screen awake, let the window cover the whole display beyond its
        // usual limits, hide the status bar and request hardware acceleration.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        wm.addView(view, params);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (webView == null) {
            return;
        }

        toggleOrientation();

        if (this.customViewCallback != null) {
            this.customViewCallback.onCustomViewHidden();
        }
        // The callback is cleared after it is notified, so a repeated hide does not notify the
        // same callback again.
        this.customViewCallback = null;

        if (customView == null) {
            return;
        }

        WindowManager wm = (WindowManager) webView.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }

        // The view is removed synchronously before the field is cleared, so a later show can
        // attach a new one.
        wm.removeViewImmediate(customView);
        customView = null;
    }


    /**
     * The first call stores the Activity's requested orientation and forces landscape, and the
     * next call restores it and resets the field to null. For example, from portrait a show saves
     * portrait and switches to landscape, and the matching hide returns to portrait. Contexts that
     * are not an Activity are left alone.
     */
    private void toggleOrientation() {

        if (webView == null) {
            return;
        }

        Activity activity = null;

        if (webView.getContext() instanceof Activity) {
            activity = (Activity) webView.getContext();
        }

        if (activity == null) {
            return;
        }

        if (savedOrientation == null) {
            savedOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(savedOrientation);
            savedOrientation = null;
        }
    }
    /**
     * Replaces any earlier callback. Passing null makes onShowFileChooser return false again.
     */
    public void setFileChooserCallback(FileChooserCallback fileChooserCallback) {
        ErrorLogger.log("Test_FILE", "setChooseFileCallback");
        this.fileChooserCallback = fileChooserCallback;
    }

}
