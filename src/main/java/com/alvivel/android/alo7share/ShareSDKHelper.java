/*
 * Wraps the ShareSDK social-sharing library for WeChat friends, WeChat Moments, QQ and Sina Weibo.
 * setUpShareSDK and setUpPlatform register the app and the per-platform credentials. The share
 * methods then copy a ShareModel into Platform.ShareParams and look up the target Platform. If its
 * client is not usable, they show a toast and close the dialog; otherwise they attach a listener
 * and call share. The dialog entry points show a bottom sheet whose rows call back with an
 * Alo7SharePlatform value, which is routed to the matching share method, and each public entry has
 * a twin that supplies the default toast listener. thirdPartyLogin reuses the same platform lookup
 * to request the signed-in user's profile.
 */
package com.alvivel.android.alo7share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.alvivel.android.student.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.mob.MobSDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Share SDKHelper
 */
public class ShareSDKHelper {

    /**
     * Json 转 ShareModel
     *
     * @param jsonString
     * @return ShareModel
     */
    public static ShareModel convert2ShareModel(String jsonString) {
        // Gson maps JSON keys onto ShareModel's public fields by name (content, imagePath, imgUrl,
        // shareUrl, title, icon). Absent keys leave null or 0, and Gson returns null for null or
        // empty input.
        return new Gson().fromJson(jsonString, ShareModel.class);
    }

    /**
     * 自定义分享
     *
     * @param context
     * @param paramsToShare
     * @param platform
     * @param dialogView
     * @param platformActionListener
     */
    private static void customShare(Context context, Platform.ShareParams paramsToShare, Platform platform, Dialog dialogView, PlatformActionListener platformActionListener) {
        // Checks that the platform's client app is usable before sharing. On failure the user gets
        // a platform-specific toast, the dialog is closed, and no listener is attached, so no
        // callback fires.
        if (!platform.isClientValid()) {
            ShareSDKHelper.handleErrorMsg(context, platform);
            if (dialogView != null) {
                dialogView.dismiss();
            }
            return;
        }
        // Attaching the listener before share makes the share result go to this listener.
        platform.setPlatformActionListener(platformActionListener);
        platform.share(paramsToShare);
    }

