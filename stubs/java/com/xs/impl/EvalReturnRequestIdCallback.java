/*
 * Stand-in for the SingSound (先声) SDK callback that reports the id of each evaluation request.
 */
package com.xs.impl;

public interface EvalReturnRequestIdCallback {
    void onGetEvalRequestId(String requestId);
}
