package com.alvivel.android.student.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.library.model.ShareSource;
import com.alvivel.android.student.model.MediaItem;

import java.util.Arrays;

/**
 * Builds the web-page share of an audio or video item: its sharing title and text (the name and
 * description when those are empty), its cover, and its sharing link with the share source added.
 */
public final class ShareModelUtil {
    public static final ShareModelUtil Companion = new ShareModelUtil();

    private ShareModelUtil() {
    }

    /**
     * @param source share source put on the link, one of ShareSource.Source
     */
    public ShareModel createShareModel(Activity activity, MediaItem item, String source) {
        String title = TextUtils.isEmpty(item.getSharingTitle()) ? item.getName() : item.getSharingTitle();
        String text = TextUtils.isEmpty(item.getSharingDescription()) ? item.getDescription() : item.getSharingDescription();
        CommonModel commonModel = new CommonModel.CommonWebPageBuilder()
            .setChannels(Arrays.asList("wechatSession", "wechatMoment", "qq"))
            .setTitle(title)
            .setText(text)
            .setImageUrl(item.getCover())
            .setUrl(ShareSource.appendSource(item.getSharingUrl(), source))
            .build();
        return new ShareModel.ShareModelBuilder().setCommonModel(commonModel).build();
    }
}
