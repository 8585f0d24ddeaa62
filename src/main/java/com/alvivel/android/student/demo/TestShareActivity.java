/*
 * Exercises the share module from a developer screen. onCreate makes this activity the click
 * listener of every button, and onClick picks the action by comparing the clicked view with each
 * binding field. Direct shares each build a fresh share object from share(), whose listener
 * reports the response or the error as a toast; the panel buttons build a share panel from panel()
 * around the common web page model. The fixed title, text, page address and image address are
 * reused by every model.
 */
package com.alvivel.android.student.demo;

import android.os.Bundle;
import android.view.View;

import app.base2.BasePageActivity;
import app.util.ToastUtils;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.PlatformName;
import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.student.R;
import com.alvivel.android.student.databinding.ActivityTestShareBinding;

import java.util.Arrays;

/**
 * Developer menu for the share module: each button sends one kind of content to one channel, or
 * opens the share panel. Buttons named "session" go to a WeChat chat, the plain ones to the WeChat
 * timeline. Each result is shown as a toast.
 */
public class TestShareActivity extends BasePageActivity implements View.OnClickListener {
    private static final String TITLE = "Share test";
    private static final String TEXT = "Share test content";
    private static final String URL = "https://www.edu.example/";
    private static final String IMAGE_URL = "http://www.edu.example/assest/images/logo_title.png";

    private ActivityTestShareBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTestShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyWhiteStatusBar();
        setTitleText(getString(R.string.test_name));
        // A button missing from this list gets no listener and does nothing when tapped, even
        // though onClick has a branch for it.
        for (View button : Arrays.asList(binding.openMiniProgram, binding.shareChannel, binding.shareCommonChannel,
                binding.shareDialog, binding.shareDialogCustom, binding.shareImage, binding.shareImageSession,
                binding.shareIntercept, binding.shareProgramSession, binding.shareQqImage, binding.shareQqUrl,
                binding.shareText, binding.shareTextSession, binding.shareUrl, binding.shareUrlSession,
                binding.weiboLogin)) {
            button.setOnClickListener(this);
        }
    }

    /**
     * Built anew on each tap; its listener turns a finished share into a toast of the response's
     * string form and a failure into the error code followed by the throwable.
     */
    private Alo7Share share() {
        return Alo7Share.create().setShareEngineListener(new SimpleShareEngineListener() {
            @Override
            public void onComplete(Platform platform, BaseShareResp resp) {
                // String.valueOf shows "null" rather than throwing when the response is null.
                ToastUtils.show(String.valueOf(resp));
            }

            @Override
            public void onError(Platform platform, int code, Throwable throwable) {
                ToastUtils.show(code + " " + throwable);
            }
        });
    }

    /**
     * The one web page model used by the common-channel buttons and the default panel, built anew
     * on each call.
     */
    private CommonModel webPage() {
        return new CommonModel.CommonWebPageBuilder().setTitle(TITLE).setText(TEXT).setUrl(URL)
                .setImageUrl(IMAGE_URL).build();
    }

    /**
     * Returns the builder rather than starting the panel, so the intercept button can add its
     * interceptor before share is called.
     */
    private Alo7Share.Builder panel() {
        return Alo7Share.createBuilder(this)
                .setShareModel(new ShareModel.ShareModelBuilder().setCommonModel(webPage()).build());
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the binding fields; the first match wins, and a
        // click on any other view does nothing.
        if (v == binding.shareText) {
            share().shareWeChatMoment(new WechatMomentModel.WechatTextBuilder().setText(TEXT).build());
        } else if (v == binding.shareTextSession) {
            share().shareWeChat(new WechatModel.WechatTextBuilder().setText(TEXT).build());
        } else if (v == binding.shareImage) {
            share().shareWeChatMoment(new WechatMomentModel.WechatImageBuilder().setImageUrl(IMAGE_URL).build());
        } else if (v == binding.shareImageSession) {
            share().shareWeChat(new WechatModel.WechatImageBuilder().setImageUrl(IMAGE_URL).build());
        } else if (v == binding.shareUrl) {
            // Unlike the chat variant below, the timeline web page sets no text.
            share().shareWeChatMoment(new WechatMomentModel.WechatWebPageBuilder().setTitle(TITLE).setUrl(URL)
                    .setImageUrl(IMAGE_URL).build());
        } else if (v == binding.shareUrlSession) {
            share().shareWeChat(new WechatModel.WechatWebPageBuilder().setTitle(TITLE).setText(TEXT).setUrl(URL)
                    .setImageUrl(IMAGE_URL).build());
        } else if (v == binding.shareProgramSession) {
            // The same mini program model is shared into a chat here and opened directly by the
            // next branch.
            share().shareWeChat(miniProgram());
        } else if (v == binding.openMiniProgram) {
            share().openWeChatMiniProgram(miniProgram());
        } else if (v == binding.shareQqImage) {
            share().shareQQ(new QQModel.QQImageBuilder().setImageUrl(IMAGE_URL).build());
        } else if (v == binding.shareQqUrl) {
            // QQ links take the page address through setTitleUrl rather than setUrl.
            share().shareQQ(new QQModel.QQLinkBuilder().setTitle(TITLE).setText(TEXT).setTitleUrl(URL)
                    .setImageUrl(IMAGE_URL).build());
        } else if (v == binding.shareChannel) {
            // shareCommon takes the channel by name with the channel-neutral model, so the same
            // page goes to a WeChat chat here and to QQ in the next branch.
            share().shareCommon(PlatformName.WECHAT_SESSION, webPage());
        } else if (v == binding.shareCommonChannel) {
            share().shareCommon(PlatformName.QQ, webPage());
        } else if (v == binding.shareDialog) {
            panel().share();
        } else if (v == binding.shareDialogCustom) {
            // The panel offers only the channels listed in the model.
            CommonModel model = new CommonModel.CommonWebPageBuilder().setTitle(TITLE).setText(TEXT).setUrl(URL)
                    .setImageUrl(IMAGE_URL)
                    .setChannels(Arrays.asList(PlatformName.WECHAT_SESSION, PlatformName.QQ)).build();
            Alo7Share.createBuilder(this).setShareModel(new ShareModel.ShareModelBuilder().setCommonModel(model).build())
                    .share();
        } else if (v == binding.shareIntercept) {
            // The interceptor sees the picked channel first and then lets the share go on.
            panel().setInterceptor((type, chain) -> {
                // Shows the picked channel's name, then hands that same channel and a fresh web
                // page model to the chain.
                ToastUtils.show(type);
                chain.shareCommon(type, webPage());
            }, PlatformName.WECHAT_SESSION, PlatformName.WECHAT_MOMENT, PlatformName.QQ).share();
        } else if (v == binding.weiboLogin) {
            // Uses the same listener-carrying share object as the share buttons.
            share().weiBoLogin();
        }
    }

    /**
     * Title, text, page address and image for the mini program card, used both to share it into a
     * chat and to open it.
     */
    private WechatModel miniProgram() {
        return new WechatModel.WechatMiniProgramBuilder().setTitle(TITLE).setText(TEXT).setUrl(URL)
                .setImageUrl(IMAGE_URL).build();
    }
}
