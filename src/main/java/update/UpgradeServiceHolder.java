/*
 * Holds one lazily created upgrade API service, built by ServiceFactory from a Retrofit instance
 * that RetrofitUtils configures with the static ApiConfig.
 */
package update;

import com.alvivel.android.library.update.UpgradeApiService;

import api.RetrofitUtils;
import api.ServiceFactory;

import config.ApiConfig;

public abstract class UpgradeServiceHolder {
    private static ApiConfig config;

    // holder class: the service is created on first access
    private abstract static class ServiceSingleton {
        /**
         * The JVM initializes this class on the first getInstance call, so setConfig must run
         * before then; later setConfig calls do not change the service.
         */
        static final UpgradeApiService service = getService();
    }

    /**
     * Builds a new service on each call; only the holder's field keeps a single instance.
     */
    static UpgradeApiService getService() {
        return createService();
    }

    public static UpgradeApiService getInstance() {
        return ServiceSingleton.service;
    }

    private static UpgradeApiService createService() {
        return ServiceFactory.createService(UpgradeApiService.class, RetrofitUtils.build(config));
    }

    public static void setConfig(ApiConfig config) {
        UpgradeServiceHolder.config = config;
    }
}
