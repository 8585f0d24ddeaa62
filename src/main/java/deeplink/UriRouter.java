package deeplink;

import android.app.Activity;
import android.net.Uri;

import app.router.Router;

/**
 * Opens an in-app link from a screen through the app's router, and finishes that screen when
 * asked to.
 */
public abstract class UriRouter {

    public static void route(Uri uri, Activity activity, boolean finishActivity) {
        Router.dispatch(activity, uri);
        if (finishActivity) {
            activity.finish();
        }
    }
}
