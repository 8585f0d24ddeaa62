/*
 * Static helpers with no shared state other than the mutable userAgentOverride. They hold
 * intent-extra keys and server error codes used by other classes, and build strings: joined lists,
 * URLs via OkHttp's HttpUrl, masked phone numbers, short random ids and a User-Agent made from app
 * and build details. They also validate passwords and phone numbers by regex, length and prefix,
 * answer device and locale queries, and open Wi-Fi settings, showing a toast when no activity can
 * handle that.
 */
package com.alvivel.android.student.util;

import app.util3.CollectionUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.alvivel.android.student.App;
import com.alvivel.android.student.R;

import common.StringChecks;
import app.ui.Dialogs;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.util2.AppUtils;
import okhttp3.HttpUrl;
import org.apache.commons.lang3.StringUtils;

public abstract class CommonUtil {
    /**
     * Used as intent-extra keys; SecurityVerifyUtil puts the phone number and business code under
     * these two.
     */
    public static String phoneNumberKey = "phone_number";
    public static String businessCodeKey = "business_code";

    public static String captchaResultTypeKey = "CAPTCHA_RESULT_TYPE";
    public static String captchaResultErrorCodeKey = "CAPTCHA_RESULT_ERROR_CODE";

    public static String captchaFailedError = "error.account_service.forbidden.users.captcha_failed";
    public static String captchaTooManyTimesError = "error.account_service.forbidden.users.captcha_too_many_times";


    /**
     * When non-empty, getUserAgent uses this string instead of building one. Either way the result
     * is filtered to printable ASCII.
     */
    public static String userAgentOverride = "";
    public static final DecimalFormat thousandsFormat = new DecimalFormat("#,###");

