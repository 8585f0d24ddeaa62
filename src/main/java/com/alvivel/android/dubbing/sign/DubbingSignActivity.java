/*
 * Shows a dubbing check-in campaign as a header above a grid of submitted works. The header holds
 * the user's avatar, day progress, a sign button, and ranking and description links. Loading runs
 * in a fixed order: loadSignInfo fetches the campaign, then bindPunchActivity stores it in
 * punchActivity, fills the header and calls loadWorks. loadWorks pages works into the adapter
 * using the inherited pageIndex, defaultPageSize and loadMoreLocked. resetPageIndex and
 * DubbingChangeEvent posts rerun the whole chain with a reset. Taps on works open detail or call
 * the like API, and each user action logs a LogCollector event tagged with the campaign id.
 */
package com.alvivel.android.dubbing.sign;

import app.base2.BaseBindingActivity;
import app.base3.BaseNextObserver;
import app.util.DateUtil;
import app.util.GenderFormatter;
import app.util.LoadingTransformer;
import app.util.ToastUtils;

import api.DubbingApi;
import adapters.WorkListAdapter;
import adapters.WorkListAdapter.OnLikeClickListener;
import ui.avatar.AvatarImageLoader;
import com.alvivel.android.dubbing.databinding.ActivityDubbingSignBinding;
import event.DubbingChangeEvent;
import event.WorkLikeEvent;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.activity.AlbumVideoListActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkDetailActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkListActivity;
import com.alvivel.android.dubbing.model.PunchActivity;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.view.DubbingSignProgressBar;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.AudioGridItem;
import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.GridSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through ARouter at this path; callers supply the campaign id as the "entityId" extra.
 */
@Route(path = "/punchactivity/dubbing")
public class DubbingSignActivity extends BaseBindingActivity<ActivityDubbingSignBinding> implements OnLikeClickListener {

    /**
     * Campaign id sent with every API call, passed on to the screens opened from here and logged
     * with each event.
     */
    String activityId = "";
    private WorkListAdapter adapter;
    private TextView signDayView;
    private DubbingSignProgressBar progressBar;
    private View headerView;
    private TextView activityDescriptionView;
    private ImageView rankingView;
    private Button signButton;
    /**
     * Latest campaign state; it stays null until the first sign-info response, and
     * onDubbingChangeEvent and onChildClick read it.
     */
    private PunchActivity punchActivity;

