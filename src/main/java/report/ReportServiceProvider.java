/*
 * Supplies one shared ReportApiService built from the ApiConfig stored by setConfig. The holder
 * class is initialised on the first getReportApi call, so setConfig must come before that call;
 * later setConfig calls do not rebuild the service.
 */
package report;

import com.alvivel.android.commonlib.report.ReportApiService;

import config.ApiConfig;

import api.RetrofitUtils;

import api.ServiceFactory;

public abstract class ReportServiceProvider {
    /**
     * This field is read only once, when ReportServiceHolder initialises.
     */
    private static ApiConfig config;

    // Lazily builds the service on first access, using the config set beforehand
    private abstract static class ReportServiceHolder {
        static final ReportApiService service = ServiceFactory.createService(ReportApiService.class, RetrofitUtils.build(getConfig()));
    }

    static ApiConfig getConfig() {
        return config;
    }

    public static ReportApiService getReportApi() {
        return ReportServiceHolder.service;
    }

    public static void setConfig(ApiConfig config) {
        ReportServiceProvider.config = config;
    }
}