    /**
     * 默认回调，分享成功或取消时进行提示
     *
     * @param context
     * @return
     */
    private static PlatformActionListener getDefaultPlatFormListener(final Context context) {
        // Builds a new anonymous listener on each call, capturing the given context for its
        // toasts. Success and cancel show a short toast, while errors only print the stack trace,
        // so the user sees no message on error.
        return new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                Toast.makeText(context, context.getString(R.string.share_message_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(context, context.getString(R.string.share_message_cancel), Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * 当客户端检验出错时，比如说微信客户端未安装，会进行错误问题提示。
     *
     * @param context
     * @param platform 无效客户端的平台
     */
    private static void handleErrorMsg(Context context, Platform platform) {
        // A null context or platform returns silently with no toast.
        if (context == null || platform == null) {
            return;
        }
        // Compares the platform name against the SDK's NAME constants. Both WeChat targets share
        // one not-installed message, and any unmatched name falls back to the generic failure
        // text.
        if (platform.getName().equals(Wechat.NAME) || platform.getName().equals(WechatMoments.NAME)) {
            Toast.makeText(context, context.getString(R.string.share_message_client_we_chat_not_install), Toast.LENGTH_SHORT).show();
        } else if (platform.getName().equals(QQ.NAME)) {
            Toast.makeText(context, context.getString(R.string.share_message_client_qq_not_install), Toast.LENGTH_SHORT).show();
        } else if (platform.getName().equals(SinaWeibo.NAME)) {
            Toast.makeText(context, context.getString(R.string.share_message_client_sinaweibo_not_install), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getString(R.string.share_message_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置三方应用信息
     *
     * @param wechatSharePlatform    SharePlatform (appKey and AppSecret)
     * @param qzoneSharePlatform     SharePlatform (appKey and AppSecret)
     * @param sinaWeiboSharePlatform SharePlatform (appKey and AppSecret)
     */
    public static void setUpPlatform(SharePlatform wechatSharePlatform, SharePlatform qzoneSharePlatform, SharePlatform sinaWeiboSharePlatform) {
        // 微信设置
        HashMap<String, Object> platFormMap = new HashMap<>();
        // All three arguments must be non-null, since reading appKey from a null one throws
        // NullPointerException before the later platforms are registered. Each map carries an Id
        // and a SortId: the four registrations use 1 to 4, in the order Moments, WeChat, QQ,
        // Weibo, with SortId equal to Id, and all values are strings.
        platFormMap.put(Key.ID, "1");
        platFormMap.put(Key.SORTID, "1");
        // The one WeChat credential pair is reused for both WeChat targets.
        platFormMap.put(Key.APPID, wechatSharePlatform.appKey); //微信开放平台的appid
        platFormMap.put(Key.APPSECRET, wechatSharePlatform.appSecret);//微信开放平台的appid 秘钥
        platFormMap.put(Key.REDIRECTURL, "http://www.sharesdk.cn");//分享跳转链接
        // ShareByAppClient true, Enable true and BypassApproval false are set the same way for all
        // four platforms.
        platFormMap.put(Key.SHAREBYAPPCLIENT, "true");
        platFormMap.put(Key.ENABLE, "true");
        platFormMap.put(Key.BYPASSAPPPROVAL, "false");
        // Registers this map under the Moments name; the separate map below is registered under
        // the plain WeChat name.
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, platFormMap);
        HashMap<String, Object> platFormMapWechat = new HashMap<>();
        platFormMapWechat.put(Key.ID, "2");
        platFormMapWechat.put(Key.SORTID, "2");
        platFormMapWechat.put(Key.APPID, wechatSharePlatform.appKey); //微信开放平台的appid
        platFormMapWechat.put(Key.APPSECRET, wechatSharePlatform.appSecret);//微信开放平台的appid 秘钥
        platFormMapWechat.put(Key.REDIRECTURL, "http://www.sharesdk.cn");//分享跳转链接
        platFormMapWechat.put(Key.SHAREBYAPPCLIENT, "true");
        platFormMapWechat.put(Key.ENABLE, "true");
        platFormMapWechat.put(Key.BYPASSAPPPROVAL, "false");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, platFormMapWechat);

        // QQ 空间设置
        HashMap<String, Object> platFormMapQQ = new HashMap<>();
        platFormMapQQ.put(Key.ID, "3");
        platFormMapQQ.put(Key.SORTID, "3");
        // QQ_APPID and QQ_APPSECRET hold the strings AppId and AppKey, so the secret from
        // qzoneSharePlatform is stored under the AppKey entry.
        platFormMapQQ.put(Key.QQ_APPID, qzoneSharePlatform.appKey);
        platFormMapQQ.put(Key.QQ_APPSECRET, qzoneSharePlatform.appSecret);
        platFormMapQQ.put(Key.REDIRECTURL, "http://www.sharesdk.cn");//分享跳转链接
        platFormMapQQ.put(Key.SHAREBYAPPCLIENT, "true");
        platFormMapQQ.put(Key.ENABLE, "true");
        platFormMapQQ.put(Key.BYPASSAPPPROVAL, "false");
        // The settings built from the qzone argument are registered under QQ.NAME.
        ShareSDK.setPlatformDevInfo(QQ.NAME, platFormMapQQ);

        // 新浪微博设置
        HashMap<String, Object> platFormMapWeiBo = new HashMap<>();
        platFormMapWeiBo.put(Key.ID, "4");
        platFormMapWeiBo.put(Key.SORTID, "4");
        // Weibo stores its key under AppKey and its secret under AppSecret, which differs from the
        // QQ mapping above.
        platFormMapWeiBo.put(Key.APPKEY, sinaWeiboSharePlatform.appKey);
        platFormMapWeiBo.put(Key.APPSECRET, sinaWeiboSharePlatform.appSecret);
        platFormMapWeiBo.put(Key.REDIRECTURL, "http://www.sharesdk.cn");
        platFormMapWeiBo.put(Key.SHAREBYAPPCLIENT, "true");
        platFormMapWeiBo.put(Key.ENABLE, "true");
        platFormMapWeiBo.put(Key.BYPASSAPPPROVAL, "false");
        ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, platFormMapWeiBo);
    }

    /**
     * 设置主应用信息
     */
    public static void setUpShareSDK(Context context, String appKey, String appSecret) {
        try {
            // Any exception from initialization is caught and printed, so the caller is not told
            // whether setup failed, and later share calls go ahead regardless.
            MobSDK.init(context, appKey, appSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享 给 QQ
     *
     * @param context
     * @param shareModel
     * @param type       分享的类型 @see Platform.SHARE_TEXT; Platform.SHARE_IMAGE; Platform.SHARE_WEBPAGE; Platform.SHARE_MUSIC;Platform.SHARE_VIDEO; Platform.SHARE_FILE
     * @param dialog
     */
    public static void shareQQ(Context context, ShareModel shareModel, int type, Dialog dialog) {
        // Delegates with a freshly built default listener that shows success and cancel toasts.
        shareQQ(context, shareModel, type, dialog, getDefaultPlatFormListener(context));
    }

    /**
     * 分享 给 QQ
     *
     * @param context
     * @param shareModel
     * @param type       分享的类型 @see Platform.SHARE_TEXT; Platform.SHARE_IMAGE; Platform.SHARE_WEBPAGE; Platform.SHARE_MUSIC;Platform.SHARE_VIDEO; Platform.SHARE_FILE
     * @param dialog
     * @param platformActionListener
     */
    public static void shareQQ(Context context, ShareModel shareModel, int type, Dialog dialog, PlatformActionListener platformActionListener) {
        Platform.ShareParams paramsToShare = new Platform.ShareParams();
        paramsToShare.setTitle(shareModel.title);
        // QQ receives the link through setTitleUrl, while the WeChat and Weibo methods use setUrl.
        paramsToShare.setTitleUrl(shareModel.shareUrl);
        paramsToShare.setText(shareModel.content);
        // A local imagePath is applied only when it is non-empty, and imgUrl only when TextUtils
        // reports it non-empty. When both are present, both are set on the params.
        if (shareModel.imagePath != null && shareModel.imagePath.length() > 0) {
            paramsToShare.setImagePath(shareModel.imagePath);
        }
        if (!TextUtils.isEmpty(shareModel.imgUrl)) {
            paramsToShare.setImageUrl(shareModel.imgUrl);
        }
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        // If the QQ client is missing or invalid, the share is abandoned after the toast, and the
        // dialog is dismissed when one was given.
        if (!platform.isClientValid()) {
            ShareSDKHelper.handleErrorMsg(context, platform);
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        // Here the share type is set only after the client check passes, while the other share
        // methods set it before the check.
        paramsToShare.setShareType(type);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(paramsToShare);
    }

    /**
     * 分享 到微信 good friend
     *
     * @param context
     * @param shareModel
     * @param type       分享的类型 @see Platform.SHARE_TEXT; Platform.SHARE_IMAGE; Platform.SHARE_WEBPAGE; Platform.SHARE_MUSIC;Platform.SHARE_VIDEO; Platform.SHARE_FILE
     * @param dialog
     */
    public static void shareWeChat(Context context, ShareModel shareModel, int type, Dialog dialog) {
        // Same default-listener delegation as shareQQ, targeting WeChat friends.
        shareWeChat(context, shareModel, type, dialog, getDefaultPlatFormListener(context));
    }

    /**
     * 分享 到微信 good friend
     *
     * @param context
     * @param shareModel
     * @param type       分享的类型 @see Platform.SHARE_TEXT; Platform.SHARE_IMAGE; Platform.SHARE_WEBPAGE; Platform.SHARE_MUSIC;Platform.SHARE_VIDEO; Platform.SHARE_FILE
     * @param dialog
     * @param platformActionListener
     */
    public static void shareWeChat(Context context, ShareModel shareModel, int type, Dialog dialog, PlatformActionListener platformActionListener) {
        Platform.ShareParams paramsToShare = new Platform.ShareParams();
        paramsToShare.setTitle(shareModel.title);
        paramsToShare.setText(shareModel.content);
        paramsToShare.setUrl(shareModel.shareUrl);
        if (shareModel.imagePath != null && shareModel.imagePath.length() > 0) {
            paramsToShare.setImagePath(shareModel.imagePath);
        }
        // With no image URL, the picture comes from decoding the drawable resource id in
        // shareModel.icon into a Bitmap; with a URL, no bitmap is decoded. For example, imgUrl
        // null and icon set to a drawable id sends that drawable as image data.
        if (shareModel.imgUrl == null || shareModel.imgUrl.length() == 0) {
            Bitmap sharedBitmap = BitmapFactory.decodeResource(context.getResources(), shareModel.icon);
            paramsToShare.setImageData(sharedBitmap);
        } else {
            paramsToShare.setImageUrl(shareModel.imgUrl);
        }
        paramsToShare.setShareType(type);

        // Targets the plain WeChat platform, which sends to a chat rather than to Moments.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        if (!platform.isClientValid()) {
            ShareSDKHelper.handleErrorMsg(context, platform);
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        platform.setPlatformActionListener(platformActionListener);
        platform.share(paramsToShare);
    }

    /**
     * 分享到微信 moment品
     *
     * @param context
     * @param shareModel
     * @param type       分享的类型 @see Platform.SHARE_TEXT; Platform.SHARE_IMAGE; Platform.SHARE_WEBPAGE; Platform.SHARE_MUSIC;Platform.SHARE_VIDEO; Platform.SHARE_FILE
     * @param dialog
     */
    public static void shareWeChatMoment(Context context, ShareModel shareModel, int type, Dialog dialog) {
        // Same default-listener delegation, targeting WeChat Moments.
        shareWeChatMoment(context, shareModel, type, dialog, getDefaultPlatFormListener(context));
    }

    /**
     * 分享到微信 moment品
     *
     * @param context
     * @param shareModel
     * @param type       分享的类型 @see Platform.SHARE_TEXT; Platform.SHARE_IMAGE; Platform.SHARE_WEBPAGE; Platform.SHARE_MUSIC;Platform.SHARE_VIDEO; Platform.SHARE_FILE
     * @param dialog
     * @param platformActionListener
     */
    public static void shareWeChatMoment(Context context, ShareModel shareModel, int type, Dialog dialog, PlatformActionListener platformActionListener) {
        Platform.ShareParams paramsToShare = new Platform.ShareParams();
        paramsToShare.setTitle(shareModel.title);
        paramsToShare.setText(shareModel.content);
        if (shareModel.imagePath != null && shareModel.imagePath.length() > 0) {
            paramsToShare.setImagePath(shareModel.imagePath);
        }
        // The fields are set in a different order than in shareWeChat, but the resulting params
        // are the same; only the platform name below changes the destination.
        paramsToShare.setUrl(shareModel.shareUrl);
        if (shareModel.imgUrl == null || shareModel.imgUrl.length() == 0) {
            Bitmap sharedBitmap = BitmapFactory.decodeResource(context.getResources(), shareModel.icon);
            paramsToShare.setImageData(sharedBitmap);
        } else {
            paramsToShare.setImageUrl(shareModel.imgUrl);
        }
        paramsToShare.setShareType(type);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        if (!platform.isClientValid()) {
            ShareSDKHelper.handleErrorMsg(context, platform);
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        platform.setPlatformActionListener(platformActionListener);
        platform.share(paramsToShare);
    }

    public static void shareWeibo(Context context, ShareModel shareModel, int type, Dialog dialog) {
        // Same default-listener delegation, targeting Weibo.
        shareWeibo(context, shareModel, type, dialog, getDefaultPlatFormListener(context));
    }

    /**
     * 分享到微博
     *
     * @param context
     * @param shareModel
     * @param type       分享的类型 @see Platform.SHARE_TEXT; Platform.SHARE_IMAGE; Platform.SHARE_WEBPAGE; Platform.SHARE_MUSIC;Platform.SHARE_VIDEO; Platform.SHARE_FILE
     * @param dialog
     * @param platformActionListener
     */
    public static void shareWeibo(Context context, ShareModel shareModel, int type, Dialog dialog, PlatformActionListener platformActionListener) {
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // Weibo gets no separate title, so title and content are joined by one space. A null field
        // becomes the text null through string concatenation: title null and content Hi gives null
        // Hi.
        shareParams.setText(shareModel.title + " " + shareModel.content);
        shareParams.setUrl(shareModel.shareUrl);
        // Only a local imagePath is passed here; imgUrl and icon are not used for Weibo.
        if (shareModel.imagePath != null && shareModel.imagePath.length() > 0)
            shareParams.setImagePath(shareModel.imagePath);
        shareParams.setShareType(type);
        // The listener is attached before the client check here, so it stays set on the platform
        // even when the share is abandoned.
        sinaWeibo.setPlatformActionListener(platformActionListener);
        if (!sinaWeibo.isClientValid()) {
            ShareSDKHelper.handleErrorMsg(context, sinaWeibo);
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        sinaWeibo.share(shareParams);
    }

    /**
     * 弹出客户端分享，分享到QQ,微信好友,朋友圈
     *
     * @param context
     */
    public static void showCustomShareDialog(final Context context, final Platform.ShareParams paramsToShare) {
        // Delegates with the default toast listener.
        showCustomShareDialog(context, paramsToShare, getDefaultPlatFormListener(context));
    }

    /**
     * 弹出客户端分享，分享到QQ,微信好友,朋友圈
     *
     * @param context
     */
    public static void showCustomShareDialog(final Context context, final Platform.ShareParams paramsToShare, final PlatformActionListener platformActionListener) {
        // The caller's prebuilt ShareParams are sent unchanged to whichever platform is tapped; no
        // share type is set here.
        ShareDialog.show(context, new ShareDialog.OnPlatFormClickListener() {
            @Override
            public void onClick(Dialog dialogView, Alo7SharePlatform sharePlatform) {
                Platform platform = null;
                // Maps the dialog's enum value to a ShareSDK platform. platform stays null only
                // for an enum value not listed here, and then nothing is shared.
                switch (sharePlatform) {
                    case WeChat:
                        platform = ShareSDK.getPlatform(Wechat.NAME);
                        break;
                    case QQ:
                        platform = ShareSDK.getPlatform(QQ.NAME);
                        break;
                    case WeChatMoments:
                        platform = ShareSDK.getPlatform(WechatMoments.NAME);
                        break;
                    case Sina:
                        platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                        break;
                }

                if (platform != null) {
                    customShare(context, paramsToShare, platform, dialogView, platformActionListener);
                }
                // The dialog is closed after every tap, whether the share started or customShare
                // already dismissed it for a missing client.
                if (dialogView != null) {
                    dialogView.dismiss();
                }
            }
        });
    }


    /**
     * 弹出图片分享窗口
     *
     * @param context
     * @param shareModel 分享的数据模型
     */
    public static void showImageShareDialog(Context context, final ShareModel shareModel) {
        // Delegates with the default toast listener.
        showImageShareDialog(context, shareModel, getDefaultPlatFormListener(context));
    }

    /**
     * 弹出图片分享窗口
     *
     * @param context
     * @param platformActionListener
     * @param shareModel             分享的数据模型
     */
    public static void showImageShareDialog(Context context, final ShareModel shareModel, final PlatformActionListener platformActionListener) {
        // Routes through the platform chooser with the share type fixed to SHARE_IMAGE.
        specificPlatFormShare(context, shareModel, Platform.SHARE_IMAGE, platformActionListener);
    }

    /**
     * 分享网页窗口
     *
     * @param context
     * @param shareModel 分享的数据模型
     */
    public static void showWebPageShareDialog(final Context context, final ShareModel shareModel, Map<String, String> parameterMap) {
        showWebPageShareDialog(context, shareModel, parameterMap, getDefaultPlatFormListener(context));
    }

    /**
     * 显示网页分享到（QQ，微信好友，微信朋友圈）弹出窗口
     *
     * @param context
     * @param shareModel 分享数据模型
     * @param parameterMap 放置网站连接中需要的参数
     * @param platformActionListener
     */
    public static void showWebPageShareDialog(final Context context, final ShareModel shareModel, Map<String, String> parameterMap, PlatformActionListener platformActionListener) {
        // Appends each entry as &key=value to shareUrl, in the map's key-iteration order, and
        // writes the result back into the caller's ShareModel, so reusing the model appends the
        // parameters again. For example, shareUrl a?x=1 with map {k=v} becomes a?x=1&k=v. Values
        // are not URL-encoded, and a null value appears as the text null.
        if (parameterMap != null && parameterMap.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(shareModel.shareUrl);
            Iterator<String> iterator = parameterMap.keySet().iterator();
            while (iterator.hasNext()) {
                String temp = iterator.next();
                stringBuilder.append("&").append(temp).append("=").append(parameterMap.get(temp));
            }
            shareModel.shareUrl = stringBuilder.toString();
        }
        // The chooser then shares the updated link with type SHARE_WEBPAGE; a null or empty map
        // leaves shareUrl as it was.
        specificPlatFormShare(context, shareModel, Platform.SHARE_WEBPAGE, platformActionListener);
    }


    /**
     * @param context
     * @param shareModel             分享数据模型
     * @param model                  分享的类型
     * @param platformActionListener
     */
    private static void specificPlatFormShare(final Context context, final ShareModel shareModel, final int model, PlatformActionListener platformActionListener) {
        // Opens the chooser; the tapped platform receives the same model, share type and listener,
        // and the dialog is dismissed after each tap.
        ShareDialog.show(context, new ShareDialog.OnPlatFormClickListener() {
            @Override
            public void onClick(Dialog dialogView, Alo7SharePlatform sharePlatform) {
                switch (sharePlatform) {
                    case WeChat:
                        ShareSDKHelper.shareWeChat(context, shareModel, model, dialogView, platformActionListener);
                        break;
                    case QQ:
                        ShareSDKHelper.shareQQ(context, shareModel, model, dialogView, platformActionListener);
                        break;

                    case Sina:
                        ShareSDKHelper.shareWeibo(context, shareModel, model, dialogView, platformActionListener);
                        break;

                    case WeChatMoments:
                        ShareSDKHelper.shareWeChatMoment(context, shareModel, model, dialogView, platformActionListener);
                        break;
                }
                if (dialogView != null) {
                    dialogView.dismiss();
                }
            }
        });
    }

    /**
     * Identifies a share target in the chooser callbacks and in thirdPartyLogin, separate from
     * ShareSDK's platform name strings.
     */
    public enum Alo7SharePlatform {
        WeChat,//微信
        WeChatMoments,//微信朋友圈
        QQ,
        Sina//新浪微博
    }

    /**
     * Credential pair passed to setUpPlatform, one instance per service.
     */
    public static class SharePlatform {
        public String appKey;
        public String appSecret;
    }

    /**
     * ShareDialog Helper Class
     *
     */
    private static class ShareDialog {

        /**
         * Chooser callback; it receives the dialog, so the handler can dismiss it, and the chosen
         * target.
         */
        interface OnPlatFormClickListener {
            void onClick(Dialog dialogView, Alo7SharePlatform sharePlatform);
        }

        /**
         * With a null listener no rows are wired and taps do nothing. Only the WeChat, Moments and
         * QQ containers get handlers, and each findViewById must find its view in the inflated
         * layout, or setOnClickListener throws NullPointerException.
         */
        static void addOnClickListener(final Dialog dialog, ViewGroup viewGroup, final OnPlatFormClickListener onPlatFormClickListener) {
            if (onPlatFormClickListener == null) {
                return;
            }

            View weChatContainer = viewGroup.findViewById(R.id.we_chat_container);
            weChatContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPlatFormClickListener.onClick(dialog, Alo7SharePlatform.WeChat);
                }
            });

            View weChatCircleContainer = viewGroup.findViewById(R.id.we_chat_circle_container);
            weChatCircleContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPlatFormClickListener.onClick(dialog, Alo7SharePlatform.WeChatMoments);
                }
            });

            View qqContainer = viewGroup.findViewById(R.id.qq_container);
            qqContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPlatFormClickListener.onClick(dialog, Alo7SharePlatform.QQ);
                }
            });
        }

        public static void show(Context context, OnPlatFormClickListener onPlatFormClickListener) {
            // The layout is inflated with no parent, and listeners are attached before it becomes
            // the content view; each handler captures this dialog instance.
            final Dialog dialog = new Dialog(context, R.style.Theme_Light_Dialog);
            ViewGroup dialogView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_share_contentview, null);
            addOnClickListener(dialog, dialogView, onPlatFormClickListener);
            // getWindow may return null, in which case the dialog shows with the theme's default
            // placement.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialogStyle);
                // Zero decor padding plus MATCH_PARENT width lets the sheet span the full screen
                // width, pinned to the bottom and only as tall as its content.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
            dialog.setContentView(dialogView);
            dialog.show();
        }

    }

    /**
     * Share payload: imagePath is passed as a local image path, imgUrl as a remote image, and icon
     * as a drawable resource id that the WeChat methods decode when imgUrl is empty.
     */
    public static class ShareModel {
        public String content;
        public String imagePath;
        public String imgUrl;
        public String shareUrl;
        public String title;
        public int icon;
    }

    public static void thirdPartyLogin(Context context, Alo7SharePlatform alo7SharePlatform, PlatformActionListener thirdPartyListener) {
        // A missing context, platform value or listener makes the call return silently, with no
        // login attempt.
        if (context == null || alo7SharePlatform == null) {
            return;
        }
        if (thirdPartyListener == null) {
            return;
        }
        Platform platform = null;
        switch (alo7SharePlatform) {
            case WeChat:
            case WeChatMoments:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case QQ:
                platform = ShareSDK.getPlatform(QQ.NAME);
                break;
            case Sina:
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                break;
        }
        // Moments has no login of its own: it signs in with the WeChat account it shares, so every
        // value is mapped to a platform here.
        platform.setPlatformActionListener(thirdPartyListener);
        // showUser(null) asks ShareSDK for the current user's profile on this platform, and the
        // outcome is delivered to thirdPartyListener.
        platform.SSOSetting(true);
        platform.showUser(null);
    }

    /**
     * String keys for the platform maps in setUpPlatform. QQ_APPID equals APPID and QQ_APPSECRET
     * equals APPKEY, so the QQ entries use the same key strings as the other platforms.
     */
    public class Key {
        public static final String ID = "Id";
        public static final String SORTID = "SortId";
        /*
        微信开放平台的appid
         */
        public static final String APPID = "AppId";
         /*
        微信平台的appid 秘钥
         */
        public static final String APPSECRET = "AppSecret";
        public static final String REDIRECTURL = "RedirectUrl";
        public static final String SHAREBYAPPCLIENT = "ShareByAppClient";
        public static final String ENABLE = "Enable";
        public static final String QQ_APPID = "AppId";
        /**
         * The QQ secret is stored under the AppKey key, not AppSecret.
         */
        public static final String QQ_APPSECRET = "AppKey";
        public static final String APPKEY = "AppKey";
        public static final String BYPASSAPPPROVAL = "BypassApproval";
    }

}
