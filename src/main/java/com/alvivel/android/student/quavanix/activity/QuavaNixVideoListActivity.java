/*
 * Shows a grid of dance video templates fetched from QuavaNixBackendService and opens the
 * recording screen for the one tapped. Pull-to-refresh calls onPtrRefreshBegin, which calls
 * loadVideos. A successful result goes to showVideos; a failure goes to showError, which adds an
 * error view to mFrameLayout until a later success removes it. Data changes go through
 * adapter.getData(), while change notifications go to the WrapperAdapter from
 * mRecyclerView.getAdapter(), which also holds the header and end footer. onCreate must set the
 * layout and bind the ptr layout before initViews uses these views.
 */
package com.alvivel.android.student.quavanix.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.jump.ActivityJumper;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.library.util.ConfirmDialogUtil;
import com.alvivel.android.library.util.RxUtil;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.GridSpacingDecoration;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.library.view.recyclerview.WrapperAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.backendservice.QuavaNixBackendService;
import com.alvivel.android.student.quavanix.model.QuavaNixVideoUnit;
import com.alvivel.android.student.common.ButtonThemeResources;
import com.alvivel.android.student.common.adapter.QuavaNixVideoAdapter;
import com.alvivel.android.student.common.tracker.QuavaNixTracker;
import com.alvivel.android.student.model.VideoAlbum;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳舞视频列表
 */
@Route(path = "/quavanix/templatelist")
public class QuavaNixVideoListActivity extends BaseCompatActivity implements OnItemClickListener {

    /**
     * Assigned by QuavaNixVideoListActivity_ViewBinding from rv_center_video_list; initViews
     * relies on it already being set.
     */
    Alo7RecyclerView mRecyclerView;
    /**
     * Container that the error view is added to and removed from, on top of the list area.
     */
    FrameLayout mFrameLayout;

    private List<QuavaNixVideoUnit> videoUnits = new ArrayList<>();
    private QuavaNixVideoAdapter adapter;
    /**
     * Private and never changed in this class, so every request, whether refresh or retry, asks
     * for page 1.
     */
    private int pageNumber = 1;
    /**
     * Inflated by the first showError and reused on every later failure.
     */
    private View errorView;
    /**
     * Stays GONE until a successful load, and is hidden again on failure.
     */
    private View headerView;

    private Observable<VideoAlbum<QuavaNixVideoUnit>> requestVideoList() {
        // The last argument is fixed at 50, separate from the defaultCount that showVideos
        // compares the result size against.
        return QuavaNixBackendService.getInstance().getVideoList("dancing_music", true, pageNumber, 50);
    }

