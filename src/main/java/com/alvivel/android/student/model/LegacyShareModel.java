/*
 * Turns a legacy JSON share payload into the sharing library's ShareModel in two steps. First,
 * convert2ShareModel lets Gson fill the public fields by their Java names. Then
 * convertLegacyShareModelToWebPageMiniAppShareModel maps those fields onto builders. The web-page
 * CommonModel is always built, for three fixed channel keys, while a mini-program WechatModel is
 * added only when wxUserName is non-empty. Both models take the same title, the same content and a
 * bitmap decoded from the icon resource id through the given Context.
 */
package com.alvivel.android.student.model;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public class LegacyShareModel {

    public String imgUrl;   // 图片url地址
    public String shareUrl; // 要分享的内容
    public String content;  // 内容
    public String title;    //标题
    public String imagePath; //本地图片路径
    /**
     * An Android resource id that both builders decode with BitmapFactory.decodeResource; it stays
     * 0 when the JSON omits it.
     */
    public int icon; //默认图标
    public String wxUserName; //小程序的ID
    public String wxPath; //小程序的分享路径
    public int wxMiniprogramType; // 小程序的版本类型


    /**
     * Gson returns null for a null or empty string and throws JsonSyntaxException on malformed
     * JSON; keys must match the field names because no field is annotated.
     */
    public static LegacyShareModel convert2ShareModel(String extraParams) {
        Gson gson = new Gson();
        return gson.fromJson(extraParams, LegacyShareModel.class);
    }

    public static ShareModel convertLegacyShareModelToWebPageMiniAppShareModel(LegacyShareModel legacyShareModel, Context context) {
        if (legacyShareModel == null) {
            return null;
        }

        WechatModel webpageWechatModel = null;
        // When this stays null, setWechatModel receives null and only the web-page model is
        // shared.
        if (legacyShareModel.wxUserName != null && legacyShareModel.wxUserName.length() > 0) {
            webpageWechatModel = new WechatModel.WechatMiniProgramBuilder()
                    .setTitle(legacyShareModel.title)
                    .setText(legacyShareModel.content)
                    .setImageData(BitmapFactory.decodeResource(context.getResources(), legacyShareModel.icon))
                    .setWxUserName(legacyShareModel.wxUserName)
                    .setWxPath(legacyShareModel.wxPath)
                    .setWxMiniProgramType(legacyShareModel.wxMiniprogramType)
                    .build();
        }

        // The channel list is copied into a mutable ArrayList, because Arrays.asList alone gives a
        // fixed-size list; the icon is decoded again here, separately from the mini-program
        // branch.
        CommonModel commonModel = new CommonModel.CommonWebPageBuilder()
                .setChannels(new ArrayList<>(Arrays.asList("wechatMoment", "wechatSession", "qq")))
                .setTitle(legacyShareModel.title)
                .setText(legacyShareModel.content)
                .setUrl(legacyShareModel.shareUrl)
                .setImagePath(legacyShareModel.imagePath)
                .setImageUrl(legacyShareModel.imgUrl)
                .setImageData(BitmapFactory.decodeResource(context.getResources(), legacyShareModel.icon))
                .build();

        return new ShareModel.ShareModelBuilder().setCommonModel(commonModel).setWechatModel(webpageWechatModel).build();
    }
}
