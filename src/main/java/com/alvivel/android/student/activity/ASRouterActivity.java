/*
 * Takes the URI from the launching intent, rewrites matching web links to the app's own scheme and
 * authority, and then either hands it to the router or restarts the app. When the main activity is
 * not running or the user is not logged in, the URI is saved under "interrupted_router_uri" before
 * the restart. The activity finishes itself on every path except the virtual-URI branch, which
 * returns early.
 */
package com.alvivel.android.student.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.base2.BasePageActivity;
import app.clipboard.ClipboardHelper;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.AppNavigationUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import deeplink.UriRouter;
import prefs.DefaultPrefs;
import app.router.Router;
import org.apache.commons.lang3.StringUtils;

public class ASRouterActivity extends BasePageActivity {
    private void routeUri(Uri uri) {
        // The clipboard is checked on every routing attempt, before the URI is even inspected.
        ClipboardHelper.checkClipboard(this);
        // Web links into the app are rewritten to the app's own scheme
        if (isWebUri(uri)) {
            String path = uri.getPath();
            Uri.Builder builder = uri.buildUpon();
            String pathPrefix = App.getContext().getString(R.string.third_path_prefix);
            // Strips the configured prefix so the remaining path matches the app's routes; for
            // example, with prefix "/p" a path "/p/album/1" becomes "/album/1".
            if (path != null && path.startsWith(pathPrefix)) {
                builder.path(path.replaceFirst(pathPrefix, ""));
            }
            // buildUpon keeps the query and fragment, so only the scheme, authority and (possibly)
            // path change.
            builder
                    .scheme(App.getContext().getString(R.string.app_scheme))
                    .authority((App.getContext().getString(R.string.app_authority)));
            uri = builder.build();
        }
        if (Router.canHandle(uri)) {
            if (App.isMainActivityLaunched()) {
                // Virtual URIs go to UriRouter and return without finish(), so this activity stays
                // open on that path.
                if (Router.isVirtualUri(uri)){
                    UriRouter.route(uri, this, true);
                    return;
                } else {
                    if (CurrentUserUtil.isLoggedIn()) {
                        Router.navigate(this, uri);
                    } else {
                        // The login check applies only to non-virtual URIs; a logged-out user gets
                        // the URI stored and the app restarted rather than navigated.
                        DefaultPrefs.putString("interrupted_router_uri", uri.toString());
                        AppNavigationUtil.restartApp();
                    }
                }

            } else {
                DefaultPrefs.putString("interrupted_router_uri", uri.toString());
                AppNavigationUtil.restartApp();
            }
        } else {
            // A URI the router cannot handle is dropped and only a restart happens.
            AppNavigationUtil.restartApp();
        }
        finish();
    }

    /**
     * True only for an http or https URI whose host equals universal_link_host and whose path
     * starts with third_path_prefix; a null URI gives false.
     */
    private static boolean isWebUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        return (StringUtils.equals("http", uri.getScheme())
                || StringUtils.equals("https", uri.getScheme()))
                && StringUtils.equals(App.getContext().getString(R.string.universal_link_host), uri.getHost())
                && StringUtils.startsWith(uri.getPath(), App.getContext().getString(R.string.third_path_prefix));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent data is read once here and passed on unchanged to routeUri, which also
        // accepts null.
        Uri uri = this.getIntent().getData();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_as_router);
        applyWhiteStatusBar();
        setAppBarVisibility(View.GONE);
        routeUri(uri);
    }
}
