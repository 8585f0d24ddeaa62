/*
 * Runs the hot-dubbing card on the find page. The card is a grid whose first row is a header built
 * from an album and whose other cells are videos from that album. createView inflates the layout,
 * builds the grid and adapter, then loads albums, and refresh loads them again. A load picks one
 * album, copies its videos into a local pool and shows a random subset. The change button
 * reshuffles the same pool without a new request, and tapping a video logs the click and opens its
 * detail screen.
 */
package com.alvivel.android.student.fragment.find.controller;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alvivel.android.dubbing.activity.DubbingVideoDetailActivity;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.repository.DubbingRepository;
import com.alvivel.android.library.navigation.Navigator;
import com.alvivel.android.library.router.DeepLinkRouter;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.student.R;
import com.alvivel.android.student.fragment.find.BaseFindController;
import com.alvivel.android.student.fragment.find.FindFragment;
import com.alvivel.android.student.fragment.find.adapter.MultiTypeAdapter;
import com.alvivel.android.student.fragment.find.itemview.ConfigCategoryItemView;
import com.alvivel.android.student.fragment.find.itemview.HotDubbingItemView;
import com.alvivel.android.student.model.FindBoard;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HotDubbingController extends BaseFindController {

    RecyclerView configRecyclerView;

    LinearLayout changeColumn;

    ImageView changeImg;

    /**
     * Pool of the current album's videos that each shuffle draws from. Every successful load
     * replaces its contents.
     */
    private List<Video> videos = new ArrayList<>();
    private MultiTypeAdapter adapter;
    /**
     * Backing list shared by the adapter and the span lookup. It is changed in place, so the
     * adapter must be notified after each change.
     */
    private List<Object> items;
    /**
     * Album chosen by the last load. It is null until one is picked, and the change button does
     * nothing while it is null.
     */
    private Album currentAlbum;

    public HotDubbingController(FindFragment baseFragment) {
        super(baseFragment);
    }

    private void setupRecyclerView() {
        items = new ArrayList<>();
        final GridLayoutManager layoutManager = new GridLayoutManager(fragment.getContext(),
                fragment.getContext().getResources().getInteger(R.integer.find_dubbing_controller_span_count));
        configRecyclerView.setLayoutManager(layoutManager);
        // A video takes one column and any other item, here the header, takes a full row. With a
        // span count of 3, the header fills the first row and the videos sit three to a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items.get(position) instanceof Video) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        });
        adapter = new MultiTypeAdapter(items);
        adapter.register(FindBoard.class, new ConfigCategoryItemView());
        adapter.register(Video.class, new HotDubbingItemView() {
            @Override
            protected void onItemClick(int p) {
                // p is used directly as an index into items, header included, and the same value
                // is logged as the position.
                Video video = (Video) items.get(p);
                LogDataMap logDataMap = new LogDataMap();
                logDataMap.put("content_id", video.getId());
                logDataMap.put("title", video.getTitle());
                logDataMap.put("position", p);
                LogCollector.event("click", fragment.getPageName() + ".hot_dub", logDataMap);
                final Navigator mailBox = fragment.getNavigator();
                mailBox.putExtra("entityId", video.getId());
                mailBox.to(DubbingVideoDetailActivity.class);
                mailBox.start();
            }
        });
        configRecyclerView.setAdapter(adapter);
    }


    public void loadAlbums() {
        // Requests albums with the arguments 50 and "manual" on the io scheduler, then lets
        // Album.selectAlbum choose one on the main thread. A null choice leaves the card as it
        // was, and failures are handled only by the base observer.
        DubbingRepository.getInstance().getAlbums(50, "manual")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<List<Album>>() {
                    @Override
                    public void onResult(List<Album> albums) {
                        currentAlbum = Album.selectAlbum(albums);
                        if (currentAlbum != null) {
                            // The change button stays hidden until an album has been picked.
                            changeColumn.setVisibility(View.VISIBLE);
                            videos.clear();
                            videos.addAll(currentAlbum.getVideos());
                            showAlbum(currentAlbum);
                        }
                    }
                });
    }

    public void onClick(View v) {
        if (currentAlbum != null) {
            // Restarts the rotation on the change icon on each tap, clearing any running rotation
            // first.
            Animation mRotateAnim = AnimationUtils.loadAnimation(v.getContext(), R.anim.rotate);
            changeImg.clearAnimation();
            changeImg.startAnimation(mRotateAnim);
            showAlbum(currentAlbum);
        }
    }

    @Override
    public void refresh() {
        loadAlbums();
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_fragment_item_config, parent, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        loadAlbums();
        return view;
    }

    private void showAlbum(Album album) {
        // A null result comes only from a non-positive size resource, because the pool is never
        // null, and it leaves the grid unchanged.
        List<Video> randomVideos = pickRandomVideos(videos, fragment.getContext().getResources().getInteger(R.integer.dubbing_controller_video_size));
        if (randomVideos == null) {
            return;
        }

        FindBoard findBoard = new FindBoard();
        findBoard.setTitle(album.getName());
        findBoard.setSlogan(album.getDescription());
        // The header gets a deep-link path only when the album has a description. An empty
        // description leaves the path null.
        findBoard.setPath(TextUtils.isEmpty(album.getDescription()) ? null : DeepLinkRouter.getPath());
        // The adapter is told once after clearing and again after refilling. The header is added
        // first and the videos follow it.
        items.clear();
        adapter.notifyDataSetChanged();
        items.add(findBoard);
        items.addAll(randomVideos);
        adapter.notifyDataSetChanged();
    }

    private List<Video> pickRandomVideos(List<Video> videos, int size) {
        if (videos == null || size <= 0) {
            return null;
        }

        // When there are no more videos than wanted, all of them are returned in their original
        // order.
        if (videos.size() <= size) {
            return new ArrayList<>(videos);
        }

        List<Video> videosCopy = new ArrayList<>(videos);
        List<Video> targetVideos = new ArrayList<>(size);
        Random random = new Random();
        // Draws without replacement from a shrinking copy until size picks are made. With 10
        // videos and a size of 4, indices are drawn from 10, 9, 8 and 7 remaining items, and the
        // loop breaks after the fourth pick. The loop bound is never reached because the list is
        // larger than size.
        for (int i = 0, len = videos.size(); i < len; i++) {
            Video video = videosCopy.get(random.nextInt(videosCopy.size()));
            targetVideos.add(video);
            // Removes the first element equal to the pick, so the same entry cannot be picked
            // twice.
            videosCopy.remove(video);
            if (targetVideos.size() == size) {
                break;
            }
        }
        return targetVideos;
    }
}
