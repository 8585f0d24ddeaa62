/*
 * Sends each log record to the server configured in kibana.KibanaLogger and does nothing until
 * that logger is initialized. Each upload refreshes the shared KibanaApp and KibanaDevice
 * singletons from the logger's settings. It attaches them to the record and posts the record as a
 * JSON tree through a cached Retrofit client. Responses and failures are ignored.
 */
package com.alvivel.android.kibana.util;

import com.alvivel.android.kibana.model.KibanaApp;
import com.alvivel.android.kibana.model.KibanaDevice;
import com.alvivel.android.kibana.model.KibanaLogMap;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import kibana.KibanaLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Posts Kibana log records to the server set by kibana.KibanaLogger.init, labelled with the app
 * name, environment, device type and id set there. Records are dropped until init has run.
 */
public final class KibanaUploader {
    private static final Gson GSON = new Gson();
    private static KibanaApi api;
    private static String apiBaseUrl;

    private KibanaUploader() {
    }

    public static void upload(KibanaLogMap log) {
        if (!KibanaLogger.isInitialized()) {
            return;
        }
        String url = KibanaLogger.getBaseUrl();
        // The singletons are refreshed on every upload, so a change in the logger's settings shows
        // in the next record.
        KibanaApp.getInstance().setName(KibanaLogger.getAppName())
                .setEnvironment(KibanaLogger.getEnvironment());
        KibanaDevice.getInstance().setType(KibanaLogger.getDeviceType())
                .setUid(KibanaLogger.getDeviceId());
        log.put("app", KibanaApp.getInstance());
        log.put("device", KibanaDevice.getInstance());
        try {
            getApi(url).sendKibanaLog(GSON.toJsonTree(log), url).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                }
            });
        } catch (IllegalArgumentException e) {
            // Not a valid http(s) URL: the log is dropped.
        }
    }

    private static synchronized KibanaApi getApi(String url) {
        if (api == null || !url.equals(apiBaseUrl)) {
            api = new Retrofit.Builder()
                    .baseUrl(url.endsWith("/") ? url : url + "/")
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .build()
                    .create(KibanaApi.class);
            apiBaseUrl = url;
        }
        return api;
    }
}
