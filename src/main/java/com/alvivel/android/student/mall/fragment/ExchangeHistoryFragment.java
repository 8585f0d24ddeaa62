/*
 * Lists the user's exchange records for one goods type in a paged list that loads more as the user
 * scrolls. The type comes from the newInstance arguments, read in onCreate. initView builds the
 * list and loads page 1, and each later refresh appends the next page. Both item actions send the
 * item's url to updateAccessories. On success, onDetailClick marks that one record in use, and
 * onExchangeClick marks none in use. The chosen url is kept in selectedUrl, which onDestroy passes
 * to CurrentUserUtil.updateAvatarBox.
 */
package com.alvivel.android.student.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.base3.BaseCompletableObserver;
import app.base3.BaseNextObserver;

import app.binding2.RefreshListBinding3;

import rx.RxTransformers;
import app.util.ToastUtils;

import com.alvivel.android.library.activity.BaseViewBindingFragment;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.mall.model.ExchangeHistory;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.logcollector.LogCollector;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import mall.ExchangeHistoryAdapter;

public class ExchangeHistoryFragment extends BaseViewBindingFragment<RefreshListBinding3>
        implements ExchangeHistoryAdapter.OnExchangeActionListener {
    private Alo7RecyclerView recyclerView;
    private ExchangeHistoryAdapter adapter;
    /**
     * Null until an action succeeds. It becomes "" after onExchangeClick, and the record's url
     * after onDetailClick.
     */
    private String selectedUrl;
    /**
     * The next page to request. It starts at 1 and advances only after a successful load, so a
     * failed page is requested again.
     */
    private int page = 1;
    private String goodsType;
    /**
     * A single toast is reused for both actions; only its message text changes.
     */
    private final Toast toast = ToastUtils.makeToast(null);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            goodsType = args.getString("goods_type");
        }
    }

    @Override
    public void onDestroy() {
        // Only the selection left by the last successful action of this fragment's life reaches
        // CurrentUserUtil.
        CurrentUserUtil.updateAvatarBox(selectedUrl);
        super.onDestroy();
    }

    private void loadHistory(int page) {
        ApiServiceHolder.getApiService()
                .getExchangeHistory(goodsType, page, pageSize)
                .compose(RxTransformers.<List<ExchangeHistory>>withLoading(this, true))
                .subscribe(
                        new BaseNextObserver<List<ExchangeHistory>>(this) {
                            @Override
                            public void onNextValue(List<ExchangeHistory> assetRecords) {
                                onListLoaded(assetRecords);
                            }

                            @Override
                            public void onFailure(ApiException e) {
                                // Stops both the pull and load-more indicators so the user can try
                                // again. page is left unchanged.
                                refreshLayout.refreshComplete();
                                recyclerView.finishLoadMore();
                                super.onFailure(e);
                            }

                            public void onListLoaded(List<ExchangeHistory> records) {
                                refreshLayout.refreshComplete();
                                // For example, after page 1 loads, page becomes 2, so the next
                                // refresh requests page 2 and its records are appended after page
                                // 1's.
                                ExchangeHistoryFragment.this.page++;
                                adapter.getData().addAll(records);
                                recyclerView.updateEmptyState(true);
                                recyclerView.finishLoadMore();
                                recyclerView.getAdapter().notifyDataSetChanged();
                                // A full page (at least the page size) keeps load-more on. A
                                // shorter page means the end was reached and turns it off.
                                refreshEnabled = records.size() >= pageSize;
                            }
                        });
    }

    private View createEmptyView() {
        DefaultPage dp = new DefaultPage(getContext());
        dp.setText(getString(R.string.mall_exchange_history_is_empty));
        dp.setImageResource(R.drawable.ic_empty);
        dp.setGravity(Gravity.CENTER);
        dp.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return dp;
    }

    private void setupRecyclerView() {
        bindRefreshLayout(binding.refreshLayout);

        adapter = new ExchangeHistoryAdapter(new ArrayList<>());
        adapter.setListener(this);

        recyclerView.setEmptyView(createEmptyView());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    @Override
    protected PtrFrameLayout.Mode getPtrMode() {
        return PtrFrameLayout.Mode.LOAD_MORE;
    }

    @Override
    public void refresh() {
        // page already points past the last loaded page, so this appends new records rather than
        // reloading.
        int nextPage = page;
        loadHistory(nextPage);
    }

    public static ExchangeHistoryFragment newInstance(String goodsType) {
        final ExchangeHistoryFragment fragment = new ExchangeHistoryFragment();
        final Bundle args = new Bundle();
        args.putString("goods_type", goodsType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        recyclerView = binding.recyclerView;
        setupRecyclerView();
        loadHistory(page);
    }

    @Override
    public RefreshListBinding3 createBinding(ViewGroup viewGroup) {
        return RefreshListBinding3.inflate(getLayoutInflater(), viewGroup, false);
    }

    @Override
    public void onExchangeClick(String url, int position) {
        LogCollector.event(getPageName() + ".using_button_click", url);
        ApiServiceHolder.getApiService()
                .updateAccessories(url)
                .compose(RxTransformers.withLoading(this, false))
                .subscribe(
                        new BaseCompletableObserver(this) {
                            @Override
                            public void onSucceeded() {
                                List<ExchangeHistory> items = adapter.getData();
                                // Clears the flag on every record, so no record shows as in use
                                // afterwards.
                                for (int i = 0; i < items.size(); i++) {
                                    items.get(i).setUsing(false);
                                }
                                recyclerView.getAdapter().notifyDataSetChanged();
                                TextView message = toast.getView().findViewById(R.id.message);
                                message.setText(R.string.mall_exchange_toast);
                                toast.show();
                                // "" marks a cleared selection, as distinct from null, which means
                                // no action succeeded.
                                selectedUrl = "";
                            }
                        });
    }

    @Override
    public void onDetailClick(String url, final int position) {
        LogCollector.event(getPageName() + ".to_use_button_click", url);
        ApiServiceHolder.getApiService()
                .updateAccessories(url)
                .compose(RxTransformers.withLoading(this, false))
                .subscribe(
                        new BaseCompletableObserver(this) {
                            @Override
                            public void onSucceeded() {
                                List<ExchangeHistory> items = adapter.getData();
                                for (int i = 0; i < items.size(); i++) {
                                    items.get(i).setUsing(false);
                                }
                                // position is the one captured at tap time; the record there
                                // becomes the only one in use.
                                items.get(position).setUsing(true);
                                recyclerView.getAdapter().notifyDataSetChanged();
                                TextView message = toast.getView().findViewById(R.id.message);
                                message.setText(R.string.mall_to_use_toast);
                                toast.show();
                                selectedUrl = items.get(position).getUrl();
                            }
                        });
    }
}
