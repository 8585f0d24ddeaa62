/*
 * Shows one knowledge card and lets the user share it as an image or follow its advert. onCreate
 * takes a DailyKnowledge from the intent extra "KEY_DAILY_KNOWLEDGE"; if there is none, it fetches
 * today's item from the API. Either path ends in renderKnowledge, which fills the card and may
 * reveal the advert container. The share button renders an offscreen DailyKnowledgeShareView to a
 * file on an io thread and hands the file to Alo7Share. shareListener then records the share on
 * the server and logs the channel used. onClick does nothing until dailyKnowledge is set.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.DailyKnowledge;
import com.alvivel.android.student.model.ShareRecordRequest;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.ImageLoaderUtil;
import com.alvivel.android.student.view.DailyKnowledgeShareView;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.trello.rxlifecycle3.android.ActivityEvent;

import advert.AdvertNavigator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.base2.BaseBindingActivity;
import app.binding2.KnowledgeCardPageBinding;
import io.reactivex.functions.Function;
import app.base3.BaseNextObserver;
import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;
import app.util.LoadingTransformer;
import app.util.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@Route(path = "/dailyknowledge/today")
public class DailyKnowledgeActivity extends BaseBindingActivity implements View.OnClickListener {

    /**
     * 知识点数据
     */
    private DailyKnowledge dailyKnowledge;

    @Override
    protected KnowledgeCardPageBinding createViewBinding() {
        return KnowledgeCardPageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        // DailyKnowledgeListActivity puts a tapped history item under this key, so opening from
        // the list needs no request. initViews runs next so listeners exist before any render.
        dailyKnowledge = (DailyKnowledge) getIntent().getSerializableExtra("KEY_DAILY_KNOWLEDGE");
        initViews();
        loadTodayKnowledge();
    }

    /**
     * The card layout draws its own background, so the window's default one is dropped.
     */
    private void setupWindow() {
        clearWindowBackground();
    }

    private void loadTodayKnowledge() {
        // An item passed in is rendered at once; otherwise today's item is requested through the
        // loading transformer and rendered when it arrives.
        if (dailyKnowledge != null) {
            renderKnowledge();
        } else {
            ApiServiceHolder.getApiService().getTodayKnowledge().compose(LoadingTransformer.withLoading(this, true)).subscribe(new BaseNextObserver<DailyKnowledge>(this) {
                @Override
                public void onNextValue(DailyKnowledge data) {
                    onKnowledgeLoaded(data);
                }

                public void onKnowledgeLoaded(DailyKnowledge data) {
                    // A null response or one with null content is dropped, so dailyKnowledge stays
                    // null, the card stays empty and clicks stay inert.
                    if (data != null && data.getContent() != null) {
                        dailyKnowledge = data;
                        renderKnowledge();
                    }
                }
            });
        }
    }

    private void initViews() {
        KnowledgeCardPageBinding binding = (KnowledgeCardPageBinding) getBinding();
        binding.rightImage.setOnClickListener(this);
        binding.leftImage.setOnClickListener(this);
        applyWhiteStatusBar();
        setTitleText(getString(2131886588));
        showStatusMessage(2131886154);
        // The back control is rewired: instead of only leaving, it logs a knowledge_more click and
        // opens the history list.
        setBackClickListener(v -> onKnowledgeMoreClick(v));
    }

    private void onKnowledgeMoreClick(View v) {
        LogCollector.event("click", getPageName() + ".knowledge_more", null);
        navigator().setTargetClass(DailyKnowledgeListActivity.class).start(true, true);
    }

    /**
     * Reports the share with entity type TIPS_SHARE and the item id. Both callbacks are empty, so
     * the result is ignored either way. It reads dailyKnowledge.getId(), so it expects an item to
     * be loaded; it is called only from shareListener.
     */
    private void recordShare() {
        ShareRecordRequest request = new ShareRecordRequest();
        request.setEntityType("TIPS_SHARE");
        request.setEntityId(dailyKnowledge.getId());
        ApiServiceHolder.getApiService().shareRecord(request).compose(LoadingTransformer.withLoading(this, false)).subscribe(() -> { }, throwable -> { });
    }

    private void shareAsImage() {
        // Sharing requires a logged-in user and a loaded item; otherwise the tap does nothing and
        // no loading indicator is shown.
        if (CurrentUserUtil.isLoggedIn() && dailyKnowledge != null) {
            DailyKnowledgeShareView shareView = new DailyKnowledgeShareView(this);
            showLoading("");
            // Width is fixed exactly to a dimension resource and height is UNSPECIFIED, so the
            // offscreen view takes whatever height its content needs. The same specs are reused
            // when capturing.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(2131165528), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            shareView.measure(widthSpec, heightSpec);
            // The view is never attached to a window, so it is measured and laid out by hand here;
            // without this it would have no size to capture.
            shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
            shareView.setDailyKnowledge(dailyKnowledge);
            // The Boolean from getShareOrganizationData is ignored and only marks that the view's
            // data is ready. The capture runs on an io thread, the file comes back on the main
            // thread, and the chain is dropped if the activity is destroyed first.
            shareView.getShareOrganizationData().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Function<Boolean, File>() {
                public File generateImage(Boolean data) {
                    return ViewUtil.captureViewToFile(shareView, widthSpec, heightSpec);
                }

                @Override
                public File apply(Boolean data) {
                    return generateImage(data);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseNextObserver<File>(this) {
                @Override
                public void onNextValue(File imageFile) {
                    onImageReady(imageFile);
                }

                public void onImageReady(File imageFile) {
                    hideLoading();
                    shareImage(imageFile);
                }
            });
        }
    }

    /**
     * After a completed share, records it and logs the channel. Platform names map to log sources:
     * "wechatSession" to "wechat", "qq" to "qq", "wechatMoment" to "moments"; any other name logs
     * an empty source.
     */
    private final SimpleShareEngineListener shareListener = new SimpleShareEngineListener() {
        @Override
        public void onComplete(Platform platform, BaseShareResp resp) {
            recordShare();
            if (dailyKnowledge != null) {
                String source = "";
                if (platform.getName().equals("wechatSession")) {
                    source = "wechat";
                } else if (platform.getName().equals("qq")) {
                    source = "qq";
                } else if (platform.getName().equals("wechatMoment")) {
                    source = "moments";
                }

                LogDataMap map = new LogDataMap();
                map.put("source", source);
                map.put("knowledge_id", dailyKnowledge.getId());
                LogCollector.event("click", getPageName() + ".share", map);
            }
        }
    };

    private void renderKnowledge() {
        if (dailyKnowledge != null) {
            KnowledgeCardPageBinding binding = (KnowledgeCardPageBinding) getBinding();
            binding.card.setKnowledgeData(dailyKnowledge);
            // The advert shows only when its switch is on and its picture URL is non-empty.
            // Otherwise the container keeps its layout visibility. leftImage shows the advert
            // picture, and onClick sends its taps to the advert payload.
            if ((dailyKnowledge.isAdvertSwitch() && !TextUtils.isEmpty(dailyKnowledge.getAdvertPic()))) {
                binding.container.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadImageWithPlaceholder(dailyKnowledge.getAdvertPic(), binding.leftImage, 0);
            }
        }
    }

    protected void shareImage(File imageFile) {
        // A null, missing or zero-length file is skipped, so a failed capture opens no share
        // sheet. Three channels are offered: moments, session and qq.
        if (imageFile != null && imageFile.exists() && imageFile.length() > 0) {
            CommonModel commonModel = new CommonModel.CommonImageBuilder().setChannels(new ArrayList<String>(
                    Arrays.asList("wechatMoment", "wechatSession", "qq"))).setImagePath(imageFile.getAbsolutePath()).build();
            ShareModel shareModel = new ShareModel.ShareModelBuilder().setCommonModel(commonModel).build();
            Alo7Share.createBuilder(this).setShareModel(shareModel).setShareEngineListener(shareListener).share();
        }
    }

    @Override
    public void onClick(View view) {
        if (dailyKnowledge != null) {
            // right_image starts image sharing; left_image follows the advert payload. Other views
            // are ignored.
            if (view.getId() == R.id.right_image) {
                shareAsImage();
            } else if (view.getId() == R.id.left_image) {
                AdvertNavigator.navigate(navigator(), dailyKnowledge.getAdvertPayload());
            }
        }
    }
}
