package deeplink;

import android.app.Activity;
import android.net.Uri;

import app.router.Router;
import base.ActivityProvider;
import com.alvivel.android.student.router.VirtualUriHandler;

/**
 * Opens an in-app link from a screen through the app's router, and finishes that screen when
 * asked to. A virtual link (/global/virtual) runs its action through VirtualUriHandler, which
 * finishes the screen itself once the action is over.
 */
public abstract class UriRouter {

    public static void route(Uri uri, Activity activity, boolean finishActivity) {
        if (Router.isVirtualUri(uri) && activity instanceof ActivityProvider) {
            VirtualUriHandler.handleUri(uri, (ActivityProvider) activity, finishActivity);
            return;
        }
        Router.dispatch(activity, uri);
        if (finishActivity) {
            activity.finish();
        }
    }
}