    Alo7RecyclerView recyclerView;
    Alo7Toolbar toolbar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = binding.recyclerView;
        toolbar = binding.dummyTitleLayout;
        // Registered here and unregistered in onDestroy, so DubbingChangeEvent posts reach
        // onDubbingChangeEvent only while the activity exists.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        restoreStatusBar();
        setAppBarVisibility(View.GONE);
        initPtrLayout(R.id.ptr_layout);
        int column = getResources().getInteger(R.integer.card_number_one_row);
        // Reads the extra again directly, overriding what the injection above set, so activityId
        // is the launching intent's "entityId" string.
        activityId = getIntent().getStringExtra("entityId");
        recyclerView.setLayoutManager(new GridLayoutManager(this, column));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLoadingEndView(R.layout.no_more_footer);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(column,
                getResources().getDimensionPixelSize(R.dimen.common_item_gap), true,
                1));
        // The work adapter is wrapped in HeaderFooterAdapter, so click positions include the
        // header rows; onLikeClick and onChildClick subtract getHeaderCount() to index the work
        // list.
        recyclerView.setAdapter(createAdapter());
        recyclerView.addHeaderView(createHeaderView());
        // Must follow createHeaderView, which assigns headerView; the toolbar is linked to the
        // header's image view.
        toolbar.setupWithHeader(headerView.findViewById(R.id.iv_header));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });
        toolbar.setTitle(getString(R.string.dubbing_sign));
        // The first load shows the loading indicator for the works request and appends rather than
        // clears, since the list is still empty.
        loadSignInfo(true, false);
        logPageBegin(activityId);
    }

    private RecyclerView.Adapter createAdapter() {
        adapter = new WorkListAdapter(new ArrayList<Work>());
        adapter.setOnLikeClickListener(this);
        return new HeaderFooterAdapter(adapter);
    }

    /**
     * Keeps references to the header views that bindPunchActivity fills later, and sets the name
     * and avatar from GenderFormatter, which don't depend on the campaign response.
     */
    private View createHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_dubbing_sign, recyclerView, false);
        progressBar = headerView.findViewById(R.id.dubbing_sign_progress_bar);
        signDayView = headerView.findViewById(R.id.tv_sign_day);
        TextView nameView = headerView.findViewById(R.id.tv_name);
        AvatarView avatarView = headerView.findViewById(R.id.avatar_view);
        nameView.setText(getString(R.string.dubbing_name, GenderFormatter.getDisplayName()));
        AvatarImageLoader.builder().setAvatarUrl(GenderFormatter.getAvatarUrl())
                .setPlaceholderRes(GenderFormatter.getGenderPortraitRes(GenderFormatter.getGender()))
                .setErrorRes(GenderFormatter.getGenderPortraitRes(GenderFormatter.getGender())).apply(avatarView);
        signButton = headerView.findViewById(R.id.btn_sign);
        activityDescriptionView = headerView.findViewById(R.id.tv_activity_description);
        rankingView = headerView.findViewById(R.id.iv_ranking);
        headerView.findViewById(R.id.iv_my_work).setOnClickListener(this::onMyWorksClick);
        return headerView;
    }

    /**
     * Fetches the campaign without a loading indicator and, on success, binds the header and then
     * loads works. Both flags are only forwarded to loadWorks, so the works list is fetched only
     * after sign info succeeds.
     */
    private void loadSignInfo(final boolean isLoadingShowing, final boolean isPullUp) {
        DubbingApi.getInstance().getSignInfo(activityId).compose(LoadingTransformer.withLoading(this, false))
                .subscribe(new BaseNextObserver<PunchActivity>(this) {
                    @Override
                    public void onNextValue(final PunchActivity punchActivity) {
                        bindPunchActivity(punchActivity);
                    }

                    public void bindPunchActivity(final PunchActivity punchActivity) {
                        // Saved on the activity so later events and list clicks can read the
                        // latest state.
                        DubbingSignActivity.this.punchActivity = punchActivity;
                        progressBar.setMax(punchActivity.getNeedPunchDays());
                        rankingView.setOnClickListener((View view) -> onRankingClick(punchActivity, view));
                        progressBar.setSignProgress(punchActivity.getUserPunchDays(), punchActivity.isEnded(),
                                punchActivity.isPunched());
                        progressBar.setEndDay(punchActivity.getNeedPunchDays());
                        signDayView.setText(formatSignDay(punchActivity.getUserPunchDays()));
                        updateSignButton(punchActivity);
                        String startDate = DateUtil.formatDateString(punchActivity.getStartTime(),
                                DubbingSignActivity.this.getString(R.string.yyyy_MM_dd_format));
                        String endDate = DateUtil.formatDateString(punchActivity.getEndTime(),
                                getString(R.string.yyyy_MM_dd_format));
                        activityDescriptionView.setOnClickListener((View v) -> onDescriptionClick(startDate, endDate, v));
                        // The completion flag is true only when the user's days equal the required
                        // days, e.g. 7 of 7; with 6 of 7, the category depends on isPunched.
                        logDubEvent(".to_dub_impression", activityId, punchActivity.isPunched(),
                                punchActivity.getUserPunchDays() == punchActivity.getNeedPunchDays(), punchActivity.isEnded());
                        // Runs last, so a reset reloads the list only after the header shows fresh
                        // data.
                        loadWorks(isLoadingShowing, isPullUp);
                    }

                    private void onRankingClick(final PunchActivity punchActivity, final View view) {
                        openRanking(punchActivity.getAlbumId(), punchActivity.isEnded());
                    }

                    private void onDescriptionClick(final String startDate, final String endDate, final View v) {
                        // The introduction screen shows this text as is: the formatted start and
                        // end dates joined by a double dash.
                        getActivityProvider().putString("dubbing_sign_date", startDate + "——" + endDate)
                                .setTargetClass(SignIntroduceActivity.class).start();
                        trackDescriptionClick();
                    }
                });
    }

    /**
     * Builds the signed-days text and enlarges and colours the day number. indexOf finds the first
     * occurrence of the digits: for day 12 the spans cover [start, start + 2). If the template
     * text holds the same digits earlier, that earlier occurrence is the one styled.
     */
    private SpannableStringBuilder formatSignDay(final int day) {
        String signDay = getString(R.string.dubbing_sign_day, day);
        SpannableStringBuilder style = new SpannableStringBuilder(signDay);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.sign_day_text_color));
        int start = signDay.indexOf(String.valueOf(day));
        int end = start + String.valueOf(day).length();
        style.setSpan(greenSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.dp_25));
        style.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    /**
     * Requests one page of works at the inherited pageIndex. With isPullUp true, the page resets
     * to 1 and the response replaces the list; otherwise the response is appended as the next
     * page.
     */
    private void loadWorks(final boolean isLoadingShowing, final boolean isPullUp) {
        if (isPullUp) {
            pageIndex = 1;
        }
        DubbingApi.getInstance().getSignWorks(activityId, pageIndex, defaultPageSize)
                .compose(LoadingTransformer.withLoading(this, isLoadingShowing))
                .subscribe(new BaseNextObserver<List<Work>>(this) {
                    @Override
                    public void onFailure(final ApiException ex) {
                        super.onFailure(ex);
                        // Ends the refresh animation on errors too, since handleWorks is not
                        // reached then.
                        ptrLayout.refreshComplete();
                    }

                    @Override
                    public void onNextValue(final List<Work> works) {
                        handleWorks(works);
                    }

                    public void handleWorks(final List<Work> works) {
                        if (isPullUp) {
                            adapter.clear();
                        }
                        // Advanced only after a successful response, so a failed request asks for
                        // the same page next time.
                        pageIndex++;
                        adapter.getItems().addAll(works);
                        // Notifies the wrapping HeaderFooterAdapter attached to the view, not the
                        // inner WorkListAdapter.
                        recyclerView.getAdapter().notifyDataSetChanged();
                        // A short page means nothing more to fetch. With a page size of 20, a
                        // batch of 12 locks further loading and shows the no-more footer, while
                        // exactly 20 keeps loading open.
                        loadMoreLocked = works.size() < defaultPageSize;
                        if (loadMoreLocked) {
                            recyclerView.showLoadingEndView();
                        } else {
                            recyclerView.hideLoadingEndView();
                        }
                        ptrLayout.refreshComplete();
                    }
                });
    }

    /**
     * Passes the campaign id, the album id as text and the ended flag under the keys
     * DubbingSignRankingActivity reads.
     */
    private void openRanking(final int albumId, final boolean isEnded) {
        getActivityProvider().putString("entityId", activityId)
                .putString("KEY_DUBBING_ALBUM_ID", String.valueOf(albumId))
                .putBoolean("KEY_IS_DUBBING_ACTIVITY_END", isEnded)
                .setTargetClass(DubbingSignRankingActivity.class).start();
        logRankClick();
    }

    private void openWorkList() {
        getActivityProvider().putString("sourceId", activityId)
                .putString("sourceType", "ACTIVITY")
                .putBoolean("IS_OPERATION_MODE", false)
                .putBoolean("IS_OPERATION_UI", true)
                .setTargetClass(DubbingWorkListActivity.class).start();
    }

    private void onMyWorksClick(final View view) {
        openWorkList();
        logMyWorksClick();
    }

    /**
     * Only the sign button calls this, and updateSignButton wires it only for a running campaign,
     * so the ended flag is logged as false.
     */
    private void openAlbumVideoList(final PunchActivity activity, final View view) {
        getActivityProvider().putString("entityId", String.valueOf(activity.getAlbumId()))
                .putString("sourceId", activityId)
                .putString("sourceType", "ACTIVITY")
                .putBoolean("IS_OPERATION_MODE", true)
                .setTargetClass(AlbumVideoListActivity.class).start();
        logDubEvent(".to_dub_click",
                activityId, activity.isPunched(), activity.getUserPunchDays() == activity.getNeedPunchDays(), false);
    }

    private void logPageBegin(final String activityId) {
        LogDataMap data = new LogDataMap();
        data.put("activity_id", activityId);
        LogCollector.event(getPageName() + ".page_begin", null, data);
    }

    private void logMyWorksClick() {
        LogDataMap data = new LogDataMap();
        data.put("activity_id", activityId);
        LogCollector.event(getPageName() + ".my_works_click", null, data);
    }

    /**
     * activity_id comes from the argument, which onChildClick fills with the work's source id
     * rather than the field.
     */
    private void logPopularDubClick(final String activityId) {
        LogDataMap data = new LogDataMap();
        data.put("activity_id", activityId);
        LogCollector.event(getPageName() + ".popular_dub_click", null, data);
    }

    private void logRankClick() {
        LogDataMap data = new LogDataMap();
        data.put("activity_id", activityId);
        LogCollector.event(getPageName() + ".rank_click", null, data);
    }

    /**
     * Picks one category by priority: ended first, then completed, then whether the user signed
     * today. An ended campaign the user completed logs activity_end. A running one at 3 of 7 days,
     * not signed today, logs today_not.
     */
    private void logDubEvent(final String event, final String activityId, final boolean signToday,
                             final boolean showDialog, final boolean isEnded) {
        String category;
        if (isEnded) {
            category = "activity_end";
        } else if (showDialog) {
            category = "completed";
        } else if (signToday) {
            category = "today_yes";
        } else {
            category = "today_not";
        }
        LogDataMap data = new LogDataMap();
        data.put("activity_id", activityId);
        LogCollector.event(getPageName() + event, category, data);
    }

    private void trackDescriptionClick() {
        LogDataMap data = new LogDataMap();
        data.put("activity_id", activityId);
        LogCollector.event(getPageName() + ".description_click", null, data);
    }

    /**
     * An ended campaign gets a disabled button with the ended label and no listener; otherwise the
     * button opens the album's video list to record a dub.
     */
    private void updateSignButton(final PunchActivity punchActivity) {
        if (punchActivity.isEnded()) {
            signButton.setEnabled(false);
            signButton.setText(getString(R.string.activity_end));
        } else {
            signButton.setOnClickListener((View v) -> openAlbumVideoList(punchActivity, v));
        }
    }

    /**
     * Fetches and appends the next page at the current pageIndex without reloading the campaign
     * header.
     */
    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        super.onRefreshBegin(frame);
        loadWorks(false, false);
    }

    /**
     * Reloads the campaign and then the first page of works, replacing the list, without a loading
     * dialog.
     */
    @Override
    public void resetPageIndex(final PtrFrameLayout frame) {
        super.resetPageIndex(frame);
        loadSignInfo(false, true);
    }

    @Override
    protected ActivityDubbingSignBinding createViewBinding() {
        return ActivityDubbingSignBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onLikeClick(final AudioGridItem item, final int position) {
        // Converts the adapter position to a work index, e.g. position 3 with one header row is
        // work 2.
        final Work work = adapter.getItems().get(position - recyclerView.getHeaderCount());
        // Already-liked works are ignored, so a repeat tap sends no request.
        if (work.isHasLiked()) {
            return;
        }
        DubbingApi.getInstance().likeWork(work.getId()).compose(
                LoadingTransformer.<BaseJsonResponse>withLoading(this, true))
                .subscribe(new BaseNextObserver<BaseJsonResponse>(this) {
                    @Override
                    public void onNextValue(final BaseJsonResponse baseJsonResponse) {
                        handleLikeResult(baseJsonResponse);
                    }

                    public void handleLikeResult(final BaseJsonResponse baseJsonResponse) {
                        // Posts WorkLikeEvent and updates this cell in place without reloading.
                        // The count shown is the work's stored like count plus one; the Work
                        // object itself is not changed here.
                        EventBus.getDefault().post(new WorkLikeEvent(work));
                        item.updateLikeState(true, R.drawable.home_icon_love_1, R.drawable.home_icon_love_2,
                                R.color.center_show_orange);
                        item.setLikeCount(work.getLikeCount() + 1);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it shows toasts and reloads views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDubbingChangeEvent(final DubbingChangeEvent event) {
        // Toasts only when the campaign is loaded, the user had not signed today and the event
        // type is "ACTIVITY". A remainDays of 1 means this dub finishes the campaign (e.g. 7
        // needed, 6 done); otherwise it counts as today's sign-in.
        if (punchActivity != null && !punchActivity.isPunched() && "ACTIVITY".equals(event.getType())) {
            int remainDays = punchActivity.getNeedPunchDays() - punchActivity.getUserPunchDays() ;
            if (remainDays == 1) {
                ToastUtils.show(getResources().getString(R.string.dubbing_sign_complete));
            } else {
                ToastUtils.show(getResources().getString(R.string.dubbing_signed_today));
            }
        }
        // Reloads whether or not a toast was shown, so the header and list reflect the new work.
        loadSignInfo(false, true);
    }

    @Override
    public void onChildClick(final View v, final RecyclerView.ViewHolder vh, final int position) {
        // Reads punchActivity, which bindPunchActivity sets before it triggers the works load that
        // fills this list.
        final Work work = adapter.getItems().get(position - recyclerView.getHeaderCount());
        getActivityProvider().setTargetClass(DubbingWorkDetailActivity.class)
                .putSerializable("key_work", work)
                .putInt("from", 1)
                .putString("sourceId", activityId)
                .putString("sourceType", "ACTIVITY")
                .putBoolean("IS_OPERATION_MODE", false)
                .putBoolean("IS_OPERATION_UI", true)
                .putBoolean("KEY_IS_DUBBING_ACTIVITY_END", punchActivity.isEnded())
                .start();
        logPopularDubClick(work.getSourceId());
    }

}
