/*
 * Lists "reading" media albums in a grid with pull-to-refresh and load-more paging, and opens an
 * album's video list when it is tapped. The first load in onCreate, pull-to-refresh and load-more
 * all go through loadAlbums, which picks the page, fetches it from KnowledgeRepository and hands
 * the result to appendAlbums. pageIndex, hasMore, PAGE_SIZE and ptrFrameLayout come from the base
 * fragment and carry paging state between calls. Items live in MediaAlbumAdapter, but the
 * RecyclerView holds a LoadMoreWrapper around it, so change notifications go through the wrapper.
 */
package com.alvivel.android.student;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.fragment.BaseSupportFragment;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.navigation.ActivityJumper;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.library.util.RxUtils;
import app.util.ToastUtils;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.RecyclerViewListener;
import com.alvivel.android.student.activity.VideoItemListActivity;
import com.alvivel.android.student.adapter.MediaAlbumAdapter;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.student.repository.KnowledgeRepository;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HawaiiLibraryFragment extends BaseSupportFragment implements RecyclerViewListener {
    private Alo7RecyclerView recyclerView;
    private MediaAlbumAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_library_book;
    }

    @Override
    public void initView(View rootView) {
        initPtrLayout(R.id.ptr_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // The column count comes from the card_number_one_row integer resource, not a constant.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(rootView.getContext(), this
                .getResources().getInteger(R.integer.card_number_one_row));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setLoadingEndView(R.layout.no_more_footer);
        recyclerView.setAdapter(createAdapter());
    }

    /**
     * The inner adapter is kept in a field because item access and clearing go through it, while
     * the returned wrapper is what the list displays.
     */
    private com.alvivel.android.library.view.recyclerview.LoadMoreWrapper createAdapter() {
        adapter = new MediaAlbumAdapter(new ArrayList<MediaAlbum>(), this);
        return new com.alvivel.android.library.view.recyclerview.LoadMoreWrapper(adapter);
    }

    @Override
    public void onLoadMore() {
        // The next page comes from pageIndex with no dialog.
        loadAlbums(false, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAlbums(true, true);
    }

    // The loading dialog is shown only when neither refreshing nor hideDialog is set
    private void loadAlbums(final boolean refresh, boolean hideDialog) {
        // For the three callers shown, the dialog flag passed below is false each time. The page
        // is captured so that onSuccess advances from the page actually requested: loading page 3
        // sets pageIndex to 4.
        final int page = refresh ? 1 : pageIndex;
        KnowledgeRepository.getInstance().getVideoAlbumList("reading", page, PAGE_SIZE)
                .compose(RxUtils.applySchedulers(this, !hideDialog && !refresh))
                .subscribe(new BaseObserver<BaseJsonResponse<List<MediaAlbum>>>(this) {
                    @Override
                    public void onSuccess(BaseJsonResponse<List<MediaAlbum>> t) {
                        if (refresh) {
                            // The old list is cleared only on success, so a failed refresh leaves
                            // the current albums on screen.
                            adapter.clear();
                        }
                        pageIndex = page + 1;
                        appendAlbums(t);
                    }

                    @Override
                    public void onError(ApiError errorEvent) {
                        // The refresh indicator is stopped on every error. The invalid-album-type
                        // code gets its own toast, and every other error falls through to
                        // BaseObserver's default handling.
                        ptrFrameLayout.refreshComplete();
                        if ("ear_exercises.invalid_album_type".equals(errorEvent.getCode())) {
                            ToastUtils.show(getString(R.string.invalid_album_type));
                        }
                        else {
                            super.onError(errorEvent);
                        }
                    }
                });
    }

    private void appendAlbums(BaseJsonResponse<List<MediaAlbum>> response) {
        List<MediaAlbum> list = response.getData();
        // New albums are appended to the inner adapter's list, and the whole wrapped adapter is
        // then notified.
        adapter.getItems().addAll(list);

        recyclerView.getAdapter().notifyDataSetChanged();
        ptrFrameLayout.refreshComplete();

        // A page as long as PAGE_SIZE keeps load-more enabled. A shorter page, including an empty
        // one, switches the footer to the end view.
        hasMore = list.size() >= PAGE_SIZE;

        if (hasMore) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.showLoadingEnd();
        }
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
        // position indexes the inner adapter's items directly, and each item is cast to
        // MediaAlbum.
        MediaAlbum mediaAlbum = (MediaAlbum) adapter.getItems().get(position);
        ActivityJumper jumper = getActivityJumper();
        jumper.to(VideoItemListActivity.class);
        // The target activity receives the album id as "entityId" and its name as "PAGE_TITLE".
        jumper.putExtra("entityId", mediaAlbum.getId());
        jumper.putExtra("PAGE_TITLE", mediaAlbum.getName());
        jumper.jump();
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        super.onRefresh(frame);
        // The refresh load fetches page 1, and onSuccess moves pageIndex to 2.
        loadAlbums(true, false);
    }
}
