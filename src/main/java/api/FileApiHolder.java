package api;

import com.alvivel.android.student.aocserver.AocService;

import network.ApiClients;

/**
 * Lazily creates the one file-download service; its calls carry whole URLs, so any base URL serves.
 */
public final class FileApiHolder {
    private static AocService service;

    private FileApiHolder() {
    }

    public static synchronized AocService getService() {
        if (service == null) {
            service = ApiClients.getAsRetrofit().create(AocService.class);
        }
        return service;
    }
}
