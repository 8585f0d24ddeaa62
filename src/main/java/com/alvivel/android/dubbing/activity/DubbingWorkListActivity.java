/*
 * Shows the signed-in user's dubbing works as a paged list with pull-to-refresh and load-more,
 * optionally filtered by the sourceType and sourceId passed in the launch intent. Each request
 * goes through loadWorkList, which replaces the adapter contents for page 0 and appends for later
 * pages, then advances pageIndex. Tapping a row opens the detail screen with request code 6, and
 * the publish button publishes the work and then opens the share screen with request code 8.
 * Results from those screens, sticky WorkHolder events and context-menu deletes all change rows in
 * the same adapter.
 */
package com.alvivel.android.dubbing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.recyclerview.CachedViewHolder;
import com.alvivel.android.library.view.recyclerview.ListDividerDecoration;
import com.alvivel.android.library.view.recyclerview.LoadMoreAdapter;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import app.api2.WorkRepository;
import dubbing.binding.MyDubbingWorkBinding;
import app.util3.CollectionUtils;
import date.DateParser;
import app.model.WorkHolder;
import app.base3.BaseCompletableObserver;
import app.base3.BaseNextObserver;
import ui.RecyclerViewStyler;
import app.util.GenderFormatter;
import app.util.LoadingTransformer;
import app.ui.ViewUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.lang3.StringUtils;

