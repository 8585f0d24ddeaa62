package app.util;

import com.alvivel.android.library.serviceprovider.DubbingConfigService;

/**
 * Static shortcut that fetches a DubbingConfigService from ApiHelper on every call.
 */
public abstract class DubbingConfig {

    public static float getDubbingStartDelay2() {
        return getDubbingConfigService().getDubbingStartDelay();
    }

    private static DubbingConfigService getDubbingConfigService() {
        return (DubbingConfigService) ApiHelper.getService(DubbingConfigService.class);
    }

}
