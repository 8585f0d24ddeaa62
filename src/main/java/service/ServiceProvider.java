package service;

import com.alvivel.android.dubbing.backendservice.DubbingApiService;

import network.ApiClients;
import network.ApiConfig;

/**
 * The dubbing service (albums, videos, works, check-in activities and their vendors), built once
 * on the student API's client under the dubbing root "dubbing/".
 */
public final class ServiceProvider {

    private static DubbingApiService dubbingApi;

    private ServiceProvider() {
    }

    public static synchronized DubbingApiService getDubbingApi() {
        if (dubbingApi == null) {
            dubbingApi = ApiClients.getAsRetrofit().newBuilder()
                    .baseUrl(app.network.ApiClientBuilder.resolveBaseUrl(ApiConfig.BASE_URL + "dubbing/"))
                    .build()
                    .create(DubbingApiService.class);
        }
        return dubbingApi;
    }

    /** The check-in activities' vendor lookup is part of the dubbing service. */
    public static DubbingApiService getClazzApi() {
        return getDubbingApi();
    }
}
