/*
 * Lists the user's dance works from QuavaNixBackendService page by page and opens
 * HotWorkShowActivity for a tapped work. The inherited titleMode field serves as the next page
 * number. Pull-to-refresh resets it to 1 and calls loadMore, and each successful response advances
 * it by one. Page 1 replaces the adapter's data, and later pages append to it.
 */
package com.alvivel.android.student.quavanix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.jump.ActivityJumper;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.library.util.RxUtil;
import com.alvivel.android.library.util.TimeUtil;
import com.alvivel.android.library.view.recyclerview.QuickAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.backendservice.QuavaNixBackendService;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.student.common.ButtonThemeResources;
import com.alvivel.android.student.image.ImageLoader;
import com.alvivel.android.student.model.BaseVideoUnit;
import com.alvivel.android.student.view.decoration.ColorDividerDecoration;
import com.alvivel.android.utils.display.DensityUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class QuavaNixWorkListActivity extends BaseCompatActivity {

    /**
     * Assigned by QuavaNixWorkListActivity_ViewBinding; onCreate uses it after setContentView.
     */
    RecyclerView recyclerView;
    private QuickAdapter<WorkUnit> workAdapter;

    @Override
    public void loadMore() {
        // The page is captured so that a response arriving after a refresh has reset titleMode can
        // be recognised as stale.
        final int requestedPage = titleMode;
        QuavaNixBackendService.getInstance().getMyWorks(requestedPage, defaultCount)
                .compose(RxUtil.applySchedulers(this, false))
                .subscribe(new BaseObserver<List<WorkUnit>>(this) {
                    @Override
                    public void onResult(List<WorkUnit> danceWorks) {
                        // Example: if a page 3 request is still in flight when pull-to-refresh
                        // sets titleMode to 1, its response is ignored here and cannot append to
                        // the fresh list.
                        if (requestedPage != titleMode) {
                            return;
                        }
                        if (titleMode == 1) {
                            workAdapter.setData(danceWorks);
                        } else {
                            workAdapter.addData(danceWorks);
                        }
                        // Load more stays on only while fewer items than full pages have arrived.
                        // With defaultCount 10 on page 2, 20 items turn it off and 15 keep it on.
                        loadMoreEnabled = workAdapter.getItemCount() >= titleMode * defaultCount ? false : true;
                        ptrLayout.refreshComplete();
                        // Advanced only on success. A failure leaves it unchanged, so the next
                        // call asks for the same page again.
                        titleMode = titleMode + 1;
                    }

                    @Override
                    public void onFailure(ApiError errorBundle) {
                        super.onFailure(errorBundle);
                        ptrLayout.refreshComplete();

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_show_work_list);
        setStatusBarWhite();
        setAlo7Title(R.string.my_dance_work);
        bindPtrLayout(R.id.work_list_ptr_layout);
        ptrLayout.setBackgroundColor(getResources().getColor(ButtonThemeResources.getPtrBackgroundColor()));
        // Draws a 0.5dp divider between rows in the theme's divider colour.
        ColorDividerDecoration itemDecoration = new ColorDividerDecoration(this,
                LinearLayout.VERTICAL, DensityUtil.dpToPx(0.5f),
                getResources().getColor(ButtonThemeResources.getDividerColor()));
        recyclerView.addItemDecoration(itemDecoration);
        workAdapter = new QuickAdapter<>(
                R.layout.dance_work_item,
                (holder, position, curItem) -> {
                    ImageLoader.load(curItem.getCover(), (ImageView) holder.getView(R.id.video_cover), R.drawable.center_show_work_placeholder);
                    // INVISIBLE rather than GONE keeps the row's layout the same whether or not
                    // the work is forbidden.
                    holder.getView(R.id.extra_info).setVisibility(curItem.isForbidden() ? View.VISIBLE : View.INVISIBLE);
                    BaseVideoUnit baseVideoUnit = curItem.getVideo();
                    if (baseVideoUnit != null) {
                        ((TextView) holder.getView(R.id.video_name)).setText(baseVideoUnit.getName());
                    }
                    ((TextView) holder.getView(R.id.work_like_count)).setText(getString(R.string.praise_count, String.valueOf(curItem.getPraiseCount())));
                    ((TextView) holder.getView(R.id.video_time)).setText(TimeUtil.formatTime(this, curItem.getCreateTime(), false));
                    // The listener captures curItem, so each bind points the row's click at the
                    // work currently shown in it.
                    holder.itemView.setOnClickListener((view) -> {
                        ActivityJumper activityJumper = getActivityJumper();
                        activityJumper.setTarget(HotWorkShowActivity.class);
                        // The target screen receives the work under WORK_SHOW_UNIT, together with
                        // a WITCH_PAGE value of WORK_LIST; both keys must match what it reads.
                        activityJumper.putExtra("WITCH_PAGE", "WORK_LIST");
                        activityJumper.putExtra("WORK_SHOW_UNIT", curItem);
                        activityJumper.jump();
                    });
                });
        recyclerView.setAdapter(workAdapter);
        refreshPtrDelayed();
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        // Resetting to 1 before loadMore makes the response replace the list instead of appending
        // to it.
        titleMode = 1;
        loadMore();
    }
}
