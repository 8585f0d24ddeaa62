package host;

import com.alvivel.android.library.helper.ApiException;

/**
 * A screen or fragment that hosts views for helpers such as GuideNavigator and CommJsAPI, which
 * keep it only as a reference to their host.
 */
public interface ViewHost {

    /** Told of a failed API call after ErrorHandler has shown it; screens override to react. */
    default void onApiError(ApiException e) {
    }
}
