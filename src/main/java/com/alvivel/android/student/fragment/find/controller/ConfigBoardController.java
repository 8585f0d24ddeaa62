/*
 * Shows configurable Find boards in a grid, where each board is a full-width row followed by its
 * items, one cell each. createView binds the recycler view, then sets up the grid, a multi-type
 * adapter over a shared item list and the span rule, and loads the boards. refresh loads them
 * again. The loaded boards are flattened into the list with their item counts trimmed to fill
 * whole rows, and the adapter is notified after the rebuild.
 */
package com.alvivel.android.student.fragment.find.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.student.R;
import com.alvivel.android.student.api.ApiManager;
import com.alvivel.android.student.fragment.find.BaseFindController;
import com.alvivel.android.student.fragment.find.FindControllerHost;
import com.alvivel.android.student.fragment.find.adapter.MultiTypeAdapter;
import com.alvivel.android.student.fragment.find.itemview.ConfigCategoryItemView;
import com.alvivel.android.student.fragment.find.itemview.ConfigDubbingItemView;
import com.alvivel.android.student.fragment.find.itemview.ConfigWideImageItemView;
import com.alvivel.android.student.model.FindBoard;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ConfigBoardController extends BaseFindController {
    RecyclerView configRecyclerView;
    private MultiTypeAdapter boardAdapter;
    /**
     * The adapter and the span lookup both read this list by position. It is changed only in the
     * main-thread callback, and each change is followed by notifyDataSetChanged.
     */
    private List<Object> items;


    public ConfigBoardController(FindControllerHost host) {
        super(host);
    }

    @Override
    public View createView(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_fragment_item_config, parent, false);
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        loadBoards();
        return rootView;
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(host.getContext(), host.getContext().getResources().getInteger(R.integer.find_dubbing_controller_span_count));
        configRecyclerView.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        boardAdapter = new MultiTypeAdapter(items);
        // FindBoard rows are told apart by getType: ALBUM renders a category header and IMAGE a
        // wide image. ItemBean rows render as dubbing items.
        boardAdapter.registerWithType(FindBoard.class, new ConfigCategoryItemView(), "ALBUM", new Function<FindBoard, String>() {
            @Override
            public String apply(FindBoard findBoard){
                return findBoard.getType();
            }
        });
        boardAdapter.registerWithType(FindBoard.class, new ConfigWideImageItemView(), "IMAGE", new Function<FindBoard, String>() {
            @Override
            public String apply(FindBoard findBoard) throws Exception {
                return findBoard.getType();
            }
        });
        boardAdapter.register(FindBoard.ItemBean.class, new ConfigDubbingItemView());
        configRecyclerView.setAdapter(boardAdapter);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items take one cell, and headers and images span the whole row. For example,
                // with a span count of 2 a board shows one full-width row above its items, two per
                // row.
                if (items.get(position) instanceof FindBoard.ItemBean) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        });
    }

    @Override
    public void refresh() {
        loadBoards();
    }

    public void loadBoards() {
        ApiManager.getService()
                .getAppConfigWithFindPage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(host.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseJsonResponse<List<FindBoard>>>() {
                    @Override
                    public void onSuccess(BaseJsonResponse<List<FindBoard>> response) {
                        if (response != null && response.getData() != null) {
                            List<FindBoard> boardInfos = response.getData();
                            // The old items are cleared before the rebuild. A null data list
                            // leaves them in place.
                            items.clear();
                            // Notifying right after the clear keeps the adapter in step with the
                            // emptied list before it is refilled.
                            boardAdapter.notifyDataSetChanged();
                            for (int index = 0, size = boardInfos.size(); index < size; index++) {
                                FindBoard boardInfo = boardInfos.get(index);
                                boolean added = false;
                                // A board whose items are all trimmed away is dropped, unless it
                                // is an IMAGE board.
                                if (boardInfo.getItems() != null && !boardInfo.getItems().isEmpty()) {
                                    List<FindBoard.ItemBean> itemBeanList = truncateToSpan(boardInfo.getItems());
                                    if (!itemBeanList.isEmpty()) {
                                        items.add(boardInfo);
                                        items.addAll(itemBeanList);
                                        added = true;
                                    }
                                }
                                // An IMAGE board is added even without items. If it was already
                                // added with its items, it is not added again.
                                if (!added && "IMAGE".equalsIgnoreCase(boardInfo.getType())) {
                                    items.add(boardInfo);
                                }
                            }
                            boardAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private List<FindBoard.ItemBean> truncateToSpan(List<FindBoard.ItemBean> items) {
        if (items == null) {
            return new ArrayList<>();
        }

        List<FindBoard.ItemBean> arrayList = new ArrayList<>();

        // Lists of one or two items are kept whole. Longer lists drop the remainder so the last
        // row is full: with a span count of 3, 7 items keep 6 and 3 items keep 3.
        int remain = items.size() <= 2 ? 0 : items.size() % host.getContext().getResources().getInteger(R.integer.find_dubbing_controller_span_count);
        int needAddCount = items.size() - remain;
        for (int i = 0; i < needAddCount; i++) {
            arrayList.add(items.get(i));
        }

        return arrayList;
    }
}
