/*
 * Sends WeChat chat-session shares and launches WeChat mini programs through a single lazily
 * created instance. share downloads the model's image, then branches on the type inside the
 * download callback. Web pages get a thumbnail path or bitmap, mini-program shares load a
 * thumbnail through Glide, and image and text shares go to inherited helpers. The mini-program
 * branch ends in shareToMiniProgram, which builds the SDK message and sends it. Send failures are
 * reported to ShareEngineListenerManager with -3 when sendReq returns false and -1 when it throws.
 */
package com.alvivel.android.alo7share.platform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.transform.ImageDownloader;
import com.alvivel.android.alo7share.transform.ImageVerifier;
import com.alvivel.android.alo7share.transform.RatioBitmap;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.File;

public final class WeChatSessionPlatform extends BaseWeChatPlatform {

    /**
     * Volatile so the unlocked read in getInstance sees a fully constructed instance.
     */
    private static volatile WeChatSessionPlatform singleton;

    private WeChatSessionPlatform() {
    }

    /**
     * Double-checked locking: the outer check avoids locking after creation, and the inner one
     * keeps two racing threads from each creating an instance.
     */
    public static WeChatSessionPlatform getInstance() {
        if (singleton == null) {
            synchronized (WeChatSessionPlatform.class) {
                if (singleton == null) {
                    singleton = new WeChatSessionPlatform();
                }
            }
        }
        return singleton;
    }

    /**
     * 跳转到微信小程序
     */
    public void openWeChatMiniProgram(final WechatModel wechatModel) {
        // The launch request copies username, path and program type from the model as they are;
        // success reports nothing here, and only a false result from sendReq (-3) or an exception
        // (-1) reaches the listener.
        WXLaunchMiniProgram.Req launchMiniProgram = new WXLaunchMiniProgram.Req();
        launchMiniProgram.userName = wechatModel.getWxUserName();
        launchMiniProgram.path = wechatModel.getWxPath();
        launchMiniProgram.miniprogramType = wechatModel.getWxMiniProgramType();

        ShareEngineListenerManager listenerManager = ShareEngineListenerManager.getInstance();
        try {
            if (!mWxApi.sendReq(launchMiniProgram)) {
                listenerManager.onError(this, -3, new SendReqException());
            }
        } catch (Exception e) {
            listenerManager.onError(this, -1, e);
        }
    }

    @Override
    public String getName() {
        return "wechatSession";
    }

    @Override
    int getScene() {
        // The session scene sends to a WeChat chat rather than to Moments.
        return SendMessageToWX.Req.WXSceneSession;
    }

