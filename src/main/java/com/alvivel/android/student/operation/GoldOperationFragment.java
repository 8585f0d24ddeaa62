/*
 * A dialog fragment shown when gold is earned. It is created with either a plain gold count or a
 * GoldShare payload in its arguments. onBindView binds the views, sets up the dialog, fills the
 * ViewStubs in bindContent, draws the avatar header, and plays an entry animation. Share buttons
 * send a WeChat mini-program card or a rendered image to Moments. The result of either share comes
 * back through ShareEngineListener, and every outcome dismisses the dialog. Along the way the
 * fragment logs impressions and clicks with LogCollector, tagged by a source string.
 */
package com.alvivel.android.student.operation;

import io.reactivex.functions.Function3;

import navigation.ActivityBuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Scene;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.ShareEngineListener;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.library.dialog.BaseDialogFragment;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.update.UpdateHelper;
import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.OperationWebViewActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.mall.activity.MallActivity;
import com.alvivel.android.student.model.AppConfiguration;
import com.alvivel.android.student.model.GoldShare;
import com.alvivel.android.student.model.MiniAppQRCodeReq;
import com.alvivel.android.student.util.ASConfigUtil;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.ImageLoaderUtil;
import com.alvivel.android.student.view.GoldShareView;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.bumptech.glide.Glide;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import app.base3.BaseNextObserver;

import app.util.ToastUtils;
import app.util.ViewUtil;

import org.apache.commons.lang3.StringUtils;

import io.reactivex.Observable;

import ui.avatar.AvatarImageLoader;

import com.alvivel.android.library.dialog.DialogViewHolder;

import app.share.WechatConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements ShareEngineListener so that cancelled, finished and failed shares all close the
 * dialog.
 */
public class GoldOperationFragment extends BaseDialogFragment implements ShareEngineListener {

    /**
     * These view fields are null until onBindView assigns them, so bindContent and setupHeader
     * must run after that.
     */
    TextView exchangeText;
    AvatarView avatarView;
    ViewStub goldStub;
    ViewStub shareStub;
    ViewStub operationStub;
    ViewGroup sceneRoot;

    /**
     * Taken from the arguments, then replaced by the payload's scene when the scene is not empty.
     * Later log events use the replaced value.
     */
    private String source;

    /**
     * No "gold_num" is stored here, so bindContent reads 0 and takes the share branch.
     */
    public static GoldOperationFragment newInstanceWithShare(GoldShare payload, String source) {
        GoldOperationFragment fragment = new GoldOperationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gold_share", payload);
        bundle.putString("gold_source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A gold value of 0 or less, with no payload present, shows no gold count at all.
     */
    public static GoldOperationFragment newInstanceWithGold(int gold, String source) {
        GoldOperationFragment fragment = new GoldOperationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gold_num", gold);
        bundle.putString("gold_source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Picks the English name if set, then the Chinese name, then the localized default. It is used
     * in share titles and on the rendered share image.
     */
    private String getDisplayName() {
        String name = App.getContext().getString(R.string.share_your_child);
        if (StringUtils.isNotEmpty(CurrentUserUtil.getEnglishName())) {
            name = CurrentUserUtil.getEnglishName();
        } else if (StringUtils.isNotEmpty(CurrentUserUtil.getChineseName())) {
        name = CurrentUserUtil.getChineseName();
        }
        return name;
    }

    /**
     * Arguments missing means nothing is shown and nothing is logged. A positive gold count wins
     * over a share payload when both are present.
     */
    private void bindContent() {
        if (this.getArguments() == null) {
            return;
        }

        source = this.getArguments().getString("gold_source", null);
        int gold = this.getArguments().getInt("gold_num", 0);
        GoldShare payload = (GoldShare) this.getArguments().getSerializable("gold_share");
        if (gold > 0) {
            // 只显示金币
            showGoldCount(gold, -1);
        } else if (payload != null) {
            // 分享
            GoldShare.Payload goldPayload = payload.getPayload();
            // The payload's scene replaces the creator's source for every event logged after this
            // line.
            String scene = goldPayload.getScene();
            if (scene != null && scene.length() > 0) {
                source = scene;
            }
            // The payload's exercise count is passed as the extra count. The plain-gold path
            // passes -1, which hides the extra row.
            showGoldCount(goldPayload.getGold(), goldPayload.getExerciseNum());

            // The share stub is only inflated when the payload's share switch is on.
            if (payload.enableShareSwitch()) {
                shareStub.setLayoutResource(R.layout.view_gold_stub_share);
                View shareView = shareStub.inflate();
                // After inflation, setVisibility on a ViewStub applies to the inflated view, so
                // this hides the share panel outside a Chinese locale. Its click handlers are
                // still attached.
                if(!CommonUtil.isChineseLocale()){
                    shareStub.setVisibility(View.GONE);
                }
                TextView text = shareView.findViewById(R.id.gold_share_text);
                text.setText(payload.getText());
                shareView.findViewById(R.id.gold_share_to_wechat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareToWechat(payload);
                    }
                });
                shareView.findViewById(R.id.gold_share_to_moments).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareToMoments(payload);
                    }
                });
                LogDataMap dataMap = new LogDataMap();
                dataMap.put("guide_code", payload.getText());
                LogCollector.event("gold_acquired_share_impression", source, dataMap);
            }
        }
        // Logged whenever arguments exist, using the source as it stands after any scene override.
        LogCollector.event("gold_acquired_impression", source);

