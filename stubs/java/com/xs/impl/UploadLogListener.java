/*
 * Stand-in for the SingSound (先声) SDK callback of its log upload (used by com.xs.utils.UploadLogUtil).
 */
package com.xs.impl;

public interface UploadLogListener {
    void uploadLogCallback(int code, String message);
}
