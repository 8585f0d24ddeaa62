/*
 * Home screen of the show feature. A header view at the top of a grid presents a featured work
 * taken from the rank info, and under it hot works load 24 per page. Pull-down resets pageIndex
 * and reloads both the list and the rank info, while pull-up fetches the next page. The inherited
 * loadMoreLocked flag is set when a short page arrives, and it drives both canLoadMore and the
 * footer. workUnit holds the featured work for playback, liking and sharing, and workUri caches
 * its playback address between the request and later plays.
 */
package com.alvivel.android.quavanix.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.quavanix.R;
import com.alvivel.android.student.quavanix.model.RankDTO;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.student.quavanix.model.WorkUri;
import com.alvivel.android.quavanix.share.QuavaNixShare;
import com.alvivel.android.quavanix.view.QuavaNixEntryTopView;
import com.alvivel.android.quavanix.view.QuavaNixVideoPlayView;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.AudioGridItem;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.GridSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapter.WorkUnitAdapter;
import analytics3.AnalyticsEvents;
import api.CenterShowApi;
import appbase.ServerClock;
import app.quavanix.binding.QuavaNixEntryBinding;
import data.StringHolder;
import app.base3.BaseNextObserver;
import com.alibaba.android.arouter.launcher.ARouter;
import date.DateParser;
import org.joda.time.DateTime;
import app.util.CommonConfig;
import app.util.GenderFormatter;
import app.util.LoadingTransformer;
import app.util.ToastUtils;
import app.util.WifiDialogUtil;

