/*
 * A web view screen for lesson reports and knowledge-point pages. onCreate runs ARouter injection
 * so that extraSourceUrl holds the "sourceUrl" extra, and onLayoutReady loads it when the base
 * class has no URL yet. The share button asks the page's JS API for share data, turns it into
 * WeChat, QQ and Moments models, and hands them to Alo7Share. The share outcome is then passed
 * back to the JS API.
 */
package com.alvivel.android.student.activity.homework;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.library.web.CommJsAPI;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.CurrentUserUtil;

import com.alibaba.android.arouter.launcher.ARouter;

import wechat.MiniProgramUtil;

@Route(path = "/aofc/report")
public class AOFCLessonReportActivity extends UniversalWebViewActivity {

    /**
     * The URL from the "sourceUrl" extra; it is used only when the base class's sourceUrl is
     * empty.
     */
    @Autowired(name = "sourceUrl")
    String extraSourceUrl;

    @Override
    protected void onShareClicked(View v) {
        // The loading indicator stays up until the page answers through prepareShare.
        showLoading();
        // A one-element array lets the anonymous callback record that prepareShare ran;
        // shouldInterceptShare returns true from then on.
        final boolean[] handled = new boolean[]{false};
        jsApi.startShare(new CommJsAPI.ShareCallback() {
            @Override
            public void prepareShare(ShareModel shareModel) {
                dismissLoading();
                handled[0] = true;
                try {
                    ShareModel.ShareModelBuilder builder = new ShareModel.ShareModelBuilder();
                    CommonModel commonModel = shareModel.getCommonModel();
                    WechatModel wechatModel = shareModel.getWechatModel();
                    QQModel qqModel = shareModel.getQqModel();
                    WechatMomentModel wechatMomentModel = shareModel.getWechatMoment();

                    // When the page supplies no platform-specific model, all three are built from
                    // the common model. If that is also null, nothing is shared. If any platform
                    // model is supplied, the supplied ones are used as they are and the absent
                    // ones stay null.
                    if (wechatModel == null && qqModel == null && wechatMomentModel == null) {
                        if (commonModel == null) return;
                        // The WeChat entry is a mini-program card. Its title is formatted with the
                        // student's Chinese name, its image is the bundled share icon, and its
                        // path is built from the common URL, that name and "aofc".
                        wechatModel = new WechatModel.WechatMiniProgramBuilder()
                                .setTitle(String.format("%s的课堂报告新鲜出炉，快打开看看吧", CurrentUserUtil.getChineseName()))
                                .setText(commonModel.getText())
                                .setUrl(commonModel.getUrl())
                                .setImageData(BitmapFactory.decodeResource(
                                        AOFCLessonReportActivity.this.getResources(),
                                        R.drawable.icon_alo7_share))
                                .setWxUserName(MiniProgramUtil.getWxUserName("parent"))
                                .setWxPath(MiniProgramUtil.getWxPath
                                        (commonModel.getUrl(), CurrentUserUtil.getChineseName(), "aofc"))
                                .setWxMiniProgramType(MiniProgramUtil.getWxMiniProgramType()).build();
                        // The QQ link and the Moments web page copy their title, URL and images
                        // from the common model.
                        qqModel = new QQModel.QQLinkBuilder()
                                .setTitle(commonModel.getTitle())
                                .setText(commonModel.getText())
                                .setTitleUrl(commonModel.getUrl())
                                .setImageUrl(commonModel.getImageUrl())
                                .setImagePath(commonModel.getImagePath())
                                .build();
                        wechatMomentModel = new WechatMomentModel.WechatWebPageBuilder()
                                .setTitle(commonModel.getTitle())
                                .setUrl(commonModel.getUrl())
                                .setImageUrl(commonModel.getImageUrl())
                                .setImagePath(commonModel.getImagePath())
                                .setImageData(commonModel.getImageData())
                                .build();
                    }
                    // Only the three platform models go into the merged model; the common model is
                    // not passed on.
                    ShareModel mergedModel = builder.setWechatModel(wechatModel)
                            .setWechatMoment(wechatMomentModel)
                            .setQqModel(qqModel).build();
                    // The listener forwards cancel, complete and error to jsApi so the page learns
                    // how the share ended.
                    Alo7Share.createBuilder(AOFCLessonReportActivity.this)
                            .setShareModel(mergedModel)
                            .setShareEngineListener(new SimpleShareEngineListener() {
                                @Override
                                public void onCancel(Platform platform) {
                                    jsApi.onCancel(platform);
                                }

                                @Override
                                public void onComplete(Platform platform, BaseShareResp baseShareResp) {
                                    jsApi.onComplete(platform, baseShareResp);
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    jsApi.onError(platform, i, throwable);
                                }
                            }).share();
                } catch (Exception e) {
                    // Any exception while building or sharing is printed and dropped; the loading
                    // indicator was already dismissed.
                    e.printStackTrace();
                }
            }

            @Override
            public boolean shouldInterceptShare() {
                return handled[0];
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so extraSourceUrl is set before the base web view
        // setup runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLayoutReady() {
        // The injected URL is used, and refresh enabled, only when the base class left sourceUrl
        // null or empty.
        if (TextUtils.isEmpty(sourceUrl)) {
            this.sourceUrl = extraSourceUrl;
            setRefreshEnabled(true);
        }
    }
}
