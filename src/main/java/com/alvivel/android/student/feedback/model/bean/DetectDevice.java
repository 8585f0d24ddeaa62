/*
 * Each construction runs the instance initializer, which reads the manufacturer and device name,
 * the OS release, the model and the screen resolution. Only getters are exposed, so an object's
 * values never change after it is created.
 */
package com.alvivel.android.student.feedback.model.bean;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Snapshot of the device taken when the object is created, for the device check report.
 */
public class DetectDevice {

    private String device;
    private String platform;
    private String version;
    private String resolution;
    private String model;

    {
        device = Build.MANUFACTURER + " " + Build.DEVICE;
        platform = "Android";
        version = Build.VERSION.RELEASE;
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Width comes first, so a screen 1080 wide and 2340 high gives "1080x2340". Both sizes
        // follow the orientation in effect when the object is created.
        resolution = metrics.widthPixels + "x" + metrics.heightPixels;
        model = Build.MODEL;
    }

    public String getDevice() {
        return device;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVersion() {
        return version;
    }

    public String getResolution() {
        return resolution;
    }

    public String getModel() {
        return model;
    }
}
