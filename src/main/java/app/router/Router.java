/*
 * Turns app-scheme links into actions. dispatch accepts only URIs whose scheme and host match
 * CommonConfig, sends the /global/openmp path to a WeChat mini program built from its query, and
 * hands any other valid path to ARouter. handleIntent, navigate and dispatchUrl all lead into
 * dispatch, and openInBrowser falls back to it when no external viewer exists.
 */
package app.router;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.WechatModel;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;
import app.util.CommonConfig;
import org.apache.commons.lang3.StringUtils;
import app.share.WechatConfig;

public abstract class Router {


    /**
     * Non-app URIs are dropped silently. The mini-program check runs before the path check, so
     * /global/openmp never reaches ARouter.
     */
    public static void dispatch(Context context, Uri uri) {
        if (!Router.isAppUri(uri)) {
            return;
        }

        if (isOpenMpUri(uri)) {
            openMiniProgram(context, uri);
        } else if (isValidPath(uri.getPath())) {
            ARouter.getInstance().build(uri).navigation(context);
        }
    }

    /**
     * Follows the link a launch intent carried; false when there is none to follow, so the home
     * screen shows its default tab instead. The home link itself is nothing to follow.
     */
    public static boolean handleIntent(Uri uri) {
        if (!canHandle(uri) || isGlobalHomeUri(uri)) {
            return false;
        }
        // Reports true once dispatched, even for a path such as "/" that dispatch then ignores.
        dispatch(null, uri);
        return true;
    }

    public static boolean canHandle(Uri uri) {
        return isAppUri(uri);
    }

    public static void navigate(Context context, Uri uri) {
        dispatch(context, uri);
    }

    public static void dispatchUrl(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        dispatch(context, Uri.parse(url));
    }

    /**
     * Prefixes each segment with '/', so buildPath("global", "home") gives "/global/home". With
     * null or empty varargs the result is just "/path".
     */
    private static String buildPath(String path, String... paths) {
        StringBuilder stringBuilder = new StringBuilder().append(String.format("/%s", path));
        if (paths != null && paths.length > 0) {
            for (String pathSegment : paths) {
                stringBuilder.append(String.format("/%s", pathSegment));
            }

            return stringBuilder.toString();
        }

        return stringBuilder.toString();
    }

    /**
     * dubbing首页
     */
    public static String getDubbingHomeUrl() {
        return CommonConfig.getAppSchema() + "://" + CommonConfig.getAppHost() + buildPath("dubbing", "home");
    }

    /**
     * Splits on '&', then on the first '=' inside each pair, and decodes both sides. A pair
     * without '=' maps to an empty value, and a repeated name keeps its last value. For
     * "a=1&b&c=x%20y" the result is {a=1, b=, c=x y}. A null or empty query gives an empty map,
     * and every result is read-only.
     */
    public static Map parseQuery(String query) {
        Map map = Maps.newHashMap();
        if (query != null && query.length() > 0) {
            int start = 0;

            do {
                int next = query.indexOf('&', start);
                int end = next == -1 ? query.length() : next;
                int separator = query.indexOf('=', start);
                // An '=' that lies only in a later pair, or none at all, means this pair has no
                // value.
                if (separator > end || separator == -1) {
                    separator = end;
                }

                String name = query.substring(start, separator);
                String value = query.substring(Math.min(separator + 1, end), end);
                map.put(Uri.decode(name), Uri.decode(value));
                start = end + 1;
            } while (start < query.length());

            return Collections.unmodifiableMap(map);
        } else {
            return Collections.unmodifiableMap(map);
        }
    }

    public static boolean isGlobalHomeUri(Uri uri) {
        return isAppUri(uri) && StringUtils.equals(uri.getPath(), buildPath("global", "home"));
    }

    /**
     * Needs at least one segment after the leading slash. "/" splits into no parts and fails,
     * while "/mine" splits into ["", "mine"] and passes.
     */
    private static boolean isValidPath(String path) {
        return path != null && path.startsWith("/") && path.split("/").length >= 2;
    }

    /**
     * Scheme and host compare case-insensitively, and a URI with an empty path is rejected even
     * when both match.
     */
    public static boolean isAppUri(Uri uri) {
        return uri != null
                && StringUtils.equalsIgnoreCase(CommonConfig.getAppSchema(), uri.getScheme())
                && StringUtils.equalsIgnoreCase(CommonConfig.getAppHost(), uri.getHost())
                && !TextUtils.isEmpty(uri.getPath());
    }

    public static boolean isAppUrl(String url) {
        if (url == null || url.length() <= 0) return false;
        return isAppUri(Uri.parse(url));
    }


    public static boolean isVirtualUri(Uri uri) {
        return isAppUri(uri) && StringUtils.equals(uri.getPath(), buildPath("global", "virtual"));
    }

    private static boolean isOpenMpUri(Uri uri) {
        return isAppUri(uri) && StringUtils.equals(uri.getPath(), buildPath("global", "openmp"));
    }

    public static void openMiniProgram(Context context, Uri uri) {
        // Takes the encoded query so parseQuery decodes each value once. Nothing opens unless
        // entityId is present, while sourceUrl may be missing.
        final Map params = parseQuery(uri.getEncodedQuery());
        if (StringUtils.isNotEmpty((CharSequence) params.get("entityId"))) {
            Alo7Share.create().openWeChatMiniProgram(new WechatModel.WechatMiniProgramBuilder()
                    .setWxUserName((String) params.get("entityId"))
                    .setWxPath((String) params.get("sourceUrl"))
                    .setWxMiniProgramType(WechatConfig.getMiniProgramType())
                    .build());
        }
    }

    /**
     * 在浏览器中打开链接
     */
    public static void openInBrowser(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        // Looks for an activity that can show the URL as a browsable view. When none exists, the
        // URL is treated as an app link, which dispatch ignores unless it matches the app scheme
        // and host.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            // The resolved component is set on the intent only up to UPSIDE_DOWN_CAKE; newer
            // versions start the implicit intent.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                intent.setComponent(componentName);
            }
            context.startActivity(intent);
        } else {
            Router.dispatchUrl(context, url);
        }

    }
}
