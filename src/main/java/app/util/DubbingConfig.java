package app.util;

import com.alvivel.android.library.serviceprovider.DubbingConfigService;

/**
 * Static shortcut that fetches a DubbingConfigService from ServiceLocator on every call.
 */
public abstract class DubbingConfig {

    public static float getDubbingStartDelay() {
        return getDubbingConfigService().getDubbingStartDelay();
    }

    private static DubbingConfigService getDubbingConfigService() {
        return (DubbingConfigService) ServiceLocator.loadService(DubbingConfigService.class);
    }

}