    /**
     * @param split 拼接分隔符
     */
    public static String joinList(List list, String split) {
        // Each element is cast to String, so a non-String element throws ClassCastException. A
        // null or empty list gives "". The separator goes only between elements: ["a","b"] with
        // "," gives "a,b".
        StringBuffer sb = new StringBuffer();

        if (CollectionUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                sb.append((String) list.get(i));
                if (list.size() - 1 == i) {
                    sb.append("");
                } else {
                    sb.append(split);
                }
            }
        }
        return sb.toString();
    }

    public static String buildUrl(String baseUrl, String paths, Map queryParamsMap) {
        // baseUrl must be an absolute http or https URL that HttpUrl.parse accepts.
        // addPathSegments splits paths on "/", so "a/b" adds two segments.
        HttpUrl.Builder build = HttpUrl.parse(baseUrl).newBuilder().addPathSegments(paths);
        // Keys and values are cast to String as they are read; addQueryParameter percent-encodes
        // them.
        Iterator iterator = queryParamsMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> next = (Map.Entry<String, String>) iterator.next();
            final String name = next.getKey();
            final String value = next.getValue();
            build.addQueryParameter(name, value);
        }
        return build.build().toString();
    }

    /**
     * 验证输入密码规则：6-20 位之间
     * 字符集（大小写字母，数字，特殊字符）和长度验证
     * ~!@#$%^&*()_+`-={}:;<>?,./
     */
    public static boolean isValidPassword6To20(String password) {
        if (StringUtils.isBlank(password)) {
            return false;
        }
        // A blank or null password is rejected before the regex. The character class allows only
        // ASCII letters, digits and the listed punctuation, so a space or any non-ASCII character
        // fails. {6,20} enforces the length: "abc12" fails, "abc123" passes.
        return StringChecks.matchesRegex(password,
                "^[a-zA-Z0-9\\~\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\`\\-\\=\\{\\}\\:\\;\\<\\>\\?\\,\\.\\/]{6,20}$");
    }

    /**
     * 密码长度在5-20位
     */
    public static boolean isValidPassword5To20(String password) {
        if (StringUtils.isBlank(password)) {
            return false;
        }
        // Same character set as isValidPassword6To20, but the minimum length is 5: "abcde" passes
        // and "abcd" fails.
        return StringChecks.matchesRegex(password,
                "^[a-zA-Z0-9\\~\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\`\\-\\=\\{\\}\\:\\;\\<\\>\\?\\,\\.\\/]{5,20}$");
    }

    public static String randomShortId() {
        // The dashless UUID has 32 hex digits and the first six are kept, so the result is six
        // lowercase hex characters such as "3f9a0c".
        return UUID.randomUUID().toString().replace("-", "").substring(0, 6);
    }


    public static String getDefaultTag() {
        return "universal";
    }

    public static String getLocaleTag() {
        // Locale.toString gives a form like "zh_CN", which is lowercased to "zh_cn";
        // isChineseLocale tests this value for the "zh" prefix.
        return Locale.getDefault().toString().toLowerCase(Locale.getDefault());
    }

    public static String getUserAgent() {
        StringBuilder sb = new StringBuilder();
        String baseUserAgent = userAgentOverride;
        if (StringUtils.isEmpty(baseUserAgent)) {
            // Produces a string of the form "AppName/version (Android/release; brand/model;
            // lang_COUNTRY)".
            baseUserAgent = StringUtils.join(new String[]{
                    App.getContext().getString(R.string.app_name),
                    "/",
                    AppUtils.getAppVersion(App.getContext()),
                    " ",
                    "(",
                    "Android",
                    "/",
                    Build.VERSION.RELEASE,
                    ";",
                    " ",
                    Build.BRAND,
                    "/",
                    Build.MODEL,
                    ";",
                    " ",
                    Locale.getDefault().getLanguage(), "_", Locale.getDefault().getCountry(),
                    ")"
            });
        }

        // Keeps only characters from 0x20 to 0x7E. For example, "Ünïcode" becomes "ncode" because
        // both accented letters are dropped.
        for (int i = 0; i < baseUserAgent.length(); i++) {
            char c = baseUserAgent.charAt(i);
            if (c > 0x1F && c < 0x7F) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String maskPhoneNumber(String phoneNumber) {
        if(TextUtils.isEmpty(phoneNumber)){
            return "";
        }
        // Keeps the first three and last four of eleven consecutive digits: "13812345678" becomes
        // "138****5678". A string with no run of eleven digits is returned unchanged.
        return phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }


    public static String getDeviceClass() {
        // isPad compares against the "pad" string returned here, so both depend only on the is_pad
        // boolean resource.
        return App.getContext().getResources().getBoolean(R.bool.is_pad) ? "pad" : "phone";
    }

    public static String getSystemLocaleTag() {
        // Reads the system's first locale rather than the app default and joins it with a dash,
        // e.g. "en-US". Configuration.getLocales needs API 24 or later.
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        String language = locale.getLanguage();
        String country = locale.getCountry();
        return language +"-"+country;
    }

    public static boolean isChineseLocale() {
        return StringUtils.startsWith(getLocaleTag(), "zh");
    }

    public static boolean isPad() {
        return "pad".equals(getDeviceClass());
    }

    /**
     * 检测是否运行在ARM架构的手机上
     */
    public static boolean isArmDevice() {
        // Build.CPU_ABI names only the primary ABI, so x86 or any other value returns false.
        String cpuAbi = Build.CPU_ABI;
        if ("armeabi-v7a".equals(cpuAbi) || "arm64-v8a".equals(cpuAbi)) {
            return true;
        }
        return false;
    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        // Only the length and the first character are checked: any 11-character string starting
        // with 1, 7 or 8 passes.
        return !StringUtils.isEmpty(phoneNumber) && StringUtils.startsWithAny(phoneNumber,
                "1", "7", "8") && phoneNumber.length() == 11;
    }

    public static void openWifiSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // NEW_TASK is needed when context is not an Activity, because starting an activity from
        // such a context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Dialogs.showToastMessage(context.getString(R.string.unable_to_open_wifi_settings));
        }
    }
}
