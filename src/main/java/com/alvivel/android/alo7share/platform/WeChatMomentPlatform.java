/*
 * Sends text, images and web pages to WeChat Moments through a single lazily created instance.
 * share asks ImageDownloader for the model's image URL and does all further work in the download
 * callback. Inside the callback the thumbnail path is chosen from the downloaded file or the
 * model's local path, and the model's type then picks one of the inherited send helpers.
 * Mini-program shares go out as web pages, and unknown or missing types send nothing.
 */
package com.alvivel.android.alo7share.platform;

import android.text.TextUtils;

import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.alo7share.transform.ImageDownloader;
import com.alvivel.android.alo7share.transform.ImageVerifier;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;

public final class WeChatMomentPlatform extends BaseWeChatPlatform {

    /**
     * Volatile so a thread reading it outside the lock sees a fully constructed instance.
     */
    private static volatile WeChatMomentPlatform singleton;

    private WeChatMomentPlatform() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each building an instance.
     */
    public static WeChatMomentPlatform getInstance() {
        if (singleton == null) {
            synchronized (WeChatMomentPlatform.class) {
                if (singleton == null) {
                    singleton = new WeChatMomentPlatform();
                }
            }
        }
        return singleton;
    }

    @Override
    public String getName() {
        return "wechatMoment";
    }

    @Override
    int getScene() {
        return SendMessageToWX.Req.WXSceneTimeline;
    }

    /**
     * Returns the fixed-case label for a known type, e.g. "WEBPAGE" becomes "webPage", because
     * switch compares strings case-sensitively; null becomes "" since switching on a null String
     * throws NullPointerException.
     */
    private static String canonicalType(String type) {
        if (type == null) {
            return "";
        }
        for (String known : new String[]{"text", "image", "webPage", "wxMiniApp"}) {
            if (known.equalsIgnoreCase(type)) {
                return known;
            }
        }
        return type;
    }

    public void share(final WechatMomentModel wechatMomentModel) {

        ImageDownloader.create().downloadImage(getAppContext(), wechatMomentModel.getImageUrl(), new ImageDownloader.DownloadListener() {
            @Override
            public void onDownloadCompleted(File file) {

                // The model's local path is the fallback when the download produced no file.
                String imgPath = file != null ? file.getAbsolutePath() : wechatMomentModel.getImagePath();

                String shareType = wechatMomentModel.getType();

                // Web-page thumbnails go through getFinalWebImagePath; with no file and an empty
                // local path, imgPath becomes null rather than the empty string.
                if ("webPage".equalsIgnoreCase(shareType)) {
                    if (file != null) {
                        imgPath = ImageVerifier.getFinalWebImagePath(getAppContext(), file);
                    } else {
                        if (!TextUtils.isEmpty(wechatMomentModel.getImagePath())) {
                            File localImageFile = new File(wechatMomentModel.getImagePath());
                            imgPath = ImageVerifier.getFinalWebImagePath(getAppContext(), localImageFile);
                        } else {
                            imgPath = null;
                        }
                    }
                }

                // The type is matched to its label ignoring case, like the check above; a missing
                // type falls through to default.
                switch (canonicalType(shareType)) {
                    case "text": {
                        shareToText(wechatMomentModel.getText());
                        break;
                    }
                    case "image": {
                        // Image shares pass the raw image data alongside the unverified path.
                        shareToImage(wechatMomentModel.getImageData(), imgPath);
                        break;
                    }
                    case "webPage":
                    case "wxMiniApp": // 不支持微信小程序，分享网页
                    {
                        shareToWebPage(wechatMomentModel.getUrl(),
                                wechatMomentModel.getTitle(),
                                wechatMomentModel.getText(),
                                wechatMomentModel.getImageData(),
                                imgPath);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }
}
