package routing;

import android.content.Context;

/**
 * The app's link routing of {@link app.router.Router} under the name these callers use.
 */
public abstract class Router extends app.router.Router {

    public static void open(Context context, String url) {
        dispatchUrl(context, url);
    }
}
