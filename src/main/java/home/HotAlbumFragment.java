/*
 * A guide card that shows a random subset of a hot album's videos under a title header, with a
 * refresh control that reshuffles locally. loadAlbum fetches the album, keeps it, and copies its
 * videos into albumVideos. showAlbumBoard then picks a random selection, sized by an integer
 * resource, and replaces the shared videos list with a FindBoard header followed by the picks.
 * Tapping the refresh container spins the icon and reruns only the pick and replace step on the
 * cached album, without a new request. Video taps log a click and open the dubbing item page.
 */
package home;

import ui.RecyclerViewStyler;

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

import app.base3.BaseNextObserver;
import app.discover.adapter.BoardTitleDelegate;
import app.discover.adapter.VideoDelegate;
import app.util.LoadingTransformer;

import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.FindBoard;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import api.DubbingApi;
import app.util3.CollectionUtils;
import guide.GuideItem;
import base.CardHostFragment;
import adapter.ItemAdapter;
import app.router.Router;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HotAlbumFragment extends GuideItem implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LinearLayout refreshContainer;
    private ImageView refreshIcon;
    private ItemAdapter adapter;
    /**
     * Backing list for the adapter: one FindBoard header first, then Video entries. It is created
     * in setupRecycler, which has to run before any load result arrives.
     */
    private List videos;
    private Album album;
    /**
     * Cached copy of the album's videos, the pool that each refresh draws from.
     */
    private List albumVideos = new ArrayList();

    public HotAlbumFragment(CardHostFragment host) {
        super(host);
    }

    @Override
    public View createView(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_find_board, parent, false);
        recyclerView = rootView.findViewById(R.id.rv_board);
        refreshContainer = rootView.findViewById(R.id.ll_refresh);
        refreshIcon = rootView.findViewById(R.id.iv_refresh);
        refreshContainer.setOnClickListener(this);
        setupRecycler();
        loadAlbum();
        return rootView;
    }

    @Override
    public void destroy() {
        // Reruns the album request rather than releasing anything.
        loadAlbum();
    }

    @Override
    public void onClick(View v) {
        // Ignored until the first album has arrived.
        if (this.album != null) {
            Animation animation = AnimationUtils.loadAnimation(v.getContext(), 2130772019);
            // Clearing first restarts the spin even if a previous one is still running.
            refreshIcon.clearAnimation();
            refreshIcon.startAnimation(animation);
            showAlbumBoard(this.album);
        }
    }

    public void loadAlbum() {
        DubbingApi.getInstance().getHotAlbum(50).compose(LoadingTransformer.withLoading(host, false)).subscribe(new BaseNextObserver<Album>(host) {
            @Override
            public void onNextValue(Album albumContent) {
                applyAlbum(albumContent);
            }

            public void applyAlbum(Album albumContent) {
                album = albumContent;
                albumVideos.clear();
                // Expects a non-null video list, since addAll throws on null.
                albumVideos.addAll(albumContent.getVideos());
                showAlbumBoard(albumContent);
            }
        });
    }

    private void showAlbumBoard(Album albumContent) {
        // A null or empty pick leaves the list and the refresh control as they were.
        List<Video> refreshVideos = pickRandomVideos(albumVideos, host.getContext().getResources().getInteger(2131361801));
        if (CollectionUtils.isEmpty(refreshVideos)) {
            return;
        }
        refreshContainer.setVisibility(View.VISIBLE);
        FindBoard findBoard = new FindBoard();
        findBoard.setTitle(albumContent.getName());
        findBoard.setSlogan(albumContent.getDescription());
        // The header gets the dubbing home path only when the album has a description.
        findBoard.setPath(TextUtils.isEmpty(albumContent.getDescription()) ? null : Router.getDubbingHomeUrl());

        // Clears and notifies, then rebuilds and notifies again, so the header always sits at
        // position 0.
        videos.clear();
        adapter.notifyDataSetChanged();
        videos.add(findBoard);
        videos.addAll(refreshVideos);
        adapter.notifyDataSetChanged();
    }

    // Picks up to the given number of distinct videos at random
    private List<Video> pickRandomVideos(List<Video> videos, int picks) {
        // Returns null for a null list or a count that is not positive. A list no longer than the
        // count is copied whole, in its original order.
        if (videos != null && picks > 0) {
            if (videos.size() <= picks) {
                return new ArrayList(videos);
            } else {
                List<Video> remainingVideos = new ArrayList(videos);
                List<Video> resultList = new ArrayList(picks);
                Random random = new Random();

                // Each pass removes the chosen video so it cannot be drawn twice. Because the list
                // is longer than picks, the loop always stops on the count check before running
                // out. Example: 8 videos and 6 picks draw from 8, then 7, and so on down to 3
                // remaining.
                for (int i = 0, size = videos.size(); i < size; i++) {
                    int selectedIndex = random.nextInt(remainingVideos.size());
                    Video video = remainingVideos.get(selectedIndex);
                    resultList.add(video);
                    remainingVideos.remove(video);
                    if (resultList.size() == picks) {
                        break;
                    }
                }
                return resultList;
            }
        } else {
            return null;
        }
    }

    private void setupRecycler() {
        this.videos = new ArrayList();
        GridLayoutManager layoutManager = new GridLayoutManager(host.getContext(), host.getContext().getResources().getInteger(2131361802));
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A video takes one column; the header takes the whole row.
                if (videos.get(position) instanceof Video) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        });

        adapter = new ItemAdapter(videos);
        adapter.register(FindBoard.class, new BoardTitleDelegate());
        adapter.register(Video.class, new VideoDelegate() {
            @Override
            protected void onItemClick(int position) {
                // The position indexes the shared list, where the header sits at 0, so the first
                // video is logged as position 1.
                Video video = (Video) videos.get(position);
                LogDataMap logDataMap = new LogDataMap();
                logDataMap.put("content_id", video.getId());
                logDataMap.put("title", video.getTitle());
                logDataMap.put("position", position);
                LogCollector.event("click", host.getPageName() + ".hot_dub", logDataMap);
                ARouter.getInstance().build("/dubbing/item").withString("entityId", video.getId()).navigation(host.getContext());
            }
        });
        recyclerView.setAdapter(this.adapter);
        RecyclerViewStyler.INSTANCE.applyInsetPadding(recyclerView);
        recyclerView.setClipToPadding(false);

    }

}
