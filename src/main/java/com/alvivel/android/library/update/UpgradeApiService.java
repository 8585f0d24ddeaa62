package com.alvivel.android.library.update;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's release information: the latest version, the oldest one still allowed, and where to
 * download it.
 */
public interface UpgradeApiService {

    @GET("v2/app_versions/android")
    Observable<OnlineConfig> getOnlineConfig(@Query("current_version") String currentVersion);
}
