package app.util4;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

public abstract class NetworkUtils {
    public static String randomUuid() {
        // Gives 32 hex characters with no hyphens.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean isNetworkAvailable(Context context) {
        // Without the INTERNET permission this reports no network, whatever the connection state.
        if (!hasPermission(context, "android.permission.INTERNET")) {
            return false;
        }
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        }
        return false;
    }

    private static boolean hasPermission(Context context, String str) {
        PackageManager packageManager = context.getPackageManager();
        // 0 is PackageManager.PERMISSION_GRANTED.
        return packageManager != null && packageManager.checkPermission(str, context.getPackageName()) == 0;
    }

    public static SharedPreferences getCollectPrefs(Context context) {
        // Mode 0 is MODE_PRIVATE.
        return context.getSharedPreferences("iflytek_collect_state", 0);
    }
}
