/*
 * Configures the ShareSDK sharing library. with lazily creates a single process-wide instance
 * whose constructor initializes MobSDK. The fluent setters each build a parameter map and register
 * one platform's developer settings through ShareSDK.setPlatformDevInfo. Because the instance can
 * only be obtained from with, MobSDK initialization comes before any platform setup. Each setter
 * returns this, so calls can be chained.
 */
package com.alvivel.android.alo7share;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;

import java.util.HashMap;

public class ShareManagerClient {

    public static boolean DEBUG = false;
    private static volatile ShareManagerClient singleton;

    /**
     * A failed MobSDK.init is printed and swallowed, so the instance is still created and cached,
     * and later calls to with do not retry the init.
     */
    private ShareManagerClient(Context context, String appkey, String appSecret) {
        try {
            MobSDK.init(context, appkey, appSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking on the volatile field creates one instance. Only the first call's
     * context, key and secret are used; later arguments are ignored.
     */
    public static ShareManagerClient with(Context context, String appkey, String appSecret) {

        if (singleton == null) {
            synchronized (ShareManagerClient.class) {
                if (singleton == null) {
                    singleton = new ShareManagerClient(context, appkey, appSecret);
                }
            }
        }
        return singleton;
    }

    /**
     * Set all platform param for QQ
     */
    public ShareManagerClient setQQPlatform(String appId, String appKey) {

        // QQ's keys are QQ_APPID and QQ_APPSECRET, which resolve to "AppId" and "AppKey", so the
        // appKey argument is stored under "AppKey".
        HashMap<String, Object> qqPlatformParams = new HashMap<>();
        // The Id and SortId values give each platform its own slot: WeChat Moments 1, WeChat
        // session 2, QQ 3, Sina Weibo 4.
        qqPlatformParams.put(PlatformParamKey.ID, "3");
        qqPlatformParams.put(PlatformParamKey.SORTID, "3");
        qqPlatformParams.put(PlatformParamKey.QQ_APPID, appId);
        qqPlatformParams.put(PlatformParamKey.QQ_APPSECRET, appKey);
        qqPlatformParams.put(PlatformParamKey.REDIRECTURL, "http://www.sharesdk.cn");
        qqPlatformParams.put(PlatformParamKey.SHAREBYAPPCLIENT, "true");
        qqPlatformParams.put(PlatformParamKey.ENABLE, "true");
        qqPlatformParams.put(PlatformParamKey.BYPASSAPPPROVAL, "false");
        ShareSDK.setPlatformDevInfo(QQ.NAME, qqPlatformParams);

        return this;
    }

    /**
     * Set all the param for sina;
     */
    public ShareManagerClient setSinaPlatform(String appkey, String appSecret) {

        HashMap<String, Object> sinaParams = new HashMap<>();
        sinaParams.put(PlatformParamKey.ID, "4");
        sinaParams.put(PlatformParamKey.SORTID, "4");
        sinaParams.put(PlatformParamKey.APPKEY, appkey);
        sinaParams.put(PlatformParamKey.APPSECRET, appSecret);
        sinaParams.put(PlatformParamKey.REDIRECTURL, "http://www.sharesdk.cn");
        sinaParams.put(PlatformParamKey.SHAREBYAPPCLIENT, "true");
        sinaParams.put(PlatformParamKey.ENABLE, "true");
        sinaParams.put(PlatformParamKey.BYPASSAPPPROVAL, "false");
        ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, sinaParams);
        return this;
    }

    /**
     * Set all wechat params;
     */
    public ShareManagerClient setWeChatPlatform(String app_id, String app_secret) {

        // The same app id and secret are registered twice, for WeChat Moments (Id 1) and for
        // WeChat session sharing under Wechat.NAME (Id 2).
        HashMap<String, Object> wechatParams = new HashMap<>();
        wechatParams.put(PlatformParamKey.ID, "1");
        wechatParams.put(PlatformParamKey.SORTID, "1");
        wechatParams.put(PlatformParamKey.APPID, app_id);
        wechatParams.put(PlatformParamKey.APPSECRET, app_secret);
        wechatParams.put(PlatformParamKey.REDIRECTURL, "http://www.sharesdk.cn");
        wechatParams.put(PlatformParamKey.SHAREBYAPPCLIENT, "true");
        wechatParams.put(PlatformParamKey.ENABLE, "true");
        wechatParams.put(PlatformParamKey.BYPASSAPPPROVAL, "false");
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, wechatParams);

        HashMap<String, Object> wechatSessionParams = new HashMap<String, Object>();
        wechatSessionParams.put(PlatformParamKey.ID, "2");
        wechatSessionParams.put(PlatformParamKey.SORTID, "2");
        wechatSessionParams.put(PlatformParamKey.APPID, app_id);
        wechatSessionParams.put(PlatformParamKey.APPSECRET, app_secret);
        wechatSessionParams.put(PlatformParamKey.REDIRECTURL, "http://www.sharesdk.cn");
        wechatSessionParams.put(PlatformParamKey.SHAREBYAPPCLIENT, "true");
        wechatSessionParams.put(PlatformParamKey.ENABLE, "true");
        wechatSessionParams.put(PlatformParamKey.BYPASSAPPPROVAL, "false");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, wechatSessionParams);

        return this;
    }

    /**
     * QQ_APPID holds the same string as APPID, and QQ_APPSECRET the same as APPKEY. The QQ names
     * only show which QQ credential goes under which key.
     */
    private static class PlatformParamKey {

        private static final String ID = "Id";
        private static final String SORTID = "SortId";
        private static final String APPID = "AppId";
        private static final String APPSECRET = "AppSecret";
        private static final String REDIRECTURL = "RedirectUrl";
        private static final String SHAREBYAPPCLIENT = "ShareByAppClient";
        private static final String ENABLE = "Enable";
        private static final String BYPASSAPPPROVAL = "BypassApproval";
        private static final String APPKEY = "AppKey";
        private static final String QQ_APPID = "AppId";
        private static final String QQ_APPSECRET = "AppKey";
    }
}