        // An operation image is shown only when the config, its info and its image URL all exist.
        // A click handler is added only when the jump path is also non-empty.
        if (ASConfigUtil.findGoldShareImageConfig() != null && ASConfigUtil.findGoldShareImageConfig().getInfo() != null) {
            final AppConfiguration.Info info = ASConfigUtil.findGoldShareImageConfig().getInfo();
            final String title = info.getTitle();
            String url = info.getImageUrl();
            final String jumpPath = info.getImageJumpPath();
            if (!TextUtils.isEmpty(url)) {
                operationStub.setLayoutResource(R.layout.view_gold_operation);
                ImageView image = (ImageView) operationStub.inflate().findViewById(R.id.image_operation);
                Glide.with(this).load(url).into(image);
                if (!TextUtils.isEmpty(jumpPath)) {
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogDataMap dataMap = new LogDataMap();
                            dataMap.put("activity_name", title);
                            LogCollector.event("gold_acquired_operation_click", null, dataMap);

                            // The "http" prefix is checked case-insensitively, so https links
                            // match too. They open in the web view, and the share extras are added
                            // only when the config marks the page as sharable. Other paths go to
                            // the app router if it accepts them, and otherwise to
                            // UpdateHelper.openUpdate.
                            if (jumpPath != null && jumpPath.toLowerCase().startsWith("http")) {
                                ActivityBuilder builder = ActivityBuilder.from(getActivity())
                                        .setTargetClass(OperationWebViewActivity.class)
                                        .putString("source", "gold_window")
                                        .putString("pageTitle", title)
                                        .putString("sourceUrl", jumpPath)
                                        .putBoolean("shareable", info.isSharable());
                                if (info.isSharable()) {
                                    builder.putString("shareTitle", info.getShareTitle())
                                            .putString("shareIconUrl", info.getShareImage())
                                            .putString("shareContent", info.getShareContent());
                                }
                                builder.start();

                            } else {

                                if (app.router.Router.isAppUrl(jumpPath)) {
                                    app.router.Router.dispatchUrl(getContext(), jumpPath);
                                } else {
                                    UpdateHelper.openUpdate(getContext());
                                }
                            }
                            // Every click route closes the dialog after starting its navigation.
                            dismiss();
                        }
                    });

                }
                LogDataMap dataMap = new LogDataMap();
                dataMap.put("activity_name", info.getTitle());
                LogCollector.event("gold_acquired_operation_impression", null, dataMap);
            }
        }
    }

    /**
     * A ViewStub can only be inflated once, so this must run at most once per view. An examCount
     * of 0 or less hides both the extra label and the extra row. For example, -1 from the
     * plain-gold path hides them.
     */
    private void showGoldCount(int gold, int examCount) {
        goldStub.setLayoutResource(R.layout.view_gold_stub_gold);
        View goldView = goldStub.inflate();
        if (examCount <= 0) {
            View extraView = goldView.findViewById(R.id.extra_layout);
            extraView.setVisibility(View.GONE);
            View extraLabel = goldView.findViewById(R.id.gold_label_extra);
            extraLabel.setVisibility(View.GONE);

        } else {
            goldView.findViewById(R.id.gold_label_extra).setVisibility(View.VISIBLE);
            goldView.findViewById(R.id.extra_layout).setVisibility(View.VISIBLE);
            TextView extra = goldView.findViewById(R.id.gold_extra);
            extra.setText(String.format(getString(R.string.tested_level_exercise), examCount));
        }
        TextView goldText = goldView.findViewById(R.id.gold_text);
        goldText.setText(String.format(getString(R.string.tested_level_exercise), gold));
    }

    /**
     * Entering a Scene built from a layout replaces sceneRoot's children with that layout. The
     * enter action then shows both Lottie views and starts them.
     */
    private void playSceneAnimation() {
        final Scene scene = Scene.getSceneForLayout(sceneRoot, R.layout.view_gold_animation, getContext());
        scene.setEnterAction(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView animationView1 = (LottieAnimationView) scene.getSceneRoot().findViewById(R.id.gold_animation_1);
                animationView1.setVisibility(View.VISIBLE);
                animationView1.playAnimation();
                LottieAnimationView animationView2 = (LottieAnimationView) scene.getSceneRoot().findViewById(R.id.gold_animation_2);
                animationView2.setVisibility(View.VISIBLE);
                animationView2.playAnimation();
            }
        });
        scene.enter();
    }

    /**
     * Closing logs the same "know" event as onKnowClick before the dialog is dismissed.
     */
    private void onCloseClick(View view) {
        onKnowClick();
    }

    public void onKnowClick() {
        LogCollector.event("gold_acquired_know_click", source);
        dismiss();
    }

    private void openMallPage() {
        ActivityBuilder.from(getActivity()).setTargetClass(MallActivity.class).start();
    }

    /**
     * Does nothing unless the user is logged in and a payload exists. The mini-program path is
     * built from the payload's actionId, and the title is built from the display name. The
     * thumbnail is decoded from a bundled drawable. The share result arrives in the listener
     * callbacks below.
     */
    private void shareToWechat(GoldShare payload) {
        if (CurrentUserUtil.isLoggedIn()) {
            if (payload != null) {
                LogDataMap dataMap = new LogDataMap();
                dataMap.put("share_to", "wechat");
                dataMap.put("guide_code", payload.getText());
                LogCollector.event("gold_acquired_share_click", source, dataMap);

                WechatModel model = new WechatModel.WechatMiniProgramBuilder()
                        .setWxUserName(WechatConfig.getUserName("staging", "parent"))
                        .setWxPath(WechatConfig.getPath(String.valueOf(payload.getActionId())))
                        .setUrl(App.getContext().getString(R.string.forum_activity_shareurl))
                        .setTitle(App.getContext().getString(R.string.share_gold_title, getDisplayName()))
                        .setText(payload.getText())
                        .setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.icon_huiyuanjie_choushangshequn))
                        .setWxMiniProgramType(WechatConfig.getMiniProgramType())
                        .build();
                Alo7Share.create().setShareEngineListener(this).shareWeChat(model);
            }
        }
    }

    /**
     * Does nothing unless the user is logged in and a payload exists. It renders a GoldShareView
     * off-screen, waits for its QR code and images, then captures it to a file and shares that
     * file.
     */
    private void shareToMoments(GoldShare payload) {
        CurrentUserUtil.getUser();
        if (CurrentUserUtil.isLoggedIn()) {
            if (payload != null) {
                LogDataMap dataMap = new LogDataMap();
                dataMap.put("share_to", "moments");
                dataMap.put("guide_code", payload.getText());
                LogCollector.event("gold_acquired_share_click", source, dataMap);
                Context context = getContext();

                final GoldShareView shareView = new GoldShareView(context);
                // The view is measured with an exact width from a dimension resource and an
                // unspecified height, then laid out at the measured size. Without this the view
                // would have no size and captureView would have nothing to draw.
                shareView.measure(View.MeasureSpec.makeMeasureSpec(App.getContext().getResources().getDimensionPixelSize(R.dimen.cumulative_weeks_image_size), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
                shareView.bindShareData(payload, getDisplayName());

                //获取二维码小程序码
                Observable<Bitmap> qrCodeObservable = Observable.zip(
                        ApiServiceHolder.getApiService()
                                .getQRCode(new MiniAppQRCodeReq("id=" + payload.getActionId(), "pages/gold-shell/index"))
                                .timeout(3000, TimeUnit.MILLISECONDS),
                        shareView.loadAvatar(CurrentUserUtil.getAvatarBox()), shareView.buildShareObservable(),
                        new Function3<ResponseBody, Boolean, Boolean, Bitmap>() {
                            @Override
                            public Bitmap apply(ResponseBody responseBody, Boolean loaded, Boolean shared) throws IOException {
                                // The finally block closes the response body even when reading or
                                // decoding throws.
                                try {
                                    byte[] bytes = responseBody.source().readByteArray();
                                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                } finally {
                                    responseBody.close();
                                }
                            }
                        });

                // Disposed when the fragment stops. The request runs on the io scheduler, and the
                // view update and capture run on the main thread.
                qrCodeObservable
                        .compose(bindUntilEvent(FragmentEvent.STOP))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseNextObserver(null) {
                            @Override
                            public void onFailure(ApiException exception) {
                                // On failure the user only sees a toast, and the dialog stays
                                // open.
                                ToastUtils.show(App.getContext().getString(R.string.wait_hint));
                            }

                            @Override
                            public void onNextValue(Object value) {
                                showQrCode((Bitmap) value);
                            }

                            // The QR bitmap must be set before capture so that it appears in the
                            // shared image.
                            public void showQrCode(Bitmap qrBitmap) {
                                shareView.setQrCode(qrBitmap);
                                shareFileToMoments(ViewUtil.captureView(shareView));
                            }
                        });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gold_operation;
    }

    @Override
    public void onBindView(DialogViewHolder holder, BaseDialogFragment instance) {
        avatarView = (AvatarView) holder.getView(R.id.avatar_view);
        exchangeText = (TextView) holder.getView(R.id.exchange_text);
        goldStub = (ViewStub) holder.getView(R.id.gold_stub);
        shareStub = (ViewStub) holder.getView(R.id.share_stub);
        operationStub = (ViewStub) holder.getView(R.id.operation_stub);
        holder.setOnClick(R.id.close, baseDialogHolder -> {
                GoldOperationFragment.this.onCloseClick(baseDialogHolder);
        });
        sceneRoot = (ViewGroup) holder.getView(R.id.scene_root);
        setupDialog();
        bindContent();
        setupHeader();
        playSceneAnimation();
    }

    /**
     * Loads the user's avatar with a gender-based placeholder and the avatar-box decoration. The
     * mall link is shown only when the user has no avatar box, and otherwise it is hidden.
     */
    private void setupHeader(){
        AvatarImageLoader.builder()
                .setAvatarUrl(CurrentUserUtil.getAvatarUrl())
                .setPlaceholderRes(ImageLoaderUtil.getGenderAvatarRes(CurrentUserUtil.getGender()))
                .setDecorationUrl(CurrentUserUtil.getAvatarBox())
                .apply(avatarView);

        if (TextUtils.isEmpty(CurrentUserUtil.getAvatarBox())) {
            exchangeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            exchangeText.getPaint().setAntiAlias(true);
            exchangeText.setText(R.string.exchange_in_mall);
            // Logs the exchange click, closes the dialog, then opens the mall from the fragment's
            // activity.
            exchangeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogCollector.event("gold_acquired_exchange_click", "no_headwear");
                    GoldOperationFragment.this.dismiss();
                    GoldOperationFragment.this.openMallPage();
                }
            });
        } else {
            exchangeText.setVisibility(View.GONE);
        }
    }

    /**
     * setCancelable(false) stops the back button from closing the dialog. The dialog closes
     * through the close button, an operation-image click, the mall link or a share callback.
     */
    private void setupDialog(){
        setWidth(280);
        setCancelable(false);
        setOutCancel(false);
        setDimAmount(0.6F);
    }

    /**
     * Shares only when the captured file exists and is not empty. Otherwise no share starts, no
     * callback fires, and the dialog stays open.
     */
    protected void shareFileToMoments(File saveImgFile) {
        if (saveImgFile != null && saveImgFile.exists() && saveImgFile.length() > 0) {
            WechatMomentModel model = new WechatMomentModel.WechatImageBuilder().setImagePath(saveImgFile.getAbsolutePath()).build();
            Alo7Share shareBuilder = Alo7Share.create();
            shareBuilder.setShareEngineListener(this);
            shareBuilder.shareWeChatMoment(model);
        }
    }

    /**
     * All three share outcomes (cancel, complete and error) close the dialog.
     */
    @Override
    public void onCancel(Platform platform) {
        dismiss();
    }

    @Override
    public void onComplete(Platform platform, BaseShareResp baseResp) {
        dismiss();
    }

    @Override
    public void onError(Platform platform, int errorCode, Throwable throwable) {
        dismiss();
    }
}
