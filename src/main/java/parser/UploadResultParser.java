package parser;

import com.alvivel.android.library.model.BaseJsonResponse;

/**
 * Reads, from the reply of an upload-URL request, the address where the uploaded file can be read
 * afterwards: the "accessUrl" of the reply's meta, or else the upload target without its signed
 * query part.
 */
public abstract class UploadResultParser {

    public static String extractUrl(BaseJsonResponse response) {
        String accessUrl = BaseJsonResponse.retrieveValueFromMeta(response, "accessUrl");
        if (accessUrl != null && !accessUrl.isEmpty()) {
            return accessUrl;
        }
        String uploadUrl = BaseJsonResponse.retrieveValueFromMeta(response, "uploadUrl");
        if (uploadUrl == null) {
            return null;
        }
        int query = uploadUrl.indexOf('?');
        return query < 0 ? uploadUrl : uploadUrl.substring(0, query);
    }
}
