/*
 * Lists works returned by getMyWorks, page by page, with pull-to-refresh and load-more. onRefresh
 * requests the page held in pageIndex: page 1 replaces the rows and later pages append. pageIndex
 * advances only after a success, so the next call fetches the following page. resetPageIndex
 * restarts from page 1. Tapping a row opens HotWorkShowActivity with the work and the WORK_LIST
 * source tag.
 */
package com.alvivel.android.quavanix.activity;

import ui.RecyclerViewStyler;

import app.base2.BaseBindingActivity;
import app.base2.BasePageActivity;
import app.util.DateUtil;
import app.util.LoadingTransformer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.quavanix.QuavaNixResources;
import com.alvivel.android.quavanix.R;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.model.BaseVideoUnit;
import com.alvivel.android.library.view.recyclerview.CachedViewHolder;
import com.alvivel.android.library.view.recyclerview.LoadMoreAdapter;

import app.quavanix.binding.QuavaNixWorkListBinding;
import in.srain.cube.views.ptr.PtrFrameLayout;
import app.base3.BaseNextObserver;

import java.util.List;

import display.DensityUtils;
import api.ApiService;
import decoration.DividerItemDecoration;

public class QuavaNixWorkListActivity extends BaseBindingActivity<QuavaNixWorkListBinding> {
    private LoadMoreAdapter workAdapter;

    private void openWorkShow(WorkUnit item, View view) {
        getStatusBarConfig().setTargetClass(HotWorkShowActivity.class)
                .putString("WITCH_PAGE", "WORK_LIST")
                .putSerializable("WORK_SHOW_UNIT", item)
                .start();
    }

    /**
     * Every view of a recycled row is rebound. For the extra-info view, INVISIBLE keeps its layout
     * space.
     */
    private void bindWorkItem(CachedViewHolder holder, int index, WorkUnit item) {
        ImageView imageView = holder.getView(com.alvivel.android.quavanix.R.id.video_cover);
        com.bumptech.glide.Glide.with(this).load(item.getCover())
                .placeholder(com.alvivel.android.quavanix.R.drawable.center_show_work_placeholder)
                .into(imageView);
        View extraView = holder.getView(R.id.extra_info);
        extraView.setVisibility(item.hasExtraInfo() ? View.VISIBLE : View.INVISIBLE);

        BaseVideoUnit videoUnit = item.getVideo();
        TextView textView = holder.getView(R.id.video_name);
        // A null video clears the name rather than leaving a recycled row's old text.
        textView.setText(videoUnit != null ? videoUnit.getName() : null);

        TextView likeCount = holder.getView(com.alvivel.android.quavanix.R.id.work_like_count);
        likeCount.setText(getString(R.string.praise_count, String.valueOf(item.getLikeCount())));

        TextView timeView = holder.getView(com.alvivel.android.quavanix.R.id.video_time);
        timeView.setText(DateUtil.formatRelativeDay(this, item.getCreateTime(), false));

        // Reset on each bind so the listener refers to this row's item.
        holder.itemView.setOnClickListener(view -> openWorkShow(item, view));
    }

    @Override
    protected QuavaNixWorkListBinding createViewBinding() {
        return QuavaNixWorkListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRefresh() {
        // Captured so the response can be checked against the page still wanted.
        final int requestedPage = pageIndex;
        ApiService.get().getMyWorks(requestedPage, BasePageActivity.defaultPageSize)
                .compose(LoadingTransformer.withLoading(this, false))
                .subscribe(new BaseNextObserver<List<WorkUnit>>(this) {
                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // On failure only the spinner stops. pageIndex is unchanged, so the next
                        // call retries the same page.
                        ptrLayout.refreshComplete();
                    }

                    @Override
                    public void onNextValue(List<WorkUnit> units) {
                        // Drops a stale reply; for example, a page-2 reply is dropped if
                        // resetPageIndex has since set pageIndex back to 1.
                        if (requestedPage != pageIndex) {
                            return;
                        }
                        if (pageIndex == 1) {
                            workAdapter.replaceItems(units);
                        } else {
                            workAdapter.appendItems(units);
                        }
                        // Locks load-more when there are fewer items than full pages would give.
                        // With a page size of 20, 35 items after page 2 gives 35 < 40, so it
                        // locks.
                        loadMoreLocked = workAdapter.getItemCount() < defaultPageSize * pageIndex;
                        ptrLayout.refreshComplete();
                        // Incremented last, so the next onRefresh fetches the following page.
                        pageIndex++;
                    }
                });
    }

    @Override
    public void resetPageIndex(PtrFrameLayout ptrLayout) {
        pageIndex = 1;
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyWhiteStatusBar();
        setTitleRes(R.string.my_dance_work);
        initPtrLayout(R.id.work_list_ptr_layout);

        ptrLayout.setBackgroundColor(getResources().getColor(QuavaNixResources.getWorkListBackgroundColor()));

        DividerItemDecoration decoration = new DividerItemDecoration(this, 1, DensityUtils.dpToPx(0.5F), getResources().getColor(QuavaNixResources.getDanceWorkDividerColor()));
        binding.recyclerView.addItemDecoration(decoration);
        // The binder casts each item to WorkUnit.
        workAdapter = new LoadMoreAdapter(com.alvivel.android.quavanix.R.layout.dance_work_item, (holder, index, item) -> bindWorkItem(holder, index, (WorkUnit) item));
        binding.recyclerView.setAdapter(workAdapter);
        RecyclerViewStyler.INSTANCE.applyInsetPadding(binding.recyclerView);
        binding.recyclerView.setClipToPadding(false);
        // Starts the first refresh, which loads the first page.
        postStopRefresh();
    }

}
