package app.network.error;

import com.alvivel.android.library.exception.HttpRequestException;
import com.alvivel.android.library.helper.ApiException;

/**
 * An API failure that carries the server's error details (the meta of the first JSON:API error),
 * read through getErrorDetails.
 */
public class DetailedApiException extends ApiException {

    public DetailedApiException(HttpRequestException exception) {
        super(exception);
    }
}
