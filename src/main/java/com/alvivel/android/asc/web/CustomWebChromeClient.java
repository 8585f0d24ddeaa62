/*
 * Chrome client for a WebView that handles fullscreen video, file chooser requests and runtime
 * permission prompts. When content goes fullscreen, its view is added as a separate fullscreen
 * window and the activity is forced to landscape. On hide, the window is removed and the earlier
 * orientation is restored, using customView, customViewCallback and savedOrientation shared
 * between the two calls. File chooser requests go to an optional FileChooser. Geolocation and
 * camera or microphone requests are passed to RxPermissionRequester when the WebView's context is
 * a FragmentActivity, and are denied otherwise.
 */
package com.alvivel.android.asc.web;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.alvivel.android.rxpermissions.RxPermissionRequester;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class CustomWebChromeClient extends WebChromeClient {
    /**
     * Source of the context used for the window manager, the activity and permission requests.
     */
    protected WebView webView;
    protected View customView;
    protected WebChromeClient.CustomViewCallback customViewCallback;
    private FileChooser fileChooser;
    /**
     * Null while the activity is not in forced landscape; otherwise holds the orientation to
     * restore.
     */
    private Integer savedOrientation;

    public CustomWebChromeClient(WebView webView) {
        this.webView = webView;
    }

    public void setFileChooser(FileChooser chooser) {
        this.fileChooser = chooser;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    /**
     * Turns WebView resource names into Android permissions and drops any other resource. For
     * example, [AUDIO_CAPTURE, VIDEO_CAPTURE, MIDI_SYSEX] gives [RECORD_AUDIO, CAMERA].
     */
    private String[] mapResourcesToPermissions(String[] resources) {
        if (resources == null || resources.length == 0) {
            return new String[0];
        }
        List<String> permission = new ArrayList<>();
        for (String res: resources) {
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equalsIgnoreCase(res)) {
                permission.add(Manifest.permission.RECORD_AUDIO);
            }
            else if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equalsIgnoreCase(res)) {
                permission.add(Manifest.permission.CAMERA);
            }
        }
        return permission.toArray(new String[permission.size()]);
    }

    /**
     * Keeps the original resource strings that have a permission mapping, so only those are
     * granted to the page.
     */
    private String[] mappedResources(String[] resources) {
        List<String> mapped = new ArrayList<>();
        for (String res: resources) {
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equalsIgnoreCase(res)
                    || PermissionRequest.RESOURCE_VIDEO_CAPTURE.equalsIgnoreCase(res)) {
                mapped.add(res);
            }
        }
        return mapped.toArray(new String[mapped.size()]);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning true marks the message as handled and suppresses the WebView's default console
        // logging, so console output appears only in debug builds.
        return !AppUtils.isDebug();
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        if (webView == null) {
            return;
        }
        toggleOrientation();
        WindowManager wm = (WindowManager) webView.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        // Both are kept so onHideCustomView can remove the view and notify the WebView.
        customView = view;
        customView.setBackgroundResource(android.R.color.black);
        customViewCallback = callback;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fullscreen and no layout limits let the video cover the status bar; KEEP_SCREEN_ON stops
        // the screen from sleeping during playback.
        params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
            WindowManager.LayoutParams.FLAG_FULLSCREEN |
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Added as its own window through the WindowManager, not into the activity's layout, so it
        // covers everything else.
        wm.addView(customView, params);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (webView == null) {
            return;
        }
        // The second toggle restores the orientation saved by onShowCustomView.
        toggleOrientation();
        if (this.customViewCallback != null) customViewCallback.onCustomViewHidden();
        customViewCallback = null;
        if (customView == null) {
            return;
        }
        WindowManager wm = (WindowManager) webView.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        // Removes the view synchronously, before customView is cleared.
        wm.removeViewImmediate(customView);
        customView = null;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (fileChooser != null) {
            fileChooser.onFileChooser(webView, filePathCallback, fileChooserParams);
        }
        // Returning false when no chooser is set lets WebView cancel the request itself.
        return fileChooser != null;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // Asks for coarse location. Passing true as the last argument asks the WebView to retain
        // the decision for that origin.
        if (webView.getContext() instanceof FragmentActivity) {
            RxPermissionRequester rxPermissionRequester = new RxPermissionRequester(((FragmentActivity) webView.getContext()));
            rxPermissionRequester.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean o) {
                    callback.invoke(origin,o,true);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    callback.invoke(origin,false,true);
                }
            });
        }
        else {
            Log.e(CustomWebChromeClient.class.getSimpleName(), "The WebView host must be subclass of FragmentActivity to be able to request permission");
            // A host that is not a FragmentActivity always gets a denial, without any prompt.
            callback.invoke(origin,false,true);
        }
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        String[] permission = mapResourcesToPermissions(request.getResources());
        // A request with no camera or microphone resource is denied at once, without prompting.
        if (permission.length <= 0) {
            request.deny();
            return;
        }
        if (webView.getContext() instanceof FragmentActivity) {
            RxPermissionRequester rxPermissionRequester = new RxPermissionRequester(((FragmentActivity) webView.getContext()));
            rxPermissionRequester.request(permission).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean o) {
                    if (o) {
                        // Only the resources checked against a permission are granted.
                        request.grant(mappedResources(request.getResources()));
                    }
                    else {
                        request.deny();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // An error from the permission stream is treated as a denial.
                    request.deny();
                }
            });
        }
        else {
            Log.e(CustomWebChromeClient.class.getSimpleName(), "The WebView host must be subclass of FragmentActivity to be able to request permission");
            request.deny();
        }
    }

    /**
     * Show and hide must alternate. An unpaired call flips the sense, because savedOrientation
     * alone decides whether to save or restore.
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
        // The first call saves the requested orientation and switches to landscape; the next call
        // restores the saved orientation.
        if (savedOrientation == null) {
            savedOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(savedOrientation);
            savedOrientation = null;
        }
    }
}
