package com.alvivel.android.student.feedback.model.bean;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.alvivel.android.student.App;

/**
 * Snapshot of this app (its label and version name) taken when the object is created, for the
 * device check report.
 */
public class Alo7AppInfo {

    private String name;
    private String version;

    {
        Context context = App.getContext();
        name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            version = "";
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
