/*
 * Shows one type of mall goods in a grid, loading 18 items per page and appending each page. The
 * type ("actual" or "virtual") comes from the newInstance argument. The host must implement
 * GoodsAdapter.OnGoodsClickListener: onAttach captures it, initView passes it to the adapter, and
 * onDetach drops the fragment's own reference. initView loads page 1 with a loading indicator, and
 * each later refresh gesture loads the next page without one.
 */
package com.alvivel.android.student.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import app.base3.BaseNextObserver;

import app.binding2.RefreshRecyclerBinding;

import rx.RxTransformers;

import com.alvivel.android.library.activity.BaseViewBindingFragment;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.recyclerview.GridSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.mall.model.Goods;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import mall.GoodsAdapter;

public class GoodsFragment extends BaseViewBindingFragment<RefreshRecyclerBinding> {
    private GoodsAdapter adapter;
    /**
     * The next page to request. It advances only when a load succeeds.
     */
    private int page = 1;
    private String goodsType;
    private GoodsAdapter.OnGoodsClickListener listener;

    @Override
    protected PtrFrameLayout.Mode getPtrMode() {
        return PtrFrameLayout.Mode.LOAD_MORE;
    }

    public static GoodsFragment newInstance(String type) {
        final GoodsFragment fragment = new GoodsFragment();
        final Bundle args = new Bundle();
        args.putString("goods_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        super.onRefresh(frame);
        // Does not clear the list. In load-more mode this fetches the next page and appends it,
        // with no loading dialog.
        loadGoods(false);
    }

    @Override
    public void initView() {
        bindRefreshLayout(binding.refreshLayout);

        // The column count comes from R.integer.col_num. The same value goes to the spacing
        // decoration so the gaps match the columns.
        binding.recyclerView.setLayoutManager(
                new GridLayoutManager(getContext(), getResources().getInteger(R.integer.col_num)));

        adapter = new GoodsAdapter(new ArrayList<>());

        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(adapter);
        binding.recyclerView.setAdapter(headerFooterAdapter);

        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                getResources().getInteger(R.integer.col_num),
                getResources().getDimensionPixelSize(R.dimen.spacing_24),
                true,
                binding.recyclerView.getHeaderCount()));
        binding.recyclerView.setLoadingEndView(R.layout.view_mall_loading_end);
        adapter.setListener(listener);

        loadGoods(true);
    }

    @Override
    public RefreshRecyclerBinding createBinding(ViewGroup viewGroup) {
        return RefreshRecyclerBinding.inflate(getLayoutInflater(), viewGroup, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GoodsAdapter.OnGoodsClickListener) {
            listener = (GoodsAdapter.OnGoodsClickListener) context;
        } else {
            // Fails fast when attached to a host that cannot receive goods taps.
            throw new RuntimeException(context.toString() + " must implement OnGoodsItemClickListener");
        }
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
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void loadGoods(boolean showLoading) {
        ApiServiceHolder.getApiService()
                .getGoodsList(goodsType, page, 18)
                .compose(RxTransformers.<List<Goods>>withLoading(this, showLoading))
                .subscribe(
                        new BaseNextObserver<List<Goods>>(this) {
                            @Override
                            public void onFailure(ApiException apiException) {
                                // On failure, page is not advanced, and the pull indicator is
                                // stopped so the user can retry.
                                super.onFailure(apiException);
                                refreshLayout.refreshComplete();
                            }

                            @Override
                            public void onNextValue(List<Goods> goods) {
                                onListLoaded(goods);
                            }

                            public void onListLoaded(List<Goods> goods) {
                                adapter.getData().addAll(goods);
                                binding.recyclerView.getAdapter().notifyDataSetChanged();
                                // 18 matches the page size requested above, so a full page means
                                // more may exist. For example, 18 items move page from 1 to 2 and
                                // keep load-more on, while 5 items turn it off and show the
                                // loading-end view.
                                refreshEnabled = goods.size() == 18;
                                page++;
                                refreshLayout.refreshComplete();
                                if (refreshEnabled) {
                                    binding.recyclerView.finishLoadMore();
                                } else {
                                    binding.recyclerView.showLoadingEnd();
                                }
                            }
                        });
    }
}
