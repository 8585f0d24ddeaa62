/*
 * Shows the user's gold change history as a paged list with both pull-to-refresh and load-more.
 * Both go through loadRecords: resetPageIndex restarts at page 1 and calls onRefresh, and
 * onRefresh requests whatever page pageIndex holds. pageIndex, defaultPageSize, loadMoreLocked and
 * ptrLayout come from the base activity. Each successful response advances pageIndex and
 * recomputes loadMoreLocked, which canLoadMore reports back to the base paging logic.
 */
package com.alvivel.android.student.mine.activity;

import app.base2.BaseBindingActivity;

import app.binding2.RefreshListBinding;

import ui.RecyclerViewStyler;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.recyclerview.CachedViewHolder;
import com.alvivel.android.library.view.recyclerview.LoadMoreAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.GoldHelper;
import com.alvivel.android.student.model.GoldRecord;

import app.base3.BaseNextObserver;
import app.ui.ViewUtils;
import app.util.LoadingTransformer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

@Route(path = "/mall/goldlist")
public class GoldRecordActivity
        extends BaseBindingActivity<RefreshListBinding> {

    private LoadMoreAdapter recordAdapter;

    /**
     * Requests page pageIndex with defaultPageSize records. doFinally ends the refresh indicator
     * after success, failure or disposal alike.
     */
    private void loadRecords() {
        GoldHelper.getInstance()
                .getGoldRecords(pageIndex, defaultPageSize)
                .compose(LoadingTransformer.withLoading(this, false))
                .doFinally(this::onLoadFinished)
                .subscribe(new BaseNextObserver(this) {
                    @Override
                    public void onNextValue(Object object) {
                        handleRecords((List) object);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // Only a failed first page shows the empty text, so a failed later page
                        // keeps the rows already shown. pageIndex is not advanced on failure, so
                        // the next load asks for the same page again.
                        if (pageIndex == 1) {
                            getBinding().emptyText.setVisibility(View.VISIBLE);
                        }
                    }

                    public void handleRecords(List<GoldRecord> records) {
                        // An empty first page clears the list and locks load-more. An empty later
                        // page takes the else branch, where the size check below locks load-more.
                        if ((records == null || records.isEmpty()) && pageIndex == 1) {
                            ViewUtils.setVisible(getBinding().emptyText);
                            recordAdapter.clearItems();
                            loadMoreLocked = true;
                        } else {
                            ViewUtils.setGone(getBinding().emptyText);

                            // Page 1 replaces the list, so a refresh drops the pages loaded
                            // earlier.
                            if (pageIndex == 1) {
                                recordAdapter.replaceItems(records);
                            } else {
                                recordAdapter.appendItems(records);
                            }
                            // Fewer items than the pages requested so far means there is nothing more to load.
                            loadMoreLocked = recordAdapter.getItemCount() < pageIndex * defaultPageSize;
                        }
                        // This advances after every successful response, including an empty one.
                        // For example, with a page size of 20 and 45 items after page 3, 45 < 60
                        // locks load-more and pageIndex becomes 4.
                        pageIndex++;
                    }
                });
    }

    private void onLoadFinished() {
        ptrLayout.refreshComplete();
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
    protected RefreshListBinding createViewBinding() {
        return RefreshListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRefresh() {
        loadRecords();
    }

    @Override
    public void resetPageIndex(PtrFrameLayout frame) {
        pageIndex = 1;
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWhiteStatusBar();
        setTitleText(getString(R.string.gold_hero_beans_record));

        setupPtrLayout(getBinding().refreshLayout);

        // Each row shows the reason, the creation time with the vendor name appended when there is
        // one, and the amount. A zero or positive amount is formatted through hero_bean in green;
        // a negative one shows as the raw number, e.g. -30, in gray.
        recordAdapter = new LoadMoreAdapter<GoldRecord>(R.layout.item_gold_record,
                new LoadMoreAdapter.ItemBinder<GoldRecord>() {
                    @Override
                    public void bindItem(CachedViewHolder holder, int position, GoldRecord item) {
                        bindRecord(holder, position, item);
                    }

                    public void bindRecord(CachedViewHolder holder, int position, GoldRecord record) {
                        TextView reason = holder.getView(R.id.item_title);
                        reason.setText(record.getReasonDescription());

                        String time = record.getCreatedTime();
                        if (record.getVendorName() != null) {
                            time = time + " " + record.getVendorName();
                        }

                        TextView createdTime = holder.getView(R.id.created_time);
                        createdTime.setText(time);


                        TextView price = holder.getView(R.id.price);
                        if (record.getChangedAmount() >= 0) {
                            price.setTextColor(ContextCompat.getColor(price.getContext(), R.color.primary_green));
                            price.setText(String.format(getString(R.string.hero_bean), record.getChangedAmount()));
                        } else {
                            price.setTextColor(ContextCompat.getColor(price.getContext(), R.color.gray_300));
                            price.setText(String.valueOf(record.getChangedAmount()));
                        }


                    }
                });
        getBinding().listView.setAdapter(recordAdapter);
        // Inset padding combined with clipToPadding false lets rows scroll through the padded area
        // instead of being cut off at it.
        RecyclerViewStyler.INSTANCE.applyInsetPadding(getBinding().listView);
        getBinding().listView.setClipToPadding(false);
        postStopRefresh();
    }
}
