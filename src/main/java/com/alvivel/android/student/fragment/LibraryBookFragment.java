/*
 * Shows library books in a grid, loaded in a single request with no paging and refreshed by
 * pulling down. The first load starts in onCreate with a loading indicator, and a pull-to-refresh
 * reloads with refresh=true so the old items are cleared first. Results go through appendBooks,
 * which switches between the list and an empty page. Tapping a book logs an event with its name
 * and opens the unit list screen for that book.
 */
package com.alvivel.android.student.fragment;

import app.adapter.LibraryBookAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.fragment.BaseSupportFragment;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.LibraryBookUnitListActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.LibraryBook;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.base3.BaseNextObserver;

import app.util.LoadingTransformer;

import app.ui.ViewUtils;

public class LibraryBookFragment extends BaseSupportFragment implements OnChildClickListener {
    private Alo7RecyclerView bookList;
    private DefaultPage emptyPage;
    private LibraryBookAdapter bookAdapter;

    /**
     * The refresh flag decides whether existing books are cleared before the new ones are
     * appended; without it, results pile up.
     */
    private void loadBooks(final boolean refresh, boolean showLoading) {
        ApiServiceHolder.getApiService().getLibraryBooks()
                .compose(LoadingTransformer.withLoading(this, showLoading)).subscribe(new BaseNextObserver(this) {
            @Override
            public void onNextValue(Object value) {
                handleBooks((List<LibraryBook>) value);
            }

            @Override
            public void onFailure(ApiException e) {
                // Unlike success, failure always shows the network-error page, even when books are
                // already listed.
                super.onFailure(e);
                ptrLayout.refreshComplete();
                emptyPage.setVisibility(View.VISIBLE);
                emptyPage.showNetworkError();
            }

            public void handleBooks(List<LibraryBook> books) {
                ptrLayout.refreshComplete();
                if (refresh) {
                    bookAdapter.clearData();
                }
                appendBooks(books);
            }
        });
    }

    /**
     * The end view is shown whenever there are books, because one response carries the whole list;
     * an empty result switches to the empty state.
     */
    private void appendBooks(List<LibraryBook> books) {
        bookAdapter.getData().addAll(books);
        if (bookAdapter.getData().size() == 0) {
            showEmptyState();
        } else {
            bookList.showLoadingEnd();
            emptyPage.setVisibility(View.GONE);
        }
        // Notifies through the list's own adapter, which is bookAdapter itself since it is set
        // with no wrapper.
        bookList.getAdapter().notifyDataSetChanged();
    }

    public static LibraryBookFragment newInstance(int pageType) {
        LibraryBookFragment fragment = new LibraryBookFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("LIBRARY_BOOK_PAGE_TYPE", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return 2131493186;
    }

    @Override
    protected PtrFrameLayout.Mode getPtrMode() {
        // REFRESH mode allows pull-down reloads only, matching a list that has no further pages.
        return PtrFrameLayout.Mode.REFRESH;
    }

    @Override
    public void onPtrRefreshStart(PtrFrameLayout layout) {
        super.onPtrRefreshStart(layout);
        loadBooks(true, false);
    }

    @Override
    public void initViews(View view) {
        emptyPage = (DefaultPage) view.findViewById(R.id.empty_page);
        initPtrLayout(R.id.material_style_ptr_frame);
        bookList = (Alo7RecyclerView) view.findViewById(R.id.recycler_view);
        // The grid's column count comes from an integer resource.
        bookList.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(2131361797)));
        bookList.setLoadingEndView(2131493359);
        bookAdapter = new LibraryBookAdapter(new ArrayList<LibraryBook>());
        bookAdapter.setOnChildClickListener(this);
        bookList.setAdapter(bookAdapter);
    }

    protected void showEmptyState() {
        // INVISIBLE hides the refresh layout but keeps its space in the layout.
        ptrLayout.setVisibility(View.INVISIBLE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.setText(getString(2131887200));
        emptyPage.setImageResource(2131231595);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started in onCreate, so it runs once per fragment instance rather than each time the
        // view is created.
        loadBooks(false, true);
    }

    @Override
    public void onChildClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
        // Disables clicks on the tapped item only, not on the whole list.
        ViewUtils.disableClickFor(view, 1000);
        // The position indexes the adapter data directly, which holds because no header wrapper
        // shifts the positions.
        LibraryBook book = (LibraryBook) bookAdapter.getData().get(i);

        LogDataMap dataMap = new LogDataMap();
        dataMap.put("album_name", book.getName());
        LogCollector.event(getPageName() + ".picture_book_album_click", null, dataMap);

        // The book's name and id are passed as extras to the unit list screen.
        createHelper().setTargetClass(LibraryBookUnitListActivity.class).putString("LIBRARY_UNIT_NAME", book.getName())
                .putString("entityId", book.getId()).start();
    }
}
