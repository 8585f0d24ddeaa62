/*
 * Sends WeChat share and login requests through the WeChat open SDK, with the target scene chosen
 * by each subclass through getScene. The constructor creates and registers the SDK handle in
 * mWxApi, which every request method then uses. Each share method checks its input, builds a
 * SendMessageToWX.Req with a timestamp transaction and the subclass's scene, and returns whether
 * sendReq accepted it. Failures go to ShareEngineListenerManager with a code: -4 for missing
 * input, -3 when sendReq returns false, and -1 when a call throws.
 */
package com.alvivel.android.alo7share.platform;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.alvivel.android.alo7share.ShareClient;
import com.alvivel.android.alo7share.util.FileUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;

/**
 * WeChat Platform. Contains the wechat settings, share method, etc.
 */

public abstract class BaseWeChatPlatform extends Platform {
    private static final String TAG = "BaseWeChatPlatform";
    /**
     * Scene constants from the SDK, available to subclasses for getScene.
     */
    protected static final int SCENE_SESSION = SendMessageToWX.Req.WXSceneSession;
    protected static final int SCENE_TIMELINE = SendMessageToWX.Req.WXSceneTimeline;
    /**
     * Set in the constructor and left null if createWXAPI throws; every use below sits inside a
     * try block, so that case surfaces as a caught exception.
     */
    public IWXAPI mWxApi;

    protected BaseWeChatPlatform() {
        String appId = getAppId();
        // Creation and registration share one try block, so if registerApp throws, the handle is
        // kept but unregistered; either failure reaches the listener with code -1.
        try {
            this.mWxApi = WXAPIFactory.createWXAPI(getAppContext(), appId);
            this.mWxApi.registerApp(appId);
        } catch (Exception e) {
            ShareEngineListenerManager.getInstance().onError(this, -1, e);
        }
    }

