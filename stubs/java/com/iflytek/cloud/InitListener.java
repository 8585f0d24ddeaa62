/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: the callback
 * a recognizer gives its init result to. Only the members the app calls.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
