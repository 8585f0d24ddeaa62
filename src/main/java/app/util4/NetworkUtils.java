/*
 * Holds static helpers: a random hex id, a connectivity check that first requires the INTERNET
 * permission, and access to one private SharedPreferences file.
 */
package app.util4;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

public abstract class NetworkUtils {
    public static String randomUuid() {
        // A UUID string has 36 characters; removing its 4 hyphens leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean isNetworkAvailable(Context context) {
        // When the permission is not granted, the method returns false without asking
        // ConnectivityManager.
        if (!hasPermission(context, "android.permission.INTERNET")) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network gives false.
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        }
        return false;
    }

    private static boolean hasPermission(Context context, String permission) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager != null && packageManager.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static SharedPreferences getCollectPrefs(Context context) {
        // Every call opens the same file in MODE_PRIVATE.
        return context.getSharedPreferences("iflytek_collect_state", Context.MODE_PRIVATE);
    }
}
