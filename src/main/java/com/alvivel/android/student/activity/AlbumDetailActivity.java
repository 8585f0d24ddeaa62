/*
 * Shows one album: a blurred backdrop and a cover from the album passed in the intent, plus a list
 * of its tracks fetched through AlbumDetailLoader. onCreate binds views, sets up the adapter and
 * the collapse fade, and then calls loadAlbum, which builds the loader and its two observers on
 * first use and issues the request. Tapping a track turns every listed track into a playlist for
 * ListenActivity, starting at the tapped one.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jsonapi.core.JsonApiDocument;
import at.rags.morpheus.Resource;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.network.ApiResponse;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.listen.ListenActivity;
import com.alvivel.android.student.activity.listen.ListenModel;
import com.alvivel.android.student.adapter.RecyclerAdapter;
import com.alvivel.android.student.model.AlbumInfo;
import com.alvivel.android.student.model.Track;
import com.alvivel.android.student.request.AlbumDetailLoader;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.util.ImageLoader2;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.view.SpaceItemDecoration;
import com.alvivel.android.student.viewholder.ItemViewHolder;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetailActivity extends TrackedBaseActivity {
    @BindView(R.id.book_cover)
    ImageView bookCoverView;
    @BindView(R.id.album_bg)
    ImageView albumBgView;
    @BindView(R.id.book_cover_layout)
    View coverLayout;
    @BindView(R.id.album_name)
    TextView albumNameView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;

    /**
     * Created on the first loadAlbum call and reused afterwards, so its observers are the ones
     * built in that call.
     */
    AlbumDetailLoader albumLoader;
    /**
     * Read from the extra named "key_album_id", which carries the whole AlbumInfo. The extra must
     * be present, because the name, cover URL and id are read from it without a null check.
     */
    AlbumInfo albumInfo;
    private RecyclerAdapter<Track> adapter;

    @OnClick(R.id.back_view)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        ButterKnife.bind(this);

        albumInfo = (AlbumInfo) getIntent().getSerializableExtra("key_album_id");
        adapter =
            new RecyclerAdapter<>(
                R.layout.play_list_item,
                R.layout.no_more_footer,
                new RecyclerAdapter.ItemBinder<Track>() {
                    @Override
                    public void bind(ItemViewHolder holder, final int position, Track item) {
                        final TextView name = (TextView) holder.findView(R.id.play_item_name);
                        name.setText(item.getName());
                        holder.itemView.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    navigator().setTargetClass(ListenActivity.class)
                                        .with("listen_model", buildListenModel(adapter.getItems(), position))
                                        .start();
                                    // finishAffinity closes this screen and the ones below it in
                                    // the task that share its affinity, so going back from the
                                    // player does not return here.
                                    finishAffinity();
                                }
                            });
                    }
                });

        albumNameView.setText(albumInfo.getName());
        loadCover(albumInfo.getCoverUrl());

        // The cover fades out over the first half of the top bar's height while the app bar collapses.
        final float collapseDistance =
            getResources().getDimensionPixelSize(R.dimen.album_top_bar_height) / 2.0f;
        appBarLayout.addOnOffsetChangedListener(
            new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // verticalOffset is zero when the bar is expanded and grows more negative as
                    // it collapses. With a 200px top bar the distance is 100, so an offset of -50
                    // gives alpha 0.5. An offset of -150 gives a percent of 1.5, which is clamped
                    // to 1, giving alpha 0.
                    float percent = Math.abs(verticalOffset) / collapseDistance;
                    float alpha = 1.0f - Math.min(percent, 1.0f);
                    coverLayout.setAlpha(alpha);
                }
            });

        // Loads the sharp cover into the foreground view, using the album placeholder both while
        // loading and on error. loadCover fills the blurred background separately.
        Glide.with(App.getInstance())
            .load(albumInfo.getCoverUrl())
            .apply(ImageLoader2.createOptions(R.drawable.album_cover_holder, R.drawable.album_cover_holder, false))
            .into(bookCoverView);

        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 1, false));
        recyclerView.setAdapter(adapter);
        loadAlbum(true);
    }

    /**
     * A null URL falls back to the placeholder drawable itself, so the background is still blurred
     * and filled. Otherwise the URL is loaded with a blur of radius 20 and sampling 3.
     */
    private void loadCover(String coverUrl) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        requestOptions.transform(new com.song.glide_40_transformations.BlurTransformation(this, 20, 3));
        requestOptions.placeholder(R.drawable.album_cover_holder);
        (coverUrl == null
                ? Glide.with(this).load(Integer.valueOf(R.drawable.album_cover_holder))
                : Glide.with(this).load(coverUrl))
            .apply(requestOptions)
            .into(albumBgView);
    }

    /**
     * Makes one Listen per track, in adapter order, and each one carries this album's id and name.
     * Because the order is kept, the position passed in still points at the tapped track inside
     * playList.
     */
    private ListenModel buildListenModel(List<Track> tracks, int position) {
        List<ListenModel.Listen> playList = new ArrayList<>();
        for (Track track : tracks) {
            playList.add(new ListenModel.Listen(albumInfo.getId(), albumInfo.getName(), track.getName(), track.getDescription(), track.getResources(), track.getCoverUrl(), track.getPosition()));
        }
        return new ListenModel(playList, position);
    }

    /**
     * The isRefresh captured by the observers is the one from the call that created the loader. A
     * refresh shows the full-screen loading state, while any other load shows the adapter's
     * loading-more row, and both observers clear whichever state was set.
     */
    private void loadAlbum(final boolean isRefresh) {
        if (albumLoader == null) {
            ApiObserver dataObserver =
                new ApiObserver() {
                    public void handleResult(JsonApiDocument data) {
                        if (isRefresh) {
                            hideLoading();
                        } else {
                            adapter.setLoadingMore(false);
                        }
                        List<Resource> albumResources = data.getResources();
                        // The resources are appended rather than replacing the current items. The
                        // footer is then shown after every successful response, whatever the
                        // count.
                        adapter.addItems(albumResources);
                        adapter.setNoMoreFooterVisible(true);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((JsonApiDocument) o);
                    }
                };

            ApiObserver errorObserver =
                new ApiObserver() {
                    public void handleError(ApiResponse apiResponse) {
                        if (isRefresh) {
                            hideLoading();
                        } else {
                            adapter.setLoadingMore(false);
                        }
                        // This one error code gets its own localized toast. Every other error goes
                        // to the shared showApiError handling.
                        if ("ear_exercises.invalid_album_id".equals(apiResponse.getErrorCode())) {
                            ToastUtil.show(getString(R.string.invalid_album_id));
                        } else {
                            showApiError(apiResponse);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleError((ApiResponse) o);
                    }
                };
            albumLoader = new AlbumDetailLoader(dataObserver, errorObserver, this);
        }
        // The id is converted from its string form to a Long, so a non-numeric id fails here.
        albumLoader.load(Long.valueOf(albumInfo.getId()), null, null);
        if (isRefresh) {
            showLoading();
        } else {
            adapter.setLoadingMore(true);
        }
    }
}
