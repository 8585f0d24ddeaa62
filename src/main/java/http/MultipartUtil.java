package http;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart form parts for uploads.
 */
public final class MultipartUtil {

    private MultipartUtil() {
    }

    /** The file at path as a form part under name, typed by its extension. */
    public static MultipartBody.Part createFilePart(String name, String path) {
        File file = new File(path);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(
                MediaType.parse(type == null ? "application/octet-stream" : type), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }
}