@Route(path = "/dubbing/mine")
public class DubbingWorkListActivity
    extends com.alvivel.android.dubbing.BaseDubbingActivity<MyDubbingWorkBinding>
{
    /**
     * Menu item id used for the single context-menu entry; onContextItemSelected does not check it
     * and treats any selection as a delete.
     */
    private static final int DELETE = 1;
    protected LoadMoreAdapter adapter;
    /**
     * Id of the work whose publish button was tapped; fetchWorkThenShare reads it.
     */
    protected String workId;
    /**
     * Set after a successful delete so that onBackPressed reports RESULT_OK to the caller.
     */
    protected boolean hasChanged;
    /**
     * Adapter row of the last publish tap, used to put the returned work back in place when the
     * share screen finishes.
     */
    protected int clickedPosition;
    protected String sourceId;
    protected String sourceType;

    protected Class getDetailActivityClass()
    {
        return DubbingWorkDetailActivity.class;
    }

    protected Class getShareActivityClass()
    {
        return DubbingWorkShareActivity.class;
    }

    @Override
    protected boolean canLoadMore()
    {
        return !loadMoreLocked;
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode()
    {
        // 支持下拉刷新和加载更多
        return PtrFrameLayout.Mode.BOTH;
    }

    @Override
    public void onRefresh()
    {
        // pageIndex is not reset here, so this asks for the page after the last one loaded, which
        // is how load-more fetches further pages.
        loadWorkList();
    }

    @Override
    public void resetPageIndex(PtrFrameLayout ptrFrameLayout)
    {
        // Starting again from page 0 makes handleResponse replace the list instead of appending to
        // it.
        pageIndex = 0;
        loadWorkList();
    }

    @Override
    protected MyDubbingWorkBinding createViewBinding()
    {
        return MyDubbingWorkBinding.inflate(getLayoutInflater());
    }

    protected Observable createWorkListRequest()
    {
        // Passes the two intent extras as given, so they may be null when the screen was opened
        // without a source filter.
        return WorkRepository.getInstance()
            .getUserWorksBySource(
                GenderFormatter.getPassportId(), pageIndex, defaultPageSize, sourceType, sourceId);
    }

    public void loadWorkList()
    {
        createWorkListRequest()
            .compose(LoadingTransformer.bindActivityObservable(this, false))
            .subscribe(
                new BaseNextObserver<BaseJsonResponse>(this)
                {
                    @Override
                    public void onFailure(ApiException error)
                    {
                        super.onFailure(error);
                        ptrLayout.refreshComplete();
                    }

                    @Override
                    public void onNextValue(BaseJsonResponse jsonResponse)
                    {
                        // Unsuccessful responses or responses without data change nothing: the
                        // list stays as it is and pageIndex is not advanced.
                        if (jsonResponse.isSuccess() && jsonResponse.getData() != null)
                        {
                            List listWorks = (List) jsonResponse.getData();
                            // The empty notice only appears for an empty first page; an empty
                            // later page falls through to appendItems and then locks load-more.
                            if (CollectionUtils.isEmpty(listWorks) && pageIndex == 0)
                            {
                                ViewUtils.setVisible(binding.emptyView);
                                binding.emptyView.setIconAndText(
                                    R.drawable.pic_empty_dub,
                                    DubbingWorkListActivity.this.getString(
                                        R.string.empty_dub_notice));
                            }
                            else
                            {
                                ViewUtils.setGone(binding.emptyView);
                                if (pageIndex == 0) // 如果是第一页面，那么就直接把新获得的数据填充到列表中
                                {
                                    adapter.replaceItems(listWorks);
                                } // 否则不刷新原有数据，把新获得的数据填充到列表中即可
                                else
                                {
                                    adapter.appendItems(listWorks);
                                }
                                // Load-more stays open only while every page so far came back
                                // full. With a page size of 10, a first page of 10 rows gives 10 <
                                // 10, which is false, so load-more stays open; a second page of 4
                                // rows gives 14 < 20, which locks it and shows the end footer.
                                loadMoreLocked =
                                    adapter.getItemCount() < (pageIndex + 1) * defaultPageSize;
                                adapter.setLoadingAtEnd(loadMoreLocked);
                            }
                            // 请求下一页数据的index增加
                            pageIndex++;
                        }
                        ptrLayout.refreshComplete(); // 请求结束，恢复下拉刷新头部
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
        {
            return;
        }

        // Request code 6 comes from onCellClick.
        if (requestCode == 6) // 从详情返回，刷新列表
        {
            pageIndex = 0;
            loadWorkList();
        }

        // Request code 8 comes from fetchWorkThenShare, and the share screen always returns the
        // work under key_work.
        if (requestCode == 8) // 从分享列表返回，更新列表中对应配音
        {
            Work work = (Work) data.getSerializableExtra("key_work");
            if (adapter == null)
            {
                return;
            }

            // clickedPosition was stored by onPublishClick before the share screen opened; a
            // delete in between would shift rows.
            adapter.setItem(clickedPosition, work);
        }
    }

    @Override
    public void onBackPressed()
    {
        if (hasChanged)
        {
            // Finishing with RESULT_OK tells the caller that works were deleted here.
            setResult(RESULT_OK, new Intent());
            finish();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        pageIndex = 0;
        applyWhiteStatusBar();
        sourceId = getIntent().getStringExtra("sourceId");
        sourceType = getIntent().getStringExtra("sourceType");
        // A non-empty sourceId means the list is filtered to one source, and a different title is
        // shown for it.
        if (!TextUtils.isEmpty(sourceId))
        {
            setTitleText(getString(R.string.dubbing_mine_work));
        }
        else
        {
            setTitleText(getString(R.string.dubbing_work));
        }
        initPtrLayout(R.id.work_list_ptr_layout);
        binding.videoGridList.setLayoutManager(new LinearLayoutManager(this));
        // Needed so that the per-row OnCreateContextMenuListener set in bindWorkCell can show the
        // delete menu.
        registerForContextMenu(binding.videoGridList);

        // Rows use dubbing_work_item and the end footer uses no_more_footer; setLoadingAtEnd in
        // handleResponse chooses between them.
        adapter =
            new LoadMoreAdapter(
                R.layout.dubbing_work_item,
                R.layout.no_more_footer,
                (viewHolder, position, work) -> bindWorkCell(viewHolder, position, (Work) work));

        binding.videoGridList.setAdapter(adapter);
        binding.videoGridList.addItemDecoration(
            new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, false));
        RecyclerViewStyler.INSTANCE.applyInsetPadding(binding.videoGridList);
        binding.videoGridList.setClipToPadding(false);

        postStopRefresh();
    }

    private void onCreateCellContextMenu(
        CachedViewHolder viewHolder,
        ContextMenu menu,
        View view,
        ContextMenu.ContextMenuInfo contextMenuInfo)
    {
        // The adapter position is stored as the item's order, because onContextItemSelected gets
        // the row back only through item.getOrder().
        menu.add(0, DELETE, viewHolder.getAdapterPosition(), getString(R.string.delete));
    }

    private void onCellClick(Work work, View view)
    {
        if (work == null)
        {
            return;
        }

        LogDataMap map = new LogDataMap();
        map.put("content_id", work.getId());
        map.put("title", work.getTitle());
        // The click is logged before navigating, under the event name getPageName() plus ".cell".
        LogCollector.event("click", getPageName() + ".cell", map);

        // Request code 6 makes onActivityResult reload from page 0 when the detail screen returns
        // RESULT_OK.
        router().setTargetClass(getDetailActivityClass())
            .putSerializable("key_work", work)
            .putInt("from", 1)
            .withRequestCode(6)
            .start();
    }

    private void bindWorkCell(
        CachedViewHolder viewHolder, final int position, final Work work)
    {
        com.bumptech.glide.Glide.with(DubbingWorkListActivity.this)
            .load(work.getCoverUrl())
            .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners((int) getResources().getDimension(R.dimen.common_corner_radius)))
            .into((ImageView) viewHolder.getView(R.id.video_cover));

        ((TextView) viewHolder.getView(R.id.video_name)).setText(work.getTitle());

        // The raw creation time is parsed and formatted again for display.
        String createTime = DateParser.format(DateParser.parse(work.getCreatedAt()));
        ((TextView) viewHolder.getView(R.id.video_time)).setText(createTime);

        View publishBtn = viewHolder.getView(R.id.publish_video);
        // position is captured at bind time and later becomes clickedPosition.
        publishBtn.setOnClickListener(v -> onPublishClick(work, position, v));

        TextView likeCount = (TextView) viewHolder.getView(R.id.dubbing_work_like_count);
        // A blacklisted work shows the banned text in red in place of the like count. This branch
        // shows the like count view and hides the publish button.
        if (work.isInBlacklist())
        {
            likeCount.setVisibility(View.VISIBLE);
            publishBtn.setVisibility(View.INVISIBLE);
            likeCount.setText(getString(R.string.video_baned));
            likeCount.setTextColor(ContextCompat.getColor(this, R.color.light_red));
        }
        else
        {
            // An unreleased work shows the publish button. The like count is made INVISIBLE rather
            // than GONE, so the row keeps its layout.
            if ("unreleased".equals(work.getStatus()))
            {
                publishBtn.setVisibility(View.VISIBLE);
                likeCount.setVisibility(View.INVISIBLE);
            }
            else
            {
                likeCount.setVisibility(View.VISIBLE);
                publishBtn.setVisibility(View.INVISIBLE);
                likeCount.setTextColor(ContextCompat.getColor(this, R.color.black_alpha_35));
                likeCount.setText(getString(R.string.praise_count, work.getLikeCountText()));
            }
        }

        // The listener is attached per row so the menu can read this holder's adapter position.
        viewHolder.itemView.setOnCreateContextMenuListener(
            (menu, view, menuInfo) -> onCreateCellContextMenu(viewHolder, menu, view, menuInfo));

        viewHolder.itemView.setOnClickListener(v -> onCellClick(work, v));
    }

    private void onPublishClick(Work work, int position, View view)
    {
        if (work == null || !StringUtils.isNotEmpty(work.getId()))
        {
            return;
        }

        // Both values must be set before fetchWorkThenShare, which reads workId, and before the
        // share result returns, when clickedPosition is used.
        workId = work.getId();
        clickedPosition = position;
        fetchWorkThenShare();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // The order was set to the row's adapter position in onCreateCellContextMenu.
        int position = item.getOrder();
        String workId = ((Work) adapter.getItem(position)).getId();

        LogDataMap map = new LogDataMap();
        map.put("work_id", workId);
        LogCollector.event("click", getPageName() + ".delete", map);

        WorkRepository.getInstance()
            .deleteWork(workId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer.bindActivityCompletable(this, true))
            .subscribe(
                new BaseCompletableObserver()
                {
                    // The row is removed only after the server confirms the delete. position was
                    // captured when the menu item was chosen, not when the call finishes.
                    @Override
                    public void onSucceeded()
                    {
                        hasChanged = true;
                        adapter.removeItem(position);
                    }
                });
        return super.onContextItemSelected(item);
    }

    @Override
    public void onStart()
    {
        // Registering here also delivers any sticky WorkHolder posted while this screen was
        // stopped.
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWorkUpdated(WorkHolder workHolder)
    {
        // The sticky event is removed first so that it is handled only once, even if the work is
        // not in this list.
        EventBus.getDefault().removeStickyEvent(workHolder);

        if (workHolder.getWork() == null)
        {
            return;
        }

        Work updatedWork = workHolder.getWork();
        int pos = -1;
        // Linear search for the row with the same id; a work not on any loaded page is ignored.
        for (int i = 0; i < adapter.getItemCount(); i++)
        {
            Work workInList = (Work) adapter.getItem(i);

            if (StringUtils.equals(updatedWork.getId(), workInList.getId()))
            {
                pos = i;
                break;
            }
        }

        if (pos == -1)
        {
            return;
        }

        adapter.setItem(pos, updatedWork);
    }

    protected void fetchWorkThenShare()
    {
        // The work is published on the server first, and the share screen receives the work
        // returned by that call, not the row's copy.
        WorkRepository.getInstance()
            .publishWork(workId)
            .compose(LoadingTransformer.bindActivityObservableFull(this, true, false))
            .subscribe(
                new BaseNextObserver<Work>(this)
                {
                    @Override
                    public void onNextValue(Work work)
                    {
                        router().setTargetClass(getShareActivityClass())
                            .withRequestCode(8)
                            .putSerializable("key_work", work)
                            .start();
                    }
                });
    }
}
