/*
 * Stand-in for the SingSound (先声) speech-evaluation SDK's engine listener, which no registry
 * serves: the callbacks the app's evaluators implement.
 */
package com.xs.impl;

import app.offline.EvalResult;

import org.json.JSONObject;

public interface OnRealTimeResultListener {
    void onBegin();

    void onReady();

    void onResult(JSONObject result);

    void onEnd(EvalResult result);

    void onUpdateVolume(int volume);

    void onRecordLengthOut();

    void onPlayCompeleted();

    void onFrontVadTimeOut();

    void onBackVadTimeOut();

    void onRecordStop();

    void onRealTimeEval(JSONObject json);

    void onRecordingBuffer(byte[] buffer, int length);
}
