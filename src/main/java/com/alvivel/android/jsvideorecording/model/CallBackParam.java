/*
 * Builds the result map sent back through bridge callbacks. Every instance starts with errorCode
 * and errorMessage; success uses code 0 and an empty message. addParam chains extra keys. toJson,
 * and toString through it, serialize the map with the serializer from VideoRecordingJsAPI.getGson.
 */
package com.alvivel.android.jsvideorecording.model;

import com.alvivel.android.jsvideorecording.VideoRecordingJsAPI;

import java.util.HashMap;

public class CallBackParam extends HashMap<String, Object> {

    public static final int CODE_SUCCESS = 0;

    private CallBackParam(int errorCode, String errorMessage) {

        addParam("errorCode", errorCode);
        addParam("errorMessage", errorMessage);
    }


    public static CallBackParam error(int errorCode, String message) {
        return new CallBackParam(errorCode, message);
    }

    public static CallBackParam success() {
        return new CallBackParam(CODE_SUCCESS, "");
    }

    /**
     * Returns this so calls can be chained. An existing key, including errorCode or errorMessage,
     * is overwritten.
     */
    public CallBackParam addParam(String key, Object param) {
        put(key, param);
        return this;
    }

    public String toJson() {
        return VideoRecordingJsAPI.getGson().toJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }

}