    public void share(final WechatModel wechatModel) {
        // Everything below runs in the download callback, and each branch handles a null file.
        ImageDownloader.create().downloadImage(getAppContext(), wechatModel.getImageUrl(), new ImageDownloader.DownloadListener() {
            @Override
            public void onDownloadCompleted(File file) {
                String shareType = wechatModel.getType();
                // Thumbnail sources are tried in order: downloaded file, then the model's local
                // path, then its image data as a bitmap; at most one of imgPath and thumBmp is
                // set, and with none of the sources both stay null.
                if ("webPage".equalsIgnoreCase(shareType)) { // 网页分享
                    String imgPath = null;
                    Bitmap thumBmp = null;
                    if (file != null) { // 已下载图片
                        imgPath = ImageVerifier.getFinalWebImagePath(getAppContext(), file);
                    } else {
                        if (!TextUtils.isEmpty(wechatModel.getImagePath())) { // 图片指定路径
                            File localImageFile = new File(wechatModel.getImagePath());
                            imgPath = ImageVerifier.getFinalWebImagePath(getAppContext(), localImageFile);
                        } else {
                            if (wechatModel.getImageData() != null) {
                                thumBmp = ImageVerifier.getFinalWebImageBitmap(getAppContext(), wechatModel.getImageData());
                            }
                        }
                    }
                    shareToWebPage(wechatModel.getUrl(),
                            wechatModel.getTitle(),
                            wechatModel.getText(),
                            thumBmp,
                            imgPath);
                } else if ("wxMiniApp".equalsIgnoreCase(shareType)) {  // 微信小程序分享
                    // Declared as Object because Glide's load accepts either a path String or the
                    // model's image data; the chain ends in the default icon path, so a source is
                    // always chosen.
                    Object thumbSource;
                    if (file != null) {
                        thumbSource = file.getAbsolutePath();
                    } else if (!TextUtils.isEmpty(wechatModel.getImagePath())) {
                        thumbSource = wechatModel.getImagePath();
                    } else if (wechatModel.getImageData() != null) {
                        thumbSource = wechatModel.getImageData();
                    } else {
                        // 使用默认分享图片
                        thumbSource = ImageVerifier.getDefaultIconImagePath(getAppContext());
                    }
                    // Glide loads asynchronously, applies RatioBitmap(5, 4) to the bitmap, and
                    // delivers it to the CustomTarget; each of its three callbacks below sends a
                    // mini-program share, and the last two use the default icon.
                    Glide.with(getAppContext())
                            .asBitmap()
                            .load(thumbSource)
                            .apply(RequestOptions.bitmapTransform(new RatioBitmap(5, 4)))
                            .into(new CustomTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // The final bitmap goes in as thumBmp with a null path, so
                                    // shareToMiniProgram uses it as it is without decoding
                                    // anything.
                                    Bitmap newBmp = ImageVerifier.getFinalMiniProgramImageBitmap(getAppContext(), Bitmap.createBitmap(resource));
                                    shareToMiniProgram(wechatModel.getUrl(),
                                            wechatModel.getWxMiniProgramType(),
                                            wechatModel.getWxUserName(),
                                            wechatModel.getWxPath(),
                                            wechatModel.getTitle(),
                                            wechatModel.getText(),
                                            newBmp,
                                            null);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                    Bitmap newBmp;
                                    String defaultIconImgPath = ImageVerifier.getDefaultIconImagePath(getAppContext());
                                    // decodeFile returns null when the icon file is missing or
                                    // unreadable; the share is then sent with no thumbnail.
                                    newBmp = BitmapFactory.decodeFile(defaultIconImgPath);
                                    shareToMiniProgram(wechatModel.getUrl(),
                                            wechatModel.getWxMiniProgramType(),
                                            wechatModel.getWxUserName(),
                                            wechatModel.getWxPath(),
                                            wechatModel.getTitle(),
                                            wechatModel.getText(),
                                            newBmp,
                                            null);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);

                                    String defaultIconImgPath = ImageVerifier.getDefaultIconImagePath(getAppContext());
                                    // Same default-icon fallback as onLoadCleared, run after
                                    // CustomTarget's own failure handling.
                                    Bitmap newBmp = BitmapFactory.decodeFile(defaultIconImgPath);
                                    shareToMiniProgram(wechatModel.getUrl(),
                                            wechatModel.getWxMiniProgramType(),
                                            wechatModel.getWxUserName(),
                                            wechatModel.getWxPath(),
                                            wechatModel.getTitle(),
                                            wechatModel.getText(),
                                            newBmp,
                                            null);
                                }
                            });
                } else {
                    // Image and text shares use the downloaded file or the local path unmodified;
                    // any other type, including null, sends nothing.
                    String imgPath = file != null ? file.getAbsolutePath() : wechatModel.getImagePath();
                    if ("image".equalsIgnoreCase(shareType)) { // 图片分享
                        shareToImage(wechatModel.getImageData(), imgPath);
                    } else if ("text".equalsIgnoreCase(shareType)) { // 文字分享
                        shareToText(wechatModel.getText());
                    }
                }
            }
        });
    }

    /**
     * 微信小程序分享
     *
     * @param webPageUrl        不支持微信小程序的旧版本微信客户端会进入此链接
     * @param miniprogramType   正式 0，测试 1，体验 2
     * @param userName          拉起的小程序的username
     * @param path              拉起小程序页面的可带参路径
     * @param title             微信小程序消息title
     * @param description       微信小程序消息desc
     * @param thumBmp           分享图片Bitmap
     * @param thumImagePath     分享图片路径
     */
    private void shareToMiniProgram(String webPageUrl, int miniprogramType, String userName,
                                    String path, String title, String description,
                                    Bitmap thumBmp, String thumImagePath) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webPageUrl;
        miniProgramObj.miniprogramType = miniprogramType;
        miniProgramObj.userName = userName;
        miniProgramObj.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = description;
        // A bitmap wins over a path; a path is decoded and passed through
        // getFinalMiniProgramImageBitmap first; with neither, the message carries no thumbnail.
        // Every caller in this class passes a null path.
        if (thumBmp != null) {
            msg.setThumbImage(thumBmp);
        } else if (!TextUtils.isEmpty(thumImagePath)) {
            Bitmap bmp = BitmapFactory.decodeFile(thumImagePath);
            Bitmap newBmp = ImageVerifier.getFinalMiniProgramImageBitmap(getAppContext(), bmp);
            msg.setThumbImage(newBmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is the current epoch time in milliseconds, identifying this
        // request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        // The scene is fixed to session here instead of being read from getScene.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        ShareEngineListenerManager listenerManager = ShareEngineListenerManager.getInstance();
        try {
            if (!mWxApi.sendReq(req)) {
                listenerManager.onError(this, -3, SendReqException.create());
            }
        } catch (Exception e) {
            listenerManager.onError(this, -1, e);
        }
    }

}
