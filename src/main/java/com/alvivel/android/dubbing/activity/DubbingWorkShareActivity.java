/*
 * Lets the user share one published work to QQ, WeChat chat or WeChat Moments. The work arrives in
 * the launch intent; each channel button logs the share, loads a share model for the work from the
 * server, then hands it to the share library. Closing the screen always returns RESULT_OK with the
 * work, which the list screen uses to update its row.
 */
package com.alvivel.android.dubbing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import dubbing.binding.DubbingWorkShareBinding;
import app.base3.BaseNextObserver;
import ui.LocaleHelper;
import ui.ShareRepository;
import app.util.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DubbingWorkShareActivity
    extends com.alvivel.android.dubbing.BaseDubbingActivity<DubbingWorkShareBinding>
{
    protected Work work;
    /**
     * True only when launched from a publish; finishWithResult then shows the published toast.
     */
    protected boolean shouldShowPublishedToast = false;
    protected String sourceId;
    protected String sourceType;

    @Override
    protected DubbingWorkShareBinding createViewBinding()
    {
        return DubbingWorkShareBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        sourceId = getIntent().getStringExtra("sourceId");
        sourceType = getIntent().getStringExtra("sourceType");
        binding.weChat.setOnClickListener(this::onWechatClick);
        binding.weChatMoment.setOnClickListener(this::onMomentsClick);
        binding.qq.setOnClickListener(this::onQqClick);
        applyWhiteStatusBar();
        setTitleText(getString(R.string.share_dubbing_work));
        setEmptyImage(R.drawable.btn_close, R.dimen.common_page_margin);
        work = (Work) getIntent().getSerializableExtra("key_work");
        // With no work there is nothing to share, so the screen closes. The rest of onCreate still
        // runs, but none of it reads work.
        if (work == null)
        {
            ToastUtils.showFailToast(getString(R.string.dubbing_work_nothing_to_share));
            finish();
        }

        shouldShowPublishedToast =
            getIntent().getBooleanExtra("key_should_show_work_published_toast", false);
        // Where the locale does not support sharing, the buttons are hidden. INVISIBLE keeps the
        // layout space.
        if (!LocaleHelper.Companion.isChineseLocale()) {
            binding.shareContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void onQqClick(View view)
    {
        shareQq();
    }

    private void onMomentsClick(View view)
    {
        shareMoments();
    }

    private void onWechatClick(View view)
    {
        shareWechat();
    }

    void shareQq()
    {
        logShare("qq");
        // Channel code 0 is QQ; it is handled by the default branch of shareToChannel.
        fetchShareModel(0);
    }

    /**
     * Codes: 1 WeChat chat, 2 Moments, anything else QQ. Each channel prefers its own model and
     * falls back to the common model with a channel name. When neither is present, nothing is
     * shared.
     */
    protected void shareToChannel(int type, ShareModel shareModel)
    {
        if (shareModel == null)
        {
            return;
        }

        Alo7Share alo7Share = Alo7Share.create();
        switch (type)
        {
            case 1:
                if (shareModel.getWechatModel() != null)
                {
                    alo7Share.shareWeChat(shareModel.getWechatModel());
                }
                else if (shareModel.getCommonModel() != null)
                {
                    alo7Share.shareCommon("wechatSession", shareModel.getCommonModel());
                }
                break;
            case 2:
                if (shareModel.getWechatMoment() != null)
                {
                    alo7Share.shareWeChatMoment(shareModel.getWechatMoment());
                }
                else if (shareModel.getCommonModel() != null)
                {
                    alo7Share.shareCommon("wechatMoment", shareModel.getCommonModel());
                }
                break;
            default:
                if (shareModel.getQqModel() != null)
                {
                    alo7Share.shareQQ(shareModel.getQqModel());
                }
                else if (shareModel.getCommonModel() != null)
                {
                    alo7Share.shareCommon("qq", shareModel.getCommonModel());
                }
                break;
        }
    }

    void shareMoments()
    {
        logShare("moments");
        fetchShareModel(2);
    }

    void shareWechat()
    {
        logShare("wechat");
        fetchShareModel(1);
    }

    protected void fetchShareModel(int channel)
    {
        // The share model depends on the work id, its video title and cover, and the source id, so
        // the same work can get different share content per source.
        ShareRepository.loadShareModel(
            this,
            work.getId(),
            work.getVideoTitle(),
            work.getVideo()
                .getCoverUrl(),
            sourceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new BaseNextObserver<ShareModel>(this)
                {
                    @Override
                    public void onNextValue(ShareModel shareModel)
                    {
                        shareToChannel(channel, shareModel);
                    }
                });
    }

    protected void logShare(String channel)
    {
        LogDataMap map = new LogDataMap();
        map.put("content_id", work.getId());
        map.put("channel", channel);
        map.put("activity_id", sourceId);
        LogCollector.event("share", getPageName(), map);
    }

    @Override
    public void onBackPressed()
    {
        finishWithResult();
    }

    protected void finishWithResult()
    {
        // The toast is shown here, not on the preview screen, so it appears as the user leaves the
        // share screen.
        if (shouldShowPublishedToast)
        {
            ToastUtils.showSuccessToast(getString(R.string.dubbing_work_publish_success));
        }
        Intent intent = new Intent();
        // The work is always returned, so the list's request-code 8 handler can replace the tapped
        // row.
        intent.putExtra("key_work", work);
        setResult(RESULT_OK, intent);
        finish();
    }
}
