/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves. The real
 * recognizer sends audio to the vendor's cloud; that can't run here. This one keeps the session
 * states (listening, stopped, cancelled) and the audio written to it, tells its InitListener that
 * recognition is unavailable (ERROR_UNAVAILABLE), and ends each stopped session with that error
 * instead of a result.
 */
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    public static final int ERROR_UNAVAILABLE = 20999;

    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private boolean listening;
    private long audioBytes;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(ERROR_UNAVAILABLE);
        }
        return recognizer;
    }

    /** A null value for "params" clears every parameter, as callers do before a session. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public synchronized int startListening(RecognizerListener listener) {
        this.listener = listener;
        listening = true;
        audioBytes = 0;
        if (listener != null) {
            listener.onBeginOfSpeech();
        }
        return 0;
    }

    public synchronized boolean isListening() {
        return listening;
    }

    public synchronized int writeAudio(byte[] data, int offset, int length) {
        if (!listening) {
            return ERROR_UNAVAILABLE;
        }
        audioBytes += length;
        return 0;
    }

    public void stopListening() {
        RecognizerListener l;
        synchronized (this) {
            if (!listening) {
                return;
            }
            listening = false;
            l = listener;
        }
        if (l != null) {
            l.onEndOfSpeech();
            l.onError(new SpeechError(ERROR_UNAVAILABLE,
                    "speech recognition is not available in this build (" + audioBytes + " bytes of audio)"));
        }
    }

    public synchronized void cancel() {
        listening = false;
    }

    public synchronized boolean destroy() {
        listening = false;
        listener = null;
        return true;
    }
}
