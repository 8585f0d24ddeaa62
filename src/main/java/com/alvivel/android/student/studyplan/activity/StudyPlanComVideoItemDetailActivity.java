/*
 * Video detail screen for a study-plan item passed in the intent as a serialized MediaItem.
 * onCreate binds the views, then initMediaItem builds an intro view through setupIntro, which ends
 * in loadPlayer; loadPlayer plays the item's URL when it is paid and otherwise shows the lock
 * layout and disables playback. When playback is prepared, the task from the intent is reported
 * finished and any positive gold is posted at once, then the play count is raised and a play is
 * logged; completion raises the count again. onRestart can refetch the item and rebuild the intro,
 * which reloads the player.
 */
package com.alvivel.android.student.studyplan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import cn.jzvd.Jzvd;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseMediaActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.helper.PlayCountHelper;
import com.alvivel.android.student.mine.activity.VisaAddActivity;
import com.alvivel.android.student.model.MediaItem;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.ShareModelUtil;
import com.alvivel.android.student.view.AlbumDefaultIntroduceView;
import com.alvivel.android.student.view.AlbumTheatreIntroduceView;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.bumptech.glide.Glide;

import transformation.DrawableTransformation;
import event.GoldEvent;
import com.bumptech.glide.request.RequestOptions;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;
import util.NetworkUtil2;
import app.util.ResponseObserverFactory;
import app.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public class StudyPlanComVideoItemDetailActivity extends BaseMediaActivity implements View.OnClickListener {
    /**
     * Hidden for paid items and shown for unpaid ones by loadPlayer.
     */
    private ViewGroup lockLayout;
    private TextView buyButton;
    /**
     * Set from the intent in initMediaItem and replaced when fetchVideoDetail returns data; may be
     * null, which most handlers check first.
     */
    private MediaItem mediaItem;
    private LinearLayout introLayout;
    private ImageView backButton;
    private ImageView shareButton;

    /**
     * Together with a non-free item, this gates the refetch in onRestart.
     */
    private boolean needRefresh = false;

    @Override
    public void onCompleted(AbsMediaPlayer player) {
        super.onCompleted(player);
        // The count is raised on io-to-main scheduling without a loading dialog; a null item skips
        // it.
        if (mediaItem != null) {
            PlayCountHelper.getInstance().increasePlayCount(mediaItem.getId())
                    .compose(LoadingTransformer.ioToMain())
                    .subscribe(ResponseObserverFactory.create());
        }
    }

    @Override
    public void onPrepared(AbsMediaPlayer player) {
        super.onPrepared(player);
        // Without an item, nothing below runs: no task finish, no play count, no play log.
        if (mediaItem == null) return;

        String clazzTeachPlanTaskId = getIntent().getStringExtra("key_clazz_teach_plan_task_id");
        // A missing or empty task id skips the finish request; the play count still rises.
        if (!TextUtils.isEmpty(clazzTeachPlanTaskId)) {
            finishTask(clazzTeachPlanTaskId);
        }

        PlayCountHelper.getInstance().increasePlayCount(mediaItem.getId())
                .compose(LoadingTransformer.withLoading(this, false))
                .subscribe(ResponseObserverFactory.create());

        // Plays are logged with an empty album name.
        logVideoPlay("", mediaItem);
    }

    private void finishTask(String taskId) {
        ApiServiceHolder.getApiService().finishStudyPlanTask(taskId)
                .compose(LoadingTransformer.withLoading(this, false))
                .subscribe(new BaseNextObserver<BaseJsonResponse>(null) {
                    @Override
                    public void onNextValue(BaseJsonResponse value) {
                        handleGoldResponse(value);
                    }

                    public void handleGoldResponse(BaseJsonResponse response) {
                        Double goldValue = BaseJsonResponse.retrieveValueFromMeta(response, "gold");
                        if (goldValue == null) return;
                        int gold = goldValue.intValue();
                        if (gold <= 0) return;
                        // Each positive response is posted immediately as its own GoldEvent
                        // instead of being summed, e.g. a meta value of 5.9 posts 5.
                        EventBus.getDefault().post(new GoldEvent(3, gold));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // When the player's static back handler returns true, it has taken the press and the
        // activity stays open.
        if (Jzvd.backPress()) return;

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_vip) {
            // Only a logged-in user with a loaded item can open the purchase screen; the click is
            // logged only in that case.
            if (CurrentUserUtil.getUser() != null && mediaItem != null) {
                getStatusBarConfig()
                        .setTargetClass(VisaAddActivity.class)
                        .start();
                LogDataMap paramMap = new LogDataMap();
                paramMap.put("video_id", mediaItem.getId());
                paramMap.put("video_nm", mediaItem.getName());
                paramMap.put("album_name", "");
                LogCollector.event("click", getPageName() + ".button", paramMap);
            }
        } else if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.wrong_space) {
            // Offline, a toast is shown and the player and intro stay as they are.
            if (!NetworkUtil2.isConnected()) {
                ToastUtils.show(this.getString(2131887212));
                return;
            }
            // After the state change, the intro is rebuilt, and that rebuild reloads the player.
            player.setState(1);
            setupIntro(mediaItem);
        }
    }

    private SimpleShareEngineListener shareListener = new SimpleShareEngineListener() {
        @Override
        public void onComplete(Platform platform, BaseShareResp baseShareResp) {
            if (mediaItem != null) {
                // wechatSession maps to wechat, qq to qq and wechatMoment to moments; any other
                // platform logs an empty channel.
                String channel = platform.getName().equals("wechatSession") ? "wechat" :
                        platform.getName().equals("qq") ? "qq" :
                                platform.getName().equals("wechatMoment") ? "moments" : "";
                LogDataMap paramMap = new LogDataMap();
                paramMap.put("source", channel);
                paramMap.put("video_id", mediaItem.getId());
                paramMap.put("video_nm", mediaItem.getName());
                paramMap.put("album_name", "");
                LogCollector.event("share", getPageName() + ".share_success", paramMap);
            }
        }
    };

    private void share(boolean withLog) {
        // Without an item or with an empty sharing URL, nothing is shared or logged.
        if (mediaItem == null || TextUtils.isEmpty(mediaItem.getSharingUrl())) {
            return;
        }
        ShareModel shareModel = ShareModelUtil.Companion.createShareModel(this, mediaItem, "cartoon0");
        Alo7Share.createBuilder(this)
                .setShareEngineListener(shareListener)
                .setShareModel(shareModel).share();
        LogDataMap paramMap = new LogDataMap();
        paramMap.put("video_id", mediaItem.getId());
        paramMap.put("video_nm", mediaItem.getName());
        paramMap.put("album_name", "");
        // The only call in this class passes true, so share_button is the event logged from here.
        if (withLog) {
            LogCollector.event("click", getPageName() + ".share_button", paramMap);
        } else {
            LogCollector.event("click", getPageName() + ".flip_window", paramMap);
        }
    }

    private void initMediaItem() {
        // The item may be null, in which case only loadPlayer runs so it can handle the missing
        // item.
        mediaItem = (MediaItem) getIntent().getSerializableExtra("media_item");
        if (mediaItem == null) {
            loadPlayer();
            return;
        }
        // setupIntro ends by calling loadPlayer, so both branches load the player exactly once.
        setupIntro(mediaItem);
    }

    private void logVideoPlay(String albumName, MediaItem mediaItem) {
        LogDataMap paramMap = new LogDataMap();
        paramMap.put("album_name", albumName);
        // Requires a non-null item; the only caller has already checked it.
        paramMap.put("song_name", mediaItem.getName());
        LogCollector.event("click", getPageName() + ".video_play", paramMap);
    }

    private void setupIntro(MediaItem mediaItem) {
        FrameLayout view;
        // theater gets the theatre intro; library and every other type get the default intro.
        switch (mediaItem.getModuleType()) {
            case "theater":
                view = new AlbumTheatreIntroduceView(this).bindItem(mediaItem);
                break;
            case "library":
            default:
                view = new AlbumDefaultIntroduceView(this).loadResource(mediaItem);
                break;
        }
        // Replaces any earlier intro, so every call shows a single intro.
        introLayout.removeAllViews();
        introLayout.addView(view);
        // INVISIBLE keeps the button's space in the layout while hiding it when the item has no
        // sharing URL.
        shareButton.setVisibility(TextUtils.isEmpty(mediaItem.getSharingUrl()) ? View.INVISIBLE : View.VISIBLE);
        shareButton.setImageDrawable(ContextCompat.getDrawable(this, 2131231505));
        // The listener is set again on each call, so a refetched item keeps the share button
        // working.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(true);
            }
        });

        loadPlayer();
    }

    protected void loadPlayer() {
        if (mediaItem == null) {
            // A null item only changes the player state; no cover or source is loaded.
            player.setState(8);
            return;
        }
        try {
            // The cover goes into the poster view, transformed with a drawable taken from app
            // resources.
            Glide.with(this).load(mediaItem.getCover())
                    .apply(new RequestOptions().transform(new DrawableTransformation(ResourcesCompat.getDrawable(getResources(), 2131099776, null))))
                    .into(player.posterImageView);
            // Paid items get their URL and full controls; unpaid items get an empty source with
            // loading, start, poster click and seeking all disabled behind the lock layout.
            if (mediaItem.isPaid()) {
                lockLayout.setVisibility(View.GONE);
                player.setSource(mediaItem.getUrl(), "");
                player.posterImageView.setClickable(true);
                player.setSeekable(true);
            } else {
                lockLayout.setVisibility(View.VISIBLE);
                player.setSource("", "");
                player.loadingLayout.setVisibility(View.GONE);
                player.startButton.setVisibility(View.GONE);
                player.posterImageView.setClickable(false);
                player.setSeekable(false);
            }
        } catch (Exception e) {
            // Any exception while loading the cover or configuring the player goes to
            // showErrorAndExit.
            showErrorAndExit(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        // The layout must be set before the findViewById calls below.
        setContentView(2131493026);
        setPlaybackEnabled(true);
        // The player and the other views are looked up before initMediaItem, because setupIntro
        // and loadPlayer use them.
        player = findViewById(R.id.player);
        lockLayout = findViewById(R.id.lock_layout);
        introLayout = findViewById(R.id.introduce_layout);
        buyButton = findViewById(R.id.btn_vip);
        backButton = findViewById(R.id.iv_back);
        buyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton = findViewById(R.id.iv_share);
        // The activity receives the player's prepared and completed callbacks, which drive task
        // finishing and play counting.
        player.setMediaPreparedListener(this);
        player.setMediaCompletedListener(this);
        player.unpinControls();

        initMediaItem();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before onCreate assigned the player; the
        // prepared listener is cleared before the player is released.
        if (player != null) {
            player.setMediaPreparedListener(null);
            player.releaseAll();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Exceptions from the player here are printed and not rethrown, so pausing never fails.
        try {
            player.resumeAfterError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Free items are never refetched, whatever needRefresh holds.
        if (mediaItem != null && !mediaItem.isFree() && needRefresh) {
            fetchVideoDetail(mediaItem.getId());
        }
    }

    private void fetchVideoDetail(String mediaId) {
        ApiServiceHolder.getApiService().getVideoDetail(mediaId).compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<BaseJsonResponse<MediaItem>>(this) {
                    @Override
                    public void onNextValue(BaseJsonResponse<MediaItem> value) {
                        handleVideoDetail(value);
                    }

                    public void handleVideoDetail(BaseJsonResponse<MediaItem> response) {
                        MediaItem media = response.getData();
                        // Null data keeps the current item; otherwise the new item replaces it and
                        // the intro and player are rebuilt.
                        if (media == null) {
                            return;
                        }
                        mediaItem = media;
                        setupIntro(mediaItem);
                    }
                });
    }
}
