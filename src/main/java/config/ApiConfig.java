package config;

/**
 * Where a separately built API service points (report, upgrade): its base URL. Services built
 * without one use the student API's client (see api.RetrofitUtils).
 */
public class ApiConfig {
    private final String baseUrl;

    public ApiConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