    private void initViews() {
        mFrameLayout.setBackgroundResource(ButtonThemeResources.getPageBackground());
        setStatusBarWhite();
        setAlo7Title(R.string.center_show_list_title);

        // The span count comes from a resource integer, so cards per row can vary by device
        // configuration. The same count feeds the spacing decoration below.
        int itemCount = getResources().getInteger(R.integer.card_number_one_row);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, itemCount));
        mRecyclerView.setHasFixedSize(true);
        // Inflated with the recycler view as parent but not attached, then handed over as the
        // end-of-list footer with its text recoloured white.
        View loadingView = LayoutInflater.from(this).inflate(R.layout.no_more_footer, mRecyclerView, false);
        TextView loadingText = loadingView.findViewById(R.id.textview_no_more_content);
        loadingText.setTextColor(getResources().getColor(R.color.white));
        mRecyclerView.setLoadingEndView(loadingView);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(itemCount,
                getResources().getDimensionPixelSize(R.dimen.common_item_gap), true, LinearLayout.VERTICAL));

        adapter = new QuavaNixVideoAdapter(videoUnits, 1);
        // The plain adapter is wrapped so the recycler view can place header and footer rows
        // around the data rows.
        WrapperAdapter wrapAdapter = new WrapperAdapter<>(adapter);
        mRecyclerView.setAdapter(wrapAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(this);

        headerView = LayoutInflater.from(this).inflate(R.layout.center_show_list_header, mRecyclerView, false);
        headerView.setVisibility(View.GONE);
        mRecyclerView.addHeaderView(headerView);
        // Runs last, after the adapter and header exist, because showVideos and showError both use
        // them.
        refreshPtrDelayed();
    }

    @Override
    protected PtrFrameLayout.Mode getPtrMode() {
        return PtrFrameLayout.Mode.REFRESH;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_show_video_list);
        clearDecorBackground();
        bindPtrLayout(R.id.ptr_center_video_list);
        initViews();
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, final int position) {
        // Adapter positions count header rows, so the header count is subtracted to index the data
        // list. With one header, position 1 maps to data item 0.
        final int adjustPosition = position - mRecyclerView.getHeaderCount();
        // When confirmation is required, the jump and the tracking call run only after the user
        // accepts the dialog; otherwise they run at once with the same steps.
        if (ConfirmDialogUtil.isConfirmRequired()) {
            ConfirmDialogUtil.showConfirmDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    QuavaNixVideoUnit videoUnit = (QuavaNixVideoUnit) adapter.getData().get(adjustPosition);
                    ActivityJumper activityJumper = getActivityJumper();
                    activityJumper.setTarget(QuavaNixRecordingActivity.class);
                    // The selected unit is sent as a Parcelable under key_video_unit, so the
                    // receiving screen has to read that same key.
                    activityJumper.putExtra("key_video_unit", (Parcelable) videoUnit);
                    activityJumper.jump();
                    QuavaNixTracker.trackVideoSelected(getPageName());
                }
            });
        } else {
            QuavaNixVideoUnit videoUnit = (QuavaNixVideoUnit) adapter.getData().get(adjustPosition);
            ActivityJumper activityJumper = getActivityJumper();
            activityJumper.setTarget(QuavaNixRecordingActivity.class);
            activityJumper.putExtra("key_video_unit", (Parcelable) videoUnit);
            activityJumper.jump();
            QuavaNixTracker.trackVideoSelected(getPageName());
        }
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        loadVideos(true);
    }

    private void loadVideos(final boolean isPtrRefresh) {
        requestVideoList()
                .compose(RxUtil.applySchedulers(this, !isPtrRefresh))
                .subscribe(new BaseObserver<VideoAlbum<QuavaNixVideoUnit>>(this) {
                    @Override
                    public void onResult(VideoAlbum<QuavaNixVideoUnit> videoAlbum) {
                        List<QuavaNixVideoUnit> videoUnitList = videoAlbum.getResources();
                        // The refresh spinner stops before the null check, so it also ends when
                        // the album has no resource list. In that case the grid is left as it was.
                        ptrLayout.refreshComplete();
                        if (videoUnitList != null) {
                            showVideos(videoUnitList, isPtrRefresh);
                        }
                    }

                    @Override
                    public void onFailure(ApiError errorBundle) {
                        // The base observer handles the error first; then the page switches to the
                        // error view.
                        super.onFailure(errorBundle);
                        showError(isPtrRefresh);
                    }
                });
    }

    private void removeErrorView() {
        // Removes the view only when it has been added, so calling this with no error on screen
        // does nothing.
        if (errorView != null && errorView.isAttachedToWindow()) {
            mFrameLayout.removeView(errorView);
        }
    }

    private void showError(boolean isPtrRefresh) {
        ptrLayout.refreshComplete();
        headerView.setVisibility(View.GONE);
        if (errorView == null) {
            errorView = getLayoutInflater().inflate(R.layout.error_view_china_story, mFrameLayout, false);
            View refreshBtn = errorView.findViewById(R.id.btn_story_refresh);
            // The retry passes false, so its result is appended without clearing. After a failed
            // pull-to-refresh the list was already emptied below, so the grid ends up holding just
            // the new items.
            refreshBtn.setOnClickListener(v -> loadVideos(false));
        }
        // Only a failed refresh empties the grid; a failed retry keeps whatever is already shown.
        if (isPtrRefresh) {
            adapter.clearData();
            // The wrapper adapter is notified because it maps header, data and footer positions.
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        // Keeps a repeated failure from adding the same error view a second time.
        if (!errorView.isAttachedToWindow()) {
            mFrameLayout.addView(errorView);
        }
    }

    private void showVideos(List<QuavaNixVideoUnit> videos, boolean isPtrRefresh) {
        // A refresh replaces the grid; a retry appends to it.
        if (isPtrRefresh) {
            adapter.getData().clear();
        }
        headerView.setVisibility(View.VISIBLE);
        removeErrorView();
        adapter.getData().addAll(videos);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        //不足一页时展示到底视图
        if (videos.size() < defaultCount) {
            loadMoreEnabled = true;
            mRecyclerView.showLoadingEnd();
        } else {
            loadMoreEnabled = false;
            mRecyclerView.hideLoadingEnd();
        }
    }
}
