package api;

import config.ApiConfig;

import network.ApiClients;
import retrofit2.Retrofit;

/**
 * The Retrofit client of a service: the student API's client, moved to the config's base URL when
 * a config is given.
 */
public final class RetrofitUtils {

    private RetrofitUtils() {
    }

    public static Retrofit build(ApiConfig config) {
        Retrofit retrofit = ApiClients.getAsRetrofit();
        if (config == null || config.getBaseUrl() == null) {
            return retrofit;
        }
        return retrofit.newBuilder().baseUrl(config.getBaseUrl()).build();
    }
}
