package http;

import app.network.error.DetailedApiException;

import com.alvivel.android.library.exception.HttpRequestException;
import com.alvivel.android.library.helper.ApiException;

import java.util.Map;
import java.util.TreeMap;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * An HTTP error answer: the raw code is the first JSON:API error's code and the headers are the
 * response's, so ErrorHandler can tell server errors apart and read a server-sent message.
 */
public class HttpApiException extends DetailedApiException {

    private final Map headers;

    public HttpApiException(HttpRequestException exception) {
        super(exception);
        // Each header reaches its readers as text (AccountTokenUtil.getAuthorizationCode, the
        // server-sent message), its values joined, under a name of any case.
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (exception.headers != null) {
            exception.headers.forEach((name, values) -> headers.put(name, String.join(",", values)));
        }
        this.headers = headers;
    }

    /**
     * A Retrofit HTTP error keeps its status, error body and headers; any other throwable becomes a
     * plain ApiException wrapping it.
     */
    public static ApiException of(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException && ((HttpException) e).response() != null) {
            Response response = ((HttpException) e).response();
            String errorBody = "";
            try {
                if (response.errorBody() != null) {
                    errorBody = response.errorBody().string();
                }
            } catch (Exception ignore) {
            }
            return new HttpApiException(new HttpRequestException(response.code(), errorBody, response.headers().toMultimap()));
        }
        return new ApiException(new Exception("Retrofit on failure.", e));
    }

    @Override
    public String getRawBody() {
        return getErrorCode();
    }

    @Override
    public Map getHeaders() {
        return headers;
    }
}
