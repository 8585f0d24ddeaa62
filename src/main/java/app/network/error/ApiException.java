/*
 * Wraps a failed response and turns its error body into an ApiErrorResponse, so callers can read
 * the first error's code and meta. The constructor tries Gson first; if that throws, it falls back
 * to reading the "errors" array field by field with org.json. An empty body leaves the response
 * null and is logged. getErrorCode and getErrorMeta read only the first error and return null or
 * an empty map when there is none.
 */
package app.network.error;

import com.alvivel.android.library.BaseApp;
import logging.ErrorLogger;
import app.util3.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import com.alvivel.android.library.helper.ResponseException;
import com.alvivel.android.library.model.ApiError;
import com.alvivel.android.library.model.ApiErrorResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiException extends ResponseException {
    private ApiErrorResponse errorResponse;

    /**
     * <p>Creates the exception from the given cause and parses its error content into an {@code ApiErrorResponse}</p>
     *
     * @param exception the cause
     */
    public ApiException(Exception exception) {
        super(exception);
        // Only a non-empty error body is parsed; otherwise errorResponse stays null.
        if (StringUtils.isNotEmpty(getErrorContent())) {
            try {
                errorResponse = BaseApp.getGson().fromJson(getErrorContent(), ApiErrorResponse.class);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Fallback after Gson throws; it replaces errorResponse with a non-null response
                // even if nothing can be read.
                parseRawErrors();
            }
        } else {
            ErrorLogger.log("errorContent is null or empty");
        }
    }

    private String getFirstErrorCode() {
        // A null response or an empty error list yields null rather than an exception.
        List<ApiError> errors = (errorResponse != null) ? errorResponse.getErrors() : null;
        if (!CollectionUtils.isEmpty(errors)) {
            return errors.get(0).getCode();
        }
        return null;
    }

    private void parseRawErrors() {
        // Created before any parsing, so errorResponse is non-null and its error list is set even
        // when the body is not a JSON object or has no "errors" array.
        errorResponse = new ApiErrorResponse();
        List<ApiError> errors = new ArrayList<>();
        try {
            JSONObject rootobj = new JSONObject(getErrorContent());
            JSONArray errorsArray = rootobj.getJSONArray("errors");
            // Each element is parsed on its own. An element that is not an object is skipped, and
            // within an object each of id, status, code, title and detail is set only if present.
            // For example, {"errors":[{"code":"E1"},5]} yields one ApiError whose code is "E1";
            // none of its other setters are called.
            for (int i = 0; errorsArray.length() > i; i++) {
                try {
                    JSONObject json = errorsArray.getJSONObject(i);
                    ApiError apiError = new ApiError();
                    try {
                        apiError.setId(json.getString("id"));
                    } catch (JSONException ignore) {
                    }
                    try {
                        apiError.setStatus(json.getString("status"));
                    } catch (JSONException ignore) {
                    }
                    try {
                        apiError.setCode(json.getString("code"));
                    } catch (JSONException ignore) {
                    }
                    try {
                        apiError.setTitle(json.getString("title"));
                    } catch (JSONException ignore) {
                    }
                    try {
                        apiError.setDetail(json.getString("detail"));
                    } catch (JSONException ignore) {
                    }
                    errors.add(apiError);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        errorResponse.setErrors(errors);
    }

    @Override
    public String getErrorCode() {
        return getFirstErrorCode();
    }

    @Override
    public Map getErrorMeta() {
        List<ApiError> errors = (errorResponse != null) ? errorResponse.getErrors() : null;
        if (CollectionUtils.isEmpty(errors)) {
            return Collections.emptyMap();
        }
        // Only the first error's meta is returned, and a null meta becomes an empty map, so
        // callers need no null check.
        Map meta = errors.get(0).getMeta();
        return meta == null ? Collections.emptyMap() : meta;
    }
}
