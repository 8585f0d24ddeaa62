/*
 * Builds the payload for the device detection POST. A static factory stores the camera,
 * microphone, network and memory results passed by the caller. It adds the device id, app version,
 * device model and maker, OS version and screen size, reading each from platform helpers at the
 * moment of the call.
 */
package com.alvivel.android.student.feedback.aoc;

import app.util2.AppUtils;

import screen.ScreenUtil;

import device.DeviceInfo;

import android.os.Build;

import com.alvivel.android.student.App;

public class AocDetectRequestBody {
    private String deviceUuid;
    private boolean cameraIsNormal;
    private boolean microphoneIsNormal;
    private boolean networkIsNormal;
    private String appVersion;
    private String deviceType;
    private String deviceName;
    private String deviceBrand;
    private String osType;
    private String osVersion;
    private float memory;
    private String resolution;

    /**
     * Each call reads the device id, app version and screen size again, so two bodies built at
     * different times can differ. The memory value is stored exactly as passed.
     */
    public static AocDetectRequestBody create(boolean cameraIsNormal,
                                              boolean microphoneIsNormal,
                                              boolean isPad,
                                              float memory,
                                              boolean networkIsNormal) {
        AocDetectRequestBody aocDetectRequestBody = new AocDetectRequestBody();
        aocDetectRequestBody.deviceUuid = DeviceInfo.getDeviceId();
        aocDetectRequestBody.cameraIsNormal = cameraIsNormal;
        aocDetectRequestBody.microphoneIsNormal = microphoneIsNormal;
        aocDetectRequestBody.networkIsNormal = networkIsNormal;
        aocDetectRequestBody.appVersion = AppUtils.getAppVersion(App.getContext());
        // Only two device types come out: isPad true gives "PAD", and anything else gives "PHONE".
        aocDetectRequestBody.deviceType = isPad ? "PAD" : "PHONE";
        aocDetectRequestBody.deviceName = Build.MODEL;
        aocDetectRequestBody.deviceBrand = Build.MANUFACTURER;
        aocDetectRequestBody.osType = "ANDROID";
        aocDetectRequestBody.osVersion = android.os.Build.VERSION.RELEASE;
        aocDetectRequestBody.memory = memory;
        // Joins width and height with an asterisk; for example, width 1080 and height 2340 give
        // "1080*2340".
        aocDetectRequestBody.resolution = ScreenUtil.getScreenWidth() + "*" + ScreenUtil.getScreenHeight();
        return aocDetectRequestBody;
    }

}
