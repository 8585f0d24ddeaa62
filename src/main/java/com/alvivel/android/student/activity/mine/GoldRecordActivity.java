/*
 * Lists the user's gold transactions. onCreate sets the title, builds an adapter that shows each
 * record's name, time with optional vendor, and changed amount, then calls loadRecords.
 * loadRecords fetches through GoldApi: an empty or missing list shows the empty layout, and any
 * other list is sorted and shown below the hint bar. A failure shows the empty layout and passes
 * the response to the generic error handler.
 */
package com.alvivel.android.student.activity.mine;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivel.android.frameworkbase.network.ApiResponse;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.adapter.RecyclerAdapter;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.api.GoldApi;
import com.alvivel.android.student.model.GoldRecord;
import com.alvivel.android.student.view.SpaceItemDecoration;
import com.alvivel.android.student.view.util.ShareDialogUtils;
import com.alvivel.android.student.viewholder.ItemViewHolder;

import java.util.List;

public class GoldRecordActivity extends BaseActivity2 {

    @BindView(R.id.record_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_layout)
    View emptyLayout;

    @BindView(R.id.hint_bar)
    View hintBar;

    /**
     * Created in onCreate before loadRecords runs, since the success callback writes into it.
     */
    private RecyclerAdapter<GoldRecord> recordAdapter;

    /**
     * clazzId is passed straight to GoldApi.fetchRecords; the only call here passes null.
     */
    private void loadRecords(String clazzId) {
        ApiObserver<List<GoldRecord>> flow = new ApiObserver<List<GoldRecord>>() {
            @Override
            public void onNext(List<GoldRecord> list) {
                hideLoading();
                // A null list and an empty list both show the empty layout, and the hint bar stays
                // hidden.
                if (list == null || list.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    hintBar.setVisibility(View.VISIBLE);
                    // Records are sorted with GoldRecord.sortItem before the adapter gets them.
                    GoldRecord.sortItem(list);
                    recordAdapter.setData(list);
                }
            }

        };

        // onNext casts its argument to ApiResponse, so this observer only takes failure responses.
        ApiObserver errorFlow = new ApiObserver() {
            public void handleFailure(ApiResponse response) {
                hideLoading();
                emptyLayout.setVisibility(View.VISIBLE);
                GoldRecordActivity.this.handleApiError(response);
            }

            @Override
            public void onNext(Object o) {
                handleFailure((ApiResponse) o);
            }
        };

        new GoldApi(flow, errorFlow, this).fetchRecords(clazzId);
        showLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_record);
        initViews();
        initTitleBar();
        titleView.setText(getString(R.string.gold_trading_record));
        recordAdapter = new RecyclerAdapter<GoldRecord>(R.layout.spend_gold_item, new RecyclerAdapter.ItemBinder<GoldRecord>() {
            @Override
            public void bind(ItemViewHolder holder, int position, GoldRecord item) {
                TextView titleView = (TextView) holder.getView(R.id.title_view);
                titleView.setText(item.getName());
                // The vendor name, when present, is added after a space, giving "<created time>
                // <vendor name>".
                String dateText = item.getCreatedTime();
                if (item.getVendorName() != null) {
                    dateText += " " + item.getVendorName();
                }
                TextView dateView = (TextView) holder.getView(R.id.date_view);
                dateView.setText(dateText);

                TextView goldView = (TextView) holder.getView(R.id.cost_num);
                ShareDialogUtils.applyFont(GoldRecordActivity.this, goldView);
                // The changed amount is shown as its plain number, without thousands grouping.
                goldView.setText(String.valueOf(item.getChangedAmount()));
            }
        });
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 1, false));
        recyclerView.setAdapter(recordAdapter);

        // Starts the fetch as soon as the list is set up.
        loadRecords(null);
    }

}
