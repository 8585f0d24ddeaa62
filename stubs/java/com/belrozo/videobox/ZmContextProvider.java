/*
 * Stand-in for the unserved meeting SDK's context holder (com.belrozo.videobox): the application
 * context of the app that hosts the SDK.
 */
package com.belrozo.videobox;

import android.content.Context;

import com.alvivel.android.library.BaseApp;

public class ZmContextProvider {
    public static Context getContext() {
        return BaseApp.getContext();
    }
}
