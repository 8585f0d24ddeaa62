package api;

import com.alvivel.android.commonlib.operation.ActivityApiService;

import network.ApiClients;
import network.ApiConfig;

/**
 * The operation activities' service (custom zone list, a user's activity info), built once on the
 * student API's client under the activities' root, beside the check-in activities of the dubbing
 * service.
 */
public final class ApiHelper {

    private static ActivityApiService service;

    private ApiHelper() {
    }

    public static synchronized ActivityApiService getService() {
        if (service == null) {
            service = ApiClients.getAsRetrofit().newBuilder()
                    .baseUrl(ApiConfig.BASE_URL + "dubbing/")
                    .build()
                    .create(ActivityApiService.class);
        }
        return service;
    }
}
