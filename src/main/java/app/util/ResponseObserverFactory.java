package app.util;

import com.alvivel.android.student.api.ApiObserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Observers for API calls whose answer nobody reads (failures still show through ErrorHandler),
 * and readers of the error body of a failed answer.
 */
public abstract class ResponseObserverFactory {

    public static <T> ApiObserver<T> create() {
        return new ApiObserver<T>() {
        };
    }

    public static <T> ApiObserver<T> createObserver() {
        return create();
    }

    /**
     * The error body of a Retrofit answer as text; "" when there is none or it can't be read.
     * Reading consumes the body.
     */
    public static String parseErrorBody(retrofit2.Response response) {
        try {
            if (response != null && response.errorBody() != null) {
                return response.errorBody().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The error content of a failed Retrofit answer: its error body, from which the helpers'
     * ApiException reads the JSON:API error code.
     */
    public static String parseErrorMessage(retrofit2.Response response) {
        return parseErrorBody(response);
    }

    /**
     * The message of a failed OkHttp answer; the body is peeked, so the caller can still read it.
     */
    public static String readErrorMessage(okhttp3.Response response) {
        try {
            return messageOf(response.peekBody(Long.MAX_VALUE).string());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The first JSON:API error's detail, else its title, else a top-level "message" field, else
     * the body itself.
     */
    private static String messageOf(String body) {
        if (body == null || body.isEmpty()) {
            return body;
        }
        try {
            JSONObject root = new JSONObject(body);
            JSONArray errors = root.optJSONArray("errors");
            if (errors != null && errors.length() > 0) {
                JSONObject first = errors.getJSONObject(0);
                String detail = first.optString("detail", "");
                return detail.isEmpty() ? first.optString("title", body) : detail;
            }
            return root.optString("message", body);
        } catch (Exception e) {
            return body;
        }
    }
}
