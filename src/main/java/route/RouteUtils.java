package route;

import app.router.Router;

/**
 * Route checks of {@link Router} under the names these callers use.
 */
public abstract class RouteUtils {

    /**
     * True for a link into this app (its scheme, host and a path).
     */
    public static boolean isValidRoute(String path) {
        return Router.isAppUrl(path);
    }

    /**
     * The dubbing home page, where the hot dubbing boards lead.
     */
    public static String getDefaultPath() {
        return Router.getDubbingHomeUrl();
    }
}
