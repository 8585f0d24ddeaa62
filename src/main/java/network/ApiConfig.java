package network;

/**
 * The student API's base URL. The debug server chooser switches it; clients built afterwards
 * (ApiClients builds each one once) use the new URL.
 */
public final class ApiConfig {

    public static String BASE_URL = "https://student-api.example/";

    private ApiConfig() {
    }

    public static void setCurrentUrl(String url) {
        BASE_URL = url.endsWith("/") ? url : url + "/";
    }
}
