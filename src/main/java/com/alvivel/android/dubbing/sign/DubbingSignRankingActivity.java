/*
 * Shows a campaign's like ranking as a header with the user's own entry above a list of top works.
 * The header holds the user's rank, like count and a share or sign-now button. loadRanking fetches
 * one DubbingSignRanking for the intent's campaign id; handleRanking passes getSelf() to showWork
 * for the header and adds getRank() to the adapter. The album id and ended flag from the intent
 * decide where sign-now leads and whether the button is shown. A placeholder view becomes a second
 * header when the ranking list is empty.
 */
package com.alvivel.android.dubbing.sign;

import app.base2.BaseBindingActivity;
import app.base3.BaseNextObserver;
import app.util.GenderFormatter;
import app.util.LoadingTransformer;

import api.DubbingApi;
import adapters.RankingAdapter;
import share.ShareLauncher;
import app.util3.CollectionUtils;
import ui.avatar.AvatarImageLoader;
import com.alvivel.android.dubbing.databinding.ActivityDubbingSignRankingBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.activity.AlbumVideoListActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkDetailActivity;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.sign.model.DubbingSignRanking;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class DubbingSignRankingActivity extends BaseBindingActivity<ActivityDubbingSignRankingBinding> implements
        OnChildClickListener {

    private RankingAdapter adapter;
    private View headerView;
    private TextView workNameView;
    private TextView thumbCountView;
    private TextView rankView;
    private Button shareButton;
    /**
     * Campaign id from the "entityId" extra, used for the ranking request, outgoing extras and
     * every log event.
     */
    private String activityId;
    /**
     * Placeholder inflated once in onCreate; handleRanking adds it as a header when the ranking is
     * empty and removes it otherwise.
     */
    private View defaultPageView;
    private View cardView;

    Alo7RecyclerView recyclerView;
    Alo7Toolbar toolbar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = binding.recyclerView;
        toolbar = binding.dummyTitleLayout;
        restoreStatusBar();
        setAppBarVisibility(View.GONE);
        initPtrLayout(R.id.ptr_layout);
        activityId = getIntent().getStringExtra("entityId");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Set directly on the view, unlike the sign screen; onChildClick subtracts
        // getHeaderCount() from click positions to index the ranking list.
        adapter = new RankingAdapter(new ArrayList<Work>());
        adapter.setOnChildClickListener(this);
        recyclerView.setAdapter(adapter);
        createHeaderView();
        recyclerView.addHeaderView(headerView);
        recyclerView.setLoadingEndView(R.layout.no_more_footer);
        toolbar.setTitle(getString(R.string.ranking));
        toolbar.setNavigationOnClickListener((View view) -> onBackClick(view));
        // Linked to the whole header, so createHeaderView has to run first.
        toolbar.setupWithHeader(headerView);
        // The first load shows the loading indicator and appends into the still-empty adapter.
        loadRanking(false, true);
        defaultPageView = LayoutInflater.from(this)
                .inflate(R.layout.dubbing_sign_default_page, recyclerView, false);
    }

    private void onBackClick(final View view) {
        onBackPressed();
    }

    private void createHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_dubbing_sign_ranking, recyclerView,
                false);
        AvatarView avatarView = headerView.findViewById(R.id.avatar_view);
        TextView usernameView = headerView.findViewById(R.id.tv_username);
        workNameView = headerView.findViewById(R.id.tv_work_name);
        thumbCountView = headerView.findViewById(R.id.tv_thumb_count);
        rankView = headerView.findViewById(R.id.tv_rank);
        shareButton = headerView.findViewById(R.id.btn_share);
        cardView = headerView.findViewById(R.id.card_view_item);
        AvatarImageLoader.builder().setAvatarUrl(GenderFormatter.getAvatarUrl())
                .setPlaceholderRes(GenderFormatter.getGenderPortraitRes(GenderFormatter.getGender()))
                .setErrorRes(GenderFormatter.getGenderPortraitRes(GenderFormatter.getGender())).apply(avatarView);
        usernameView.setText(GenderFormatter.getDisplayName());
        // Ended campaigns hide the button entirely, so showWork's later text and listener changes
        // are not visible then.
        boolean isActivityEnded = getIntent().getBooleanExtra("KEY_IS_DUBBING_ACTIVITY_END", false);
        shareButton.setVisibility(isActivityEnded ? View.GONE : View.VISIBLE);
    }

    @Override
    protected ActivityDubbingSignRankingBinding createViewBinding() {
        return ActivityDubbingSignRankingBinding.inflate(getLayoutInflater());
    }

    private void onSignNowClick(final View view) {
        logToClick(activityId, false);
        openAlbumVideoList();
    }

    private void openAlbumVideoList() {
        // The album id arrives as a string extra and is forwarded as the video list's "entityId".
        getActivityProvider().putString("entityId", String.valueOf(getIntent()
                .getStringExtra("KEY_DUBBING_ALBUM_ID")))
                .putString("sourceId", activityId)
                .putString("sourceType", "ACTIVITY")
                .putBoolean("IS_OPERATION_MODE", true)
                .setTargetClass(AlbumVideoListActivity.class).start();
    }

    private void onShareWorkClick(final Work work, final View view) {
        logToClick(activityId, true);
        shareWork(work);
    }

    private void shareWork(final Work work) {
        ShareLauncher.launch(this, work.getId(), work.getTitle(), work.getCoverUrl(), activityId);
    }

    private void onWorkItemClick(final Work work, final View view) {
        openWorkDetail(work);
    }

    @Override
    public void resetPageIndex(final PtrFrameLayout frame) {
        super.resetPageIndex(frame);
        // Clears and reloads the whole ranking without the loading dialog; the ranking is not
        // paged.
        loadRanking(true, false);
    }

    private void loadRanking(final boolean isPullUp, final boolean isLoadingNeedShow) {
        DubbingApi.getInstance().getRanking(activityId)
                .compose(LoadingTransformer.withLoading(this, isLoadingNeedShow))
                .subscribe(new BaseNextObserver<DubbingSignRanking>(this) {
                    @Override
                    public void onFailure(final ApiException ex) {
                        super.onFailure(ex);
                        ptrLayout.refreshComplete();
                    }

                    @Override
                    public void onNextValue(final DubbingSignRanking dubbingSignRanking) {
                        handleRanking(dubbingSignRanking);
                    }

                    public void handleRanking(final DubbingSignRanking dubbingSignRanking) {
                        ptrLayout.refreshComplete();
                        // The header is rebound on every response, which also logs page_begin each
                        // time.
                        showWork(dubbingSignRanking.getSelf());
                        if (isPullUp) {
                            adapter.clear();
                        }
                        adapter.getItems().addAll(dubbingSignRanking.getRank());
                        recyclerView.getAdapter().notifyDataSetChanged();
                        // The placeholder is added only while the profile header is the sole
                        // header, which keeps it from being added twice; a non-empty list removes
                        // it and shows the end footer instead.
                        if (CollectionUtils.isEmpty(adapter.getItems())
                                && recyclerView.getHeaderCount() == 1) {
                            recyclerView.addHeaderView(defaultPageView);
                            recyclerView.hideLoadingEndView();
                        } else {
                            recyclerView.removeExtraView(defaultPageView);
                            recyclerView.showLoadingEndView();
                        }
                    }
                });
    }

    private void logPageBegin(final String activityId, final boolean finish) {
        LogDataMap data = new LogDataMap();
        data.put("activity_id", activityId);
        // The category records whether the user has their own work in the ranking.
        LogCollector.event(getPageName() + ".page_begin", finish ? "has_works" : "no_works", data);
    }

    private void logToClick(final String activityId, final boolean isShareEnable) {
        LogDataMap data = new LogDataMap();
        data.put("activity_id", activityId);
        LogCollector.event(getPageName() + ".to_click", isShareEnable ? "to_share" : "to_dub", data);
    }

    private void showWork(final Work work) {
        logPageBegin(activityId, work != null);
        // With no self work, the header invites the user to sign and the button opens the album
        // list; the work name and card click stay unchanged.
        if (work == null) {
            thumbCountView.setText(getString(R.string.no_sign_work));
            shareButton.setText(getString(R.string.sign_now));
            shareButton.setOnClickListener((View view) -> onSignNowClick(view));
            return;
        }
        // Position 0 shows the no-rank text and above 100 the over-100 text. From 1 to 100 the
        // number itself shows, e.g. 37; a negative position prints "-".
        if (work.getPosition() == 0) {
            rankView.setText(getString(R.string.no_sign_rank));
        } else if (work.getPosition() > 100) {
            rankView.setText(getString(R.string.over_100));
        } else {
            rankView.setText(getString(R.string.dubbing_sign_rank,
                    work.getPosition() > 0 ? String.valueOf(work.getPosition()) : "-"));
        }

        // With a work, the button shares it and tapping the card opens its detail.
        shareButton.setText(getString(R.string.share_get_thumb));
        shareButton.setOnClickListener((View view) -> onShareWorkClick(work, view));
        workNameView.setVisibility(View.VISIBLE);
        workNameView.setText(getString(R.string.dubbing_work_name, work.getTitle()));
        thumbCountView.setText(getString(R.string.dubbing_sign_like_count, work.getLikeCount()));
        cardView.setOnClickListener((View view) -> onWorkItemClick(work, view));
    }

    @Override
    public void onChildClick(final View v, final RecyclerView.ViewHolder vh, final int position) {
        // Position 1, with only the profile header present, maps to ranking entry 0.
        final Work work = adapter.getItems().get(position - recyclerView.getHeaderCount());
        openWorkDetail(work);
    }

    private void openWorkDetail(final Work work) {
        // Uses the same extras as the sign screen's list, except that no ended flag is sent.
        getActivityProvider().setTargetClass(DubbingWorkDetailActivity.class)
                .putSerializable("key_work", work)
                .putInt("from", 1)
                .putBoolean("IS_OPERATION_MODE", false)
                .putBoolean("IS_OPERATION_UI", true)
                .putString("sourceId", activityId)
                .putString("sourceType", "ACTIVITY")
                .start();
    }
}
