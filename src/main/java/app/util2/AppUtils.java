/*
 * Static helpers that read this app's package info, build a stable device id and a user-agent
 * string, create storage directories, measure the screen and launch settings, browser or in-app
 * route intents. Several of them take the application context and environment from ASCSDK rather
 * than from a parameter. The device id and the user agent are held in static fields, and the
 * device id is also saved in the asc_config preferences so later launches reuse it. Package
 * lookups and activity launches catch their own exceptions and print them, so callers get null,
 * false or no action instead.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.alvivel.android.asc.ASCSDK;
import com.alvivel.android.asc.AscResources;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class AppUtils {
    /**
     * Filled on the first getDeviceUuid call and then returned unchanged for the rest of the
     * process.
     */
    private static String cachedUuid;
    /**
     * getUserAgent rebuilds the agent text whenever this is empty.
     */
    private static String cachedUserAgent = "";

    public static boolean equalsIgnoreCase(String s1, String s2) {
        if (s1 == s2) {
            return true;
        } else if (s1 == null || s2 == null) {
            return false;
        } else if (s1.length() != s2.length()) {
            return false;
        }
        return TextUtils.equals(s1.toLowerCase(), s2.toLowerCase());
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_GIDS);
            // loadLabel resolves the label resource into the name shown to users.
            return packageInfo == null ? null : packageInfo.applicationInfo
                    .loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * [获取应用程序版本名称信息]
     */
    public static String getAppVersion(Context context) {
        try {
            int flags = PackageManager.GET_GIDS;
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), flags);
            // The version name can be null when the manifest declares none.
            return packageInfo == null ? null : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Guards the one-time creation of cachedUuid.
     */
    private static final Object lock = new Object();
    public static String getDeviceUuid() {
        // Double-checked: the outer test skips locking once a value exists, and the inner test
        // stops a second thread that also saw null from creating another id.
        if (cachedUuid == null) {
            synchronized (lock) {
                if (cachedUuid == null) {
                    // A saved non-empty id always wins, so a random UUID from an earlier launch is
                    // kept rather than regenerated.
                    SharedPreferences sp = ASCSDK.getContext().getSharedPreferences("asc_config", Context.MODE_PRIVATE);
                    String uuid = sp.getString("dev.uuid", null);
                    if (!TextUtils.isEmpty(uuid)) {
                        cachedUuid = uuid;
                    } else {
                        String androidId = Settings.Secure.getString(
                                ASCSDK.getContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        // this particular android id is replaced by a random UUID
                        if (!"9774d56d682e549c".equals(androidId)) {
                            cachedUuid = androidId;
                        } else {
                            cachedUuid = UUID.randomUUID().toString();
                        }
                        // apply writes in the background; the value is already in cachedUuid, so
                        // this call returns it without waiting.
                        sp.edit().putString("dev.uuid", cachedUuid).apply();
                    }
                }
            }
        }
        return cachedUuid;
    }

    /**
     * Alo7Student/&lt;version&gt; (Android/&lt;release&gt;; &lt;brand&gt;;&lt;model&gt;; &lt;language&gt;_&lt;country&gt;)
     */
    public static String getUserAgent() {
        // A custom agent set on the SDK replaces the built one and is returned without the
        // character filter below.
        if (!TextUtils.isEmpty(ASCSDK.getCustomUserAgent())) {
            return ASCSDK.getCustomUserAgent();
        }
        StringBuilder ua = new StringBuilder();
        String text;
        if (TextUtils.isEmpty(cachedUserAgent)) {
            String appVersion = AppUtils.getAppVersion(ASCSDK.getContext());
            String locate = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            // For example, version 2.1 on release 11, brand google, model Pixel and locale en_US
            // gives "<prefix>/2.1 (Android/11; google;Pixel; en_US)".
            text = TextUtils.concat("Alo7Student", "/",
                    appVersion, " ",
                    "(Android/", Build.VERSION.RELEASE, ";", " ",
                    Build.BRAND, ";",
                    Build.MODEL, ";", " ",
                    locate, "_", country, ")").toString();
        } else {
            text = cachedUserAgent;
        }
        // Keeps only printable ASCII, from space to '~', so that control characters and non-ASCII
        // letters in the brand, model or version are dropped; a model "Café" becomes "Caf".
        for (int i = 0, l = text.length(); i < l; i++) {
            char c = text.charAt(i);
            if (c <= '\u001F' || c >= '\u007F') {
                continue;
            }
            ua.append(c);
        }
        return ua.toString();
    }

    /**
     * 获取音频文件夹
     */
    public static File getAudioDir(Context context, String name) {
        // Resolves to <filesDir>/audio/<name>, which is created if missing.
        return getOrCreateDir(context, false, "/audio", name);
    }

    /**
     * 获取视频文件夹
     */
    public static File getVideoDir(Context context, String name) {
        return getOrCreateDir(context, false, "/video", name);
    }

    /**
     * 获取或创建文件夹 内部存储路径 files或cache/parentPath/name
     *
     * @param parentPath 父路径名称"/images"
     * @param name       当前路径名称"/photos"
     */
    public static File getOrCreateDir(Context context, boolean useCache, String parentPath,
                                      String name) {
        // Any null argument gives null instead of an exception.
        if (context == null || parentPath == null || name == null) {
            return null;
        }
        // Both parts get a leading slash so they join correctly; for example "images" and "photos"
        // give <filesDir>/images/photos.
        if (!parentPath.startsWith("/")) {
            parentPath = "/" + parentPath;
        }
        if (!name.startsWith("/")) {
            name = "/" + name;
        }
        File dir = new File((useCache ? context.getCacheDir().getAbsolutePath() : context.getFilesDir()
                .getAbsolutePath()) + parentPath + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 设备屏幕Size() 包括状态栏、导航栏
     */
    public static Point getScreenSize() {
        // Reads the default display through the SDK's application context and reports its width
        // and height in pixels.
        WindowManager windowManager = (WindowManager) ASCSDK.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        Display display = windowManager.getDefaultDisplay();
        display.getRealSize(size);
        return size;
    }

    public static int getBitmapByteCount(int width, int height) {
        // Four bytes per pixel; for example, 1080x1920 gives 8,294,400. The product is computed in
        // int, so it wraps past Integer.MAX_VALUE.
        return width * height * 4;
    }

    /**
     * 是否非正式环境
     */
    public static boolean isTestEnv() {
        // Every environment except PROD, BETA included, counts as a test environment.
        return ASCSDK.getEnv() != ASCSDK.Env.PROD;
    }

    public static boolean isDefaultRouteUrl(Context context, String url) {
        boolean result = false;
        // A null or empty URL is never a route.
        if (url != null && url.length() > 0) {
            Uri uri = Uri.parse(url);
            if (equalsIgnoreCase(context.getString(AscResources.string.asc_default_route_scheme),
                    uri.getScheme())
                    && equalsIgnoreCase(context.getString(AscResources.string.asc_default_route_host),
                    uri.getHost()) && !TextUtils.isEmpty(uri.getPath())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 打开应用详情设置界面
     */
    public static void openAppSettings(Context context) {
        // The package: URI points the settings screen at this app's own details page.
        Intent localIntent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri
                .parse("package:" + context.getPackageName()));
        // Needed when the context is not an Activity, since starting an activity from another
        // context requires a new task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用浏览器打开url
     */
    public static boolean openInBrowser(Context context, String url){
        // A null URL makes Uri.parse throw, and a URL that no app can handle makes startActivity
        // throw; both cases end in false.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Debug logging is on in the BETA environment only, the one that reports buildType "debug".
     */
    public static boolean isDebug() {
        // Narrower than isTestEnv: only BETA returns true.
        return ASCSDK.getEnv() == ASCSDK.Env.BETA;
    }

    /**
     * Opens an app route (asc_default_route_scheme://asc_default_route_host/path) in this app.
     */
    public static void openRoute(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Limiting the intent to this package means only this app's activities can receive it; if
        // none matches, the launch fails and the error is printed.
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Directory under the external cache, or null when there is none.
     */
    public static File getDiskCacheDir(Context context, String name) {
        // Returns null for a null context or when external storage is not available.
        File cache = context == null ? null : context.getExternalCacheDir();
        if (cache == null) {
            return null;
        }
        File dir = new File(cache, name);
        dir.mkdirs();
        return dir;
    }

    /**
     * About 3 bits per pixel per second, e.g. 1280x720 gives 2,764,800 bps.
     */
    public static int estimateBitRate(int width, int height) {
        // Computed in int, so sizes above about 715 million pixels overflow.
        return 3 * width * height;
    }
}
