package com.alvivel.android.library.model;

import java.util.List;

/**
 * A JSON:API error body: {"errors":[{status,code,title,detail,meta}]}.
 */
public class ApiErrorResponse {
    private List<ApiError> errors;

    public List<ApiError> getErrors() {
        return errors;
    }

    public void setErrors(List<ApiError> errors) {
        this.errors = errors;
    }
}
