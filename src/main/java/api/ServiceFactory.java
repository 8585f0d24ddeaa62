package api;

import retrofit2.Retrofit;

/**
 * Creates a Retrofit service interface on a client.
 */
public final class ServiceFactory {

    private ServiceFactory() {
    }

    public static <T> T createService(Class<T> service, Retrofit retrofit) {
        return retrofit.create(service);
    }
}