    /**
     * Returns the path unchanged for WeChat clients reporting a supported API below 654314752. At
     * or above that value, it wraps the file in a FileProvider content URI whose authority is this
     * app's package name plus ".alo7share.shareprovider". FileProvider throws if the file lies
     * outside the provider's configured paths, and shareToImage reports that with code -1.
     */
    private String processFilePath(Context context, String path) {
        String filePath = path;
        if (mWxApi.getWXAppSupportAPI() >= 654314752) { // newer WeChat clients get a content URI instead of a raw path
            File file = new File(path);
            Uri shareFileUri = FileProvider.getUriForFile(context, getAppContext().getPackageName() + ".alo7share.shareprovider", file);
            // FileProvider URIs are readable only by apps granted permission, so without this
            // grant the "com.tencent.mm" package could not open the shared file.
            context.grantUriPermission("com.tencent.mm", shareFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            filePath = shareFileUri.toString();
        }
        return filePath;
    }

    @Override
    public Context getAppContext() {
        return ShareClient.getInstance().getAppContext();
    }

    @Override
    public String getAppId() {
        // The app id always comes from the "wechatSession" entry; a missing entry yields an empty
        // string, which the constructor still passes to the SDK.
        Platform.InnerParameters param = ShareClient.getInstance().getWeChatPlatformDevInfo().get("wechatSession");
        return param != null ? param.appKey : "";
    }

    /**
     * Supplies req.scene for every share request built below, so each subclass decides where its
     * shares land.
     */
    abstract int getScene();

    /**
     * Passes an incoming intent to the SDK, which reports to eventListener; a failure is logged
     * only when ShareClient.DEBUG is set and is printed, but it is never sent to the share
     * listener.
     */
    public void handleWXIntent(Intent intent, IWXAPIEventHandler eventListener) {
        try {
            mWxApi.handleIntent(intent, eventListener);
        } catch (Exception e) {
            if (ShareClient.DEBUG) {
                Log.e(TAG, "The Platform handleWXIntent failed for: " + e.getMessage());
            }
            e.printStackTrace();
        }

    }

    @Override
    public boolean isInstalled() {
        // Any exception from the SDK call leaves the result false.
        boolean result = false;
        try {
            result = mWxApi.isWXAppInstalled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends an authorization request with the given scope and state and returns only whether the
     * SDK accepted it; a false return gives the listener -3, and an exception gives -1.
     */
    public boolean login(String scope, String state) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
        ShareEngineListenerManager shareEngineListenerManager = ShareEngineListenerManager.getInstance();
        boolean request = false;
        try {
            request = mWxApi.sendReq(req);
            if (!request) {
                shareEngineListenerManager.onError(this, -3, new SendReqException());
            }
        } catch (Exception e) {
            shareEngineListenerManager.onError(this, -1, e);
        }
        return request;
    }

    /**
     * Needs a bitmap or a non-empty path; with neither, the listener gets -4. When both are given
     * the path wins: bmp set and filePath "/sdcard/a.png" sends the file, while bmp set and
     * filePath "" sends the bitmap.
     */
    public boolean shareToImage(Bitmap bmp, String filePath) {
        ShareEngineListenerManager shareEngineListenerManager = ShareEngineListenerManager.getInstance();
        if (bmp != null || !TextUtils.isEmpty(filePath)) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id, so two requests in
            // the same millisecond get the same id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.scene = getScene();
            WXImageObject imgObj;
            if (!TextUtils.isEmpty(filePath)) {
                imgObj = new WXImageObject();
                // Path processing can throw, for example from FileProvider; the share then stops
                // with -1 before any request is sent.
                try {
                    imgObj.imagePath = processFilePath(getAppContext(), filePath);
                } catch (Exception e) {
                    shareEngineListenerManager.onError(this, -1, e);
                    return false;
                }
            } else {
                imgObj = new WXImageObject(bmp);
            }
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            req.message = msg;

            boolean request = false;
            try {
                request = mWxApi.sendReq(req);
                if (!request) {
                    shareEngineListenerManager.onError(this, -3, new SendReqException());
                }
            } catch (Exception e) {
                shareEngineListenerManager.onError(this, -1, e);

            }
            return request;
        } else {
            shareEngineListenerManager.onError(this, -4, new SendReqException());
            return false;
        }
    }

    /**
     * Rejects null or empty text with -4; otherwise the same text goes both into the text object
     * and into the message description.
     */
    public boolean shareToText(String text) {
        ShareEngineListenerManager shareEngineListenerManager = ShareEngineListenerManager.getInstance();
        if (TextUtils.isEmpty(text)) {
            shareEngineListenerManager.onError(this, -4, new SendReqException());
            return false;
        } else {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.scene = getScene();

            WXTextObject textObj = new WXTextObject();
            textObj.text = text;

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = text;

            req.message = msg;
            boolean request = false;
            try {
                request = mWxApi.sendReq(req);
                if (!request) {
                    shareEngineListenerManager.onError(this, -3, new SendReqException());
                }
            } catch (Exception e) {
                shareEngineListenerManager.onError(this, -1, e);
            }
            return request;
        }
    }

    /**
     * Only webPageUrl is required, and an empty one gives -4; title and description are set as
     * given, possibly null. The thumbnail comes from thumbImage when set, and otherwise from the
     * file at thumbUrl.
     */
    public boolean shareToWebPage(String webPageUrl, String title, String description, Bitmap
            thumbImage, String thumbUrl) {
        ShareEngineListenerManager shareEngineListenerManager = ShareEngineListenerManager.getInstance();
        if (TextUtils.isEmpty(webPageUrl)) {
            shareEngineListenerManager.onError(this, -4, new SendReqException());
            return false;
        } else {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.scene = getScene();

            WXWebpageObject webpage = new WXWebpageObject(webPageUrl);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = webpage;
            msg.title = title;
            msg.description = description;

            if (thumbImage != null) {
                msg.setThumbImage(thumbImage);
            } else {
                // thumbUrl is read as a local file path, not downloaded; a read failure is only
                // printed, and the share goes on without a thumbnail.
                if (!TextUtils.isEmpty(thumbUrl)) {
                    try {
                        File file = new File(thumbUrl);
                        byte[] rawData = FileUtil.readFileToByteArray(file);
                        msg.thumbData = rawData;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            req.message = msg;
            boolean request = false;
            try {
                request = mWxApi.sendReq(req);
                if (!request) {
                    shareEngineListenerManager.onError(this, -3, new SendReqException());
                }
            } catch (Exception e) {
                shareEngineListenerManager.onError(this, -1, e);

            }
            return request;
        }
    }
}