@Route(path = "/quavanix/home")
public class QuavaNixEntryActivity extends QuavaNixBaseActivity
        implements QuavaNixEntryTopView.AllWorksClickListener, WorkUnitAdapter.OnItemClickListener,
        QuavaNixVideoPlayView.VideoStartPlayClickListener,
        QuavaNixShare.ShareHost {
    /**
     * Written by the generated ARouter injector from the "isNormal" extra, so it must stay
     * non-private; it is parsed into isNormalMode in initViews.
     */
    String isNormalParam;

    Alo7RecyclerView recyclerView;
    QuavaNixEntryTopView topView;
    private WorkUnitAdapter adapter;
    private int pageIndex = 1;
    private final List workUnits = new ArrayList();
    /**
     * True hides prize and ranking and shows the featured work's author; false shows the all-works
     * link, the activity-ended state and the work itself.
     */
    private boolean isNormalMode;
    private WorkUnit workUnit;
    /**
     * Cleared on each rank reload so the next play requests a fresh address for the new featured
     * work.
     */
    private WorkUri workUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so isNormalParam is set before any view code reads
        // it.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        recyclerView = ((QuavaNixEntryBinding) binding).rvQuavaNixList;
        // initViews creates the adapter and topView and computes isNormalMode, all of which the
        // two load callbacks use.
        initViews();
        loadRankInfo();
        loadWorkList(false, false);
    }

    @Override
    protected void onDestroy() {
        topView.resetVideo();
        super.onDestroy();
    }

    private void updateLoadState() {
        if (loadMoreLocked) {
            recyclerView.showLoadingEnd();
        } else {
            recyclerView.hideLoadingEnd();
        }
    }

    //这个方法是用于在下拉和上拉的时候下载作品的
    private void loadWorkList(boolean isRefresh, boolean isLoadMore) {
        // Requests page pageIndex at 24 per page; the blocking loading indicator is shown only on
        // the first load, when neither refresh nor load-more is set.
        CenterShowApi.getInstance().getHotWorks(pageIndex, 24)
                .compose(LoadingTransformer.withLoading(QuavaNixEntryActivity.this, !isRefresh && !isLoadMore))
                .subscribe(new BaseNextObserver<List>(this) {
                    @Override
                    public void onFailure(ApiException apiException) {
                        super.onFailure(apiException);
                        // Ends the pull gesture's spinner even on failure, so the layout does not
                        // stay stuck refreshing.
                        ptrLayout.refreshComplete();
                    }

                    @Override
                    public void onNextValue(List list) {
                        handleWorkList(list, isRefresh);
                    }

                });
    }

    private void handleWorkList(List workunits, boolean isRefresh) {
        ptrLayout.refreshComplete();
        // On refresh, old rows are cleared only once new data has arrived, so a failed refresh
        // leaves the list intact.
        if (isRefresh) {
            adapter.clearData();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        pageIndex++;
        // A page shorter than 24 means there are no more pages: 24 items keep loading open, while
        // 10 items or an empty page lock it and show the no-more footer.
        loadMoreLocked = workunits.size() < 24;
        adapter.getData().addAll(workunits);
        recyclerView.getAdapter().notifyDataSetChanged();
        updateLoadState();
    }

    //这个方法是用于下载排名的数据
    private void loadRankInfo() {
        CenterShowApi.getInstance().getRankInfo(false)
                .compose(LoadingTransformer.withLoading(QuavaNixEntryActivity.this, false))
                .subscribe(new BaseNextObserver<BaseJsonResponse>(this) {
                    @Override
                    public void onNextValue(BaseJsonResponse o) {
                        BaseJsonResponse response = o;
                        RankDTO rankDTO = (RankDTO) response.getData();
                        workUnit = rankDTO.getWorkUnit();
                        // A reload may bring a different featured work, so the cached address is
                        // dropped.
                        workUri = null;
                        if (isActivityEnded(response.getMeta())) {
                            if (!isNormalMode) {
                                topView.showActivityEnd();
                            }
                        }
                        // With no featured work the header's bottom section is left unchanged.
                        if (workUnit != null) {
                            topView.showBottomSection();
                            if (isNormalMode) {
                                topView.setAuthor(workUnit);
                            } else {
                                topView.setHaveWorks(true);
                                topView.setWorkUnit(workUnit);
                            }
                            topView.setCover(workUnit.getCover());
                            topView.setHasLikedWork(workUnit.isLiked());
                            topView.setRecordButtonType("record_other");
                        }
                    }

                });

    }

    private RecyclerView.Adapter createAdapter() {
        adapter = new WorkUnitAdapter(workUnits);
        adapter.setOnItemClickListener(this);
        // Wrapping the adapter lets topView be added as a header, which is why click positions are
        // later shifted by the header count.
        return new HeaderFooterAdapter(adapter);
    }

    private void initViews() {
        setTitleText(getString(R.string.center_show_entry_title));
        applyWhiteStatusBar();
        initPtrLayout(R.id.ptr_center_show_entry);

        int columnNumber = getResources().getInteger(com.alvivel.android.library.R.integer.card_number_one_row);
        recyclerView.setLayoutManager(new GridLayoutManager(this, columnNumber));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLoadingEndView(com.alvivel.android.library.R.layout.no_more_footer);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration
                (columnNumber, getResources().getDimensionPixelSize(com.alvivel.android.library.R.dimen.common_item_gap), true, 1));
        recyclerView.setAdapter(createAdapter());
        // Zero move duration stops rows animating when the whole data set is refreshed.
        recyclerView.getItemAnimator().setMoveDuration(0L);

        topView = new QuavaNixEntryTopView(recyclerView.getContext());
        topView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        topView.setOnViewAllClickListener(this);
        topView.setOnVideoStartClickListener(this);

        // Boolean.valueOf is true only for "true", ignoring case; a null, empty or any other value
        // gives false.
        isNormalMode = TextUtils.isEmpty(isNormalParam) ? false : Boolean.valueOf(isNormalParam);

        if (isNormalMode) {
            topView.setPrizeAndRankingVisible(false);
        } else {
            topView.setAllWorksVisible(true);
        }
        topView.requestLayout();

        recyclerView.addHeaderView(topView);
    }

    private boolean isActivityEnded(Map meta) {
        DateTime clock = ServerClock.now();
        DateTime date = DateParser.parse((String) meta.get("activityEndTime"));
        // Compares server time with the meta's "activityEndTime"; equal milliseconds count as not
        // ended.
        return clock.getMillis() > date.getMillis();
    }

    /**
     * position -1 stands for the featured header work; any other value is an index into the
     * adapter's data, already adjusted for headers.
     */
    private void likeWork(WorkUnit workUnit, int position) {
        CenterShowApi.getInstance().likeWork(workUnit.getId()).compose(LoadingTransformer.withLoading(QuavaNixEntryActivity.this, true))
                .subscribe(new BaseNextObserver<BaseJsonResponse>(this) {
                    @Override
                    public void onFailure(ApiException apiException) {
                        // A repeat-like error shows a short toast and skips the default failure
                        // handling.
                        if ("resource.repeat.praise".equals(apiException.getErrorCode())) {
                            ToastUtils.show(getString(R.string.like_repeat));
                            return;
                        }
                        super.onFailure(apiException);
                    }

                    @Override
                    public void onNextValue(BaseJsonResponse baseJsonResponse) {
                        BaseJsonResponse response = baseJsonResponse;
                        // The count arrives in meta as a Double, so it is cast to int for the
                        // header and to long for the list item.
                        double likeCount = (Double) response.getMeta().get("count");
                        if (position < 0) {
                            topView.setLikeCount((int) likeCount);
                        } else {
                            adapter.getData().get(position).setLiked(true);
                            adapter.getData().get(position).setLikeCount(((long) likeCount));
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        // This is the likeWork parameter, which shadows the field, so it marks
                        // whichever work was passed in.
                        workUnit.setLiked(true);
                    }

                });
    }

    @Override
    public void onAllWorksClickListener(View v) {
        int id = v.getId();
        // Each of the three header buttons opens its own screen and logs its own analytics event.
        if (id == R.id.tv_all_works) {
            getStatusBarConfig()
                    .setTargetClass(QuavaNixWorkListActivity.class).start();
            AnalyticsEvents.logAllWorksClick(getPageName());

        } else if (id == R.id.iv_prize_directions) {
            getStatusBarConfig()
                    .setTargetClass(UniversalWebViewActivity.class).putString("pageTitle", getString(R.string.award_illustrate))
                    .putString("sourceUrl", CommonConfig.getQuavaNixAwardIntroduce()).start();

            AnalyticsEvents.logDescriptionClick(getPageName());
        } else if (id == R.id.iv_ranking) {
            getStatusBarConfig()
                    .setTargetClass(QuavaNixRankActivity.class).start();

            AnalyticsEvents.logRankClick(getPageName());

        }
    }

    @Override
    public void onWorksLikeClicked() {
        if (workUnit != null && !workUnit.isLiked()) {
            // The header shows the liked state before the request returns; the click is logged
            // even when the work is already liked.
            topView.setHasLikedWork(true);
            likeWork(workUnit, -1);
        }

        AnalyticsEvents.logLikeClick(getPageName());
    }

    @Override
    public void onRecordClicked(String recordType) {
        // Recording starts for every type; "record_me" only skips the analytics call.
        startRecord();

        if ("record_other".equals(recordType)) {
            AnalyticsEvents.logRecordMoreClick(getPageName());

        } else if ("record_me".equals(recordType)) {
            return;
        } else {
            AnalyticsEvents.logRecordClick(getPageName());

        }

    }

    @Override
    public void resetPageIndex(PtrFrameLayout ptrFrameLayout) {
        pageIndex = 1;
        loadWorkList(true, false);
        loadRankInfo();
    }

    @Override
    public void onRefresh() {
        loadWorkList(false, true);
    }

    @Override
    protected boolean canLoadMore() {
        return !loadMoreLocked;
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        return PtrFrameLayout.Mode.BOTH;
    }

    @Override
    protected QuavaNixEntryBinding createViewBinding() {
        return QuavaNixEntryBinding.inflate(getLayoutInflater());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onItemClick(AudioGridItem audioGridItem, int position) {
        // The header occupies the first adapter positions, so for example position 3 with one
        // header maps to data index 2.
        position = position - recyclerView.getHeaderCount();
        List workUnits = adapter.getData();
        WorkUnit clickedWork = (WorkUnit) workUnits.get(position);

        if (!clickedWork.isLiked()) {
            likeWork(clickedWork, position);
        }
        AnalyticsEvents.logLikeClick(getPageName());
    }

    @Override
    public void onRecyclerItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        position = position - recyclerView.getHeaderCount();
        WorkUnit selectedWork = adapter.getData().get(position);
        // The detail screen receives the whole work under "WORK_SHOW_UNIT" and a page marker under
        // "WITCH_PAGE".
        getStatusBarConfig().setTargetClass(HotWorkShowActivity.class).putSerializable("WORK_SHOW_UNIT", selectedWork)
                .putString("WITCH_PAGE", "HOT_WORK_SHOW").start();
    }

    @Override
    protected void onWorkUriLoaded(WorkUri workUri) {
        // Caching the address lets later onStartPlay calls play it directly without another
        // request.
        this.workUri = workUri;
        topView.setVideoUri(workUri);
        topView.startPlay();
        topView.setVideoEnabled(false);
    }

    @Override
    protected void onWorkUriInvalid() {
        topView.setInvalidWork(true);
        topView.setVideoEnabled(false);
    }

    @Override
    public void onStartPlay() {
        // Without a featured work from the rank info there is nothing to play.
        if (workUnit == null) {
            return;
        }

        if (workUri == null) {
            // When the Wi-Fi hint applies, the request is deferred until the user confirms in the
            // dialog.
            if (WifiDialogUtil.shouldShowWifiHint()) {
                WifiDialogUtil.showWifiDialog(this,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                QuavaNixEntryActivity.this.requestWorkUri(workUnit);
                                QuavaNixEntryActivity.this.topView.setVideoEnabled(true);
                            }
                        });
            } else {
                topView.setVideoEnabled(true);
                requestWorkUri(workUnit);
            }
        } else {
            topView.setVideoUri(workUri);
            topView.startPlay();
        }
    }

    @Override
    protected void onPause() {
        if (topView.isVideoPlaying()) {
            topView.pauseVideo();
        }
        super.onPause();
    }

    SimpleShareEngineListener shareListener = new SimpleShareEngineListener() {
        @Override
        public void onTrigger(Platform platform) {
            if (workUnit != null) {
                // Only the three listed platform names are logged; any other platform triggers no
                // event.
                if (platform.getName().equals("wechatSession")) {
                    AnalyticsEvents.logShareWechat(getPageName(), workUnit.getId(),workUnit.getUserId());
                } else if (platform.getName().equals("qq")) {
                    AnalyticsEvents.logShareQq(getPageName(), workUnit.getId(),workUnit.getUserId());
                } else if (platform.getName().equals("wechatMoment")) {
                    AnalyticsEvents.logShareMoments(getPageName(), workUnit.getId(),workUnit.getUserId());
                }
            }
        }
    };

    @Override
    public void setShareState(QuavaNixShare.ShareState s) {
        // PREPARE shows the loading indicator; every other state hides it.
        if (s == QuavaNixShare.ShareState.PREPARE) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public StringHolder getShareData() {
        StringHolder share = new StringHolder();
        // Returns an empty holder when there is no featured work or it has no user.
        if (workUnit == null || workUnit.getUser() == null) {
            return share;
        }
        share.setText(workUnit.getId());
        share.setSummary(getResources().getString(R.string.center_show_share_img_extra_own));
        share.setCode(workUnit.getUser().getName());
        // Label and note come from GenderFormatter, not from the work being shared.
        share.setLabel(GenderFormatter.getDisplayName());
        share.setNote(GenderFormatter.getAvatarUrl());
        share.setHint(workUnit.getUrl());
        share.setDetail(workUnit.getCover());
        return share;
    }

    @Override
    public void onShareButtonClickListener(View v) {
        QuavaNixShare.getInstance().share(this, shareListener);
    }
}
