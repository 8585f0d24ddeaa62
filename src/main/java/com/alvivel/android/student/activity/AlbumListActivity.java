/*
 * Shows a grid of albums that grows page by page through AlbumListLoader. The first load shows the
 * full-screen loading state. After that, reaching the bottom of the list triggers a load-more. The
 * album whose id came in the intent is marked with a study badge, and tapping any album opens
 * AlbumDetailActivity with that AlbumInfo.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jsonapi.core.JsonApiDocument;
import at.rags.morpheus.Resource;

import butterknife.BindView;

import com.alvivel.android.frameworkbase.network.ApiResponse;
import com.alvivel.android.student.R;
import com.alvivel.android.student.adapter.RecyclerAdapter;
import com.alvivel.android.student.model.AlbumInfo;
import com.alvivel.android.student.request.AlbumListLoader;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.util.AssetReader;
import com.alvivel.android.student.util.ImageLoader2;
import screen.ScreenUtil;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.viewholder.ItemViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class AlbumListActivity extends BaseShareActivity {
    @BindView(R.id.album_recycler_view)
    RecyclerView recyclerView;
    AlbumListLoader loader;
    private RecyclerAdapter<AlbumInfo> adapter;
    /**
     * Id of the album to mark. If the extra is absent it is null, and the equals check below is
     * then false for every item.
     */
    private String albumId;
    /**
     * Written by loadAlbums before each request and read by both observers when the response
     * arrives.
     */
    private boolean loadIsRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_list);
        this.initStatusBar(R.color.alo7_white, true);
        this.titleView.setText(getString(R.string.listen_album));
        this.showBackButton();
        final int itemWidth = computeItemWidth();
        albumId = getIntent().getStringExtra("key_album_id");
        adapter =
            new RecyclerAdapter<>(
                R.layout.album_list_item,
                R.layout.no_more_footer,
                new RecyclerAdapter.ItemBinder<AlbumInfo>() {
                    @Override
                    public void bind(ItemViewHolder holder, int position, final AlbumInfo item) {
                        final ImageView imageView = (ImageView) holder.findView(R.id.album_cover);
                        TextView albumName = (TextView) holder.findView(R.id.album_name);
                        albumName.setText(item.getName());
                        ImageLoader2.loadRoundedImage(
                                item.getCoverUrl(), imageView, 5, R.drawable.album_cover_holder, itemWidth);
                        holder
                            .findView(R.id.study_status)
                            .setVisibility(item.getId().equals(albumId) ? View.VISIBLE : View.INVISIBLE);
                        holder
                            .itemView
                            .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        jumpBuilder().to(AlbumDetailActivity.class)
                                            .with("key_album_id", item)
                                            .start();
                                    }
                                });
                    }
                });

        // Loads the next page once the list is scrolled to the bottom.
        recyclerView.addOnScrollListener(
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // canScrollVertically(1) is false only when the list can't move further down.
                    // The isLoading check keeps repeated scroll events from starting overlapping
                    // requests. The loader is created by the loadAlbums call at the end of
                    // onCreate.
                    if (!recyclerView.canScrollVertically(1) && !loader.isLoading()) {
                        loadAlbums(false);
                    }
                }
            });

        // The column count must match the one in computeItemWidth, which makes the same tablet
        // check.
        recyclerView.setLayoutManager(new GridLayoutManager(this, AssetReader.isTablet() ? 3 : 2));
        recyclerView.setAdapter(adapter);
        loadAlbums(true);
    }

    // Width of one grid cell: screen width minus outer padding, split into columns, minus the cell padding.
    private int computeItemWidth() {
        int space = getResources().getDimensionPixelOffset(R.dimen.padding_middle);
        int columns = AssetReader.isTablet() ? 3 : 2;
        // Integer division truncates. For example, on a 1080px phone with 16px padding, the result
        // is (1080 - 32) / 2 = 524, and 524 - 32 = 492px.
        return ((ScreenUtil.getScreenWidth() - space * 2) / columns) - space * 2;
    }

    private void loadAlbums(final boolean isRefresh) {
        // The loader is created once, so its observers read the isRefresh of the latest call from a field.
        if (loader == null) {
            ApiObserver dataObserver =
                new ApiObserver() {
                    public void handleResult(JsonApiDocument data) {
                        if (loadIsRefresh) {
                            hideLoading();
                        } else {
                            adapter.setLoadingMore(false);
                        }
                        List<Resource> albumResources = data.getResources();
                        adapter.addItems(albumResources);
                        // The footer appears only once the loader reports that the page just
                        // received was the last one.
                        if (loader.isLastPage()) {
                            adapter.setNoMoreFooterVisible(true);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((JsonApiDocument) o);
                    }
                };

            ApiObserver errorObserver =
                new ApiObserver() {
                    public void handleError(ApiResponse apiResponse) {
                        if (loadIsRefresh) {
                            hideLoading();
                        } else {
                            adapter.setLoadingMore(false);
                        }
                        // Only this error code gets a dedicated toast. All others go to the shared
                        // showApiError.
                        if ("ear_exercises.invalid_album_type".equals(apiResponse.getErrorCode())) {
                            ToastUtil.show(getString(R.string.invalid_album_type));
                        } else {
                            showApiError(apiResponse);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleError((ApiResponse) o);
                    }
                };
            loader = new AlbumListLoader(dataObserver, errorObserver, this);
        }
        // This is set before load is called so that a response for this request sees its own mode.
        loadIsRefresh = isRefresh;
        loader.load(null);
        if (isRefresh) {
            showLoading();
        } else {
            adapter.setLoadingMore(true);
        }
    }
}
