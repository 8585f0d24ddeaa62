package apierror;

import com.alvivel.android.library.helper.ApiException;

/**
 * An error answer of the student API, with the HTTP status, body and headers of the response.
 */
public class StudentApiException extends ApiException {

    public StudentApiException(Exception exception) {
        super(exception);
    }
}
