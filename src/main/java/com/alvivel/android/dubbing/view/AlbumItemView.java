/*
 * Shows an album as a section header plus up to four video tiles, with an optional spacer between
 * rows. bindAlbum fills the header from the album and gives each tile the video at its index. It
 * keeps those videos in fields, and it shows, hides or blanks each tile from the video count and
 * the configured cards per row. A tap on a tile passes the tapped view and 1000 to
 * ViewUtils.disableClickFor, then reports the stored video and its 1-based position to the
 * listener, if one is set.
 */
package com.alvivel.android.dubbing.view;

import app.ui.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Video;

import java.util.List;

public class AlbumItemView extends LinearLayout {

    /**
     * Thresholds on the video count. A tile is filled when the album has at least this many
     * videos, so each value equals its tile's 1-based position, which is also the position passed
     * to the listener.
     */
    public static int SIZE_FOR_FIRST = 1;
    public static int SIZE_FOR_SECOND = 2;
    public static int SIZE_FOR_THIRD = 3;
    public static int SIZE_FOR_FOURTH = 4;

    /**
     * Card count that marks the one-row layout. bindAlbum compares it with the integer resource
     * card_number_one_row to choose INVISIBLE or GONE for empty slots.
     */
    public static int ONE_ROW_COUNT = 3;

    DubbingColumnTitleView columnTitleView;

    View rowSpace;

    DubbingGridItem firstItem;
    DubbingGridItem secondItem;
    DubbingGridItem thirdItem;
    DubbingGridItem fourthItem;

    /**
     * Videos bound to the tiles, read when a tile is tapped. A later bind with fewer videos leaves
     * them set; the unused tiles are hidden instead.
     */
    private Video firstVideo;
    private Video secondVideo;
    private Video thirdVideo;
    private Video fourthVideo;

    public interface ItemClickListener {
        /** where index start with 1 */
        void onItemClick(Video video, int position);
    }

    private ItemClickListener itemClickListener;

    public AlbumItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundColor(ContextCompat.getColor(context, R.color.alo7_white));

        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.dubbing_album_grid_layout, this);

        columnTitleView = findViewById(R.id.list_title);
        firstItem = findViewById(R.id.first);
        secondItem = findViewById(R.id.second);
        thirdItem = findViewById(R.id.third);
        fourthItem = findViewById(R.id.fourth);
        rowSpace = findViewById(R.id.row_space);

        firstItem.setOnClickListener(this::onFirstItemClick);
        secondItem.setOnClickListener(this::onSecondItemClick);
        thirdItem.setOnClickListener(this::onThirdItemClick);
        // findViewById returns null when the inflated layout has no view with this id, so the
        // fourth tile is null-checked here and in bindAlbum.
        if (fourthItem != null){
            fourthItem.setOnClickListener(this::onFourthItemClick);
        }
    }

    private void onFirstItemClick(View view) {
        handleFirstItemClick(view);
    }

    private void onSecondItemClick(View view) {
        handleSecondItemClick(view);
    }

    private void onThirdItemClick(View view) {
        handleThirdItemClick(view);
    }

    private void onFourthItemClick(View view) {
        handleFourthItemClick(view);
    }

    /**
     * Drops the tap when the tile has no bound video or no listener is set; otherwise passes the
     * video and its 1-based position.
     */
    private void notifyItemClick(Video video, int position) {
        if (video == null) {
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onItemClick(video, position);
        }
    }

    /**
     * Passes the tapped view and 1000 to ViewUtils.disableClickFor, then reports the first video
     * at position 1; the handlers for the other tiles follow the same steps.
     */
    public void handleFirstItemClick(View view) {
        ViewUtils.disableClickFor(view, 1000);
        notifyItemClick(firstVideo, 1);
    }

    public void handleFourthItemClick(View view) {
        ViewUtils.disableClickFor(view, 1000);
        notifyItemClick(fourthVideo, 4);
    }

    public void handleSecondItemClick(View view) {
        ViewUtils.disableClickFor(view, 1000);
        notifyItemClick(secondVideo, 2);
    }

    public DubbingColumnTitleView getColumnTitleView() {
        return columnTitleView;
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void handleThirdItemClick(View view) {
        ViewUtils.disableClickFor(view, 1000);
        notifyItemClick(thirdVideo, 3);
    }

    /**
     * album must be non-null. When isHot is false the header icon becomes ic_hot2; when it is true
     * the icon stays as the layout or an earlier call left it.
     */
    public void bindAlbum(Album album, boolean isHot) {
        columnTitleView.setIconVisible(true);
        columnTitleView.setArrowVisible(true);
        if (!isHot) {
            columnTitleView.setColumnIcon(R.drawable.ic_hot2);
        }
        columnTitleView.setColumnName(album.getName());
        columnTitleView.descText.setText(album.getDescription());

        List<Video> videos = album.getVideos();

        // Example with card_number_one_row at 3 and two videos: spacer GONE, tiles one and two
        // shown, third INVISIBLE, fourth GONE. With the resource at 4 and three videos the fourth
        // tile is INVISIBLE; with two videos the third and fourth are GONE.
        int maxCardCount = getResources().getInteger(R.integer.card_number_one_row);
        boolean isCardNumberOneRow = maxCardCount == ONE_ROW_COUNT;
        if (videos != null && videos.size() > 0) {
            int videoCount = videos.size();
            // With no more videos than fit in one row the second row's spacer is hidden; with
            // more it is shown.
            if (rowSpace != null && videoCount <= maxCardCount) {
                rowSpace.setVisibility(GONE);
            } else if (rowSpace != null) {
                rowSpace.setVisibility(VISIBLE);
            }

            // --- first ---
            if (videoCount >= SIZE_FOR_FIRST) {
                ViewUtils.setVisible(firstItem);
                firstVideo = videos.get(0);
                firstItem.bindVideo(firstVideo);
            } else {
                ViewUtils.setGone(firstItem);
            }

            // --- second ---
            if (videoCount >= SIZE_FOR_SECOND) {
                ViewUtils.setVisible(secondItem);
                secondVideo = videos.get(1);
                secondItem.bindVideo(secondVideo);
            } else {
                // INVISIBLE keeps the tile's space in the layout, while GONE removes it.
                secondItem.setVisibility(INVISIBLE);
            }

            // --- third ---
            if (videoCount >= SIZE_FOR_THIRD) {
                ViewUtils.setVisible(thirdItem);
                thirdVideo = videos.get(2);
                thirdItem.bindVideo(thirdVideo);
            } else {
                // In the one-row layout a missing third tile keeps its slot; otherwise it is
                // removed from the layout.
                if (isCardNumberOneRow) {
                    thirdItem.setVisibility(INVISIBLE);
                } else {
                    thirdItem.setVisibility(GONE);
                }
            }

            // --- fourth ---
            if (videoCount >= SIZE_FOR_FOURTH) {
                ViewUtils.setVisible(fourthItem);
                fourthVideo = videos.get(3);
                if (fourthItem != null) {
                    fourthItem.bindVideo(fourthVideo);
                }
            } else {
                if (fourthItem != null) {
                    if (isCardNumberOneRow) {
                        fourthItem.setVisibility(GONE);
                    } else {
                        if (videoCount >= SIZE_FOR_THIRD) {
                            fourthItem.setVisibility(INVISIBLE);
                        } else {
                            fourthItem.setVisibility(GONE);
                        }
                    }
                }
            }
        } else {
            // no videos: hide all items
            ViewUtils.setGone(firstItem);
            ViewUtils.setGone(secondItem);
            ViewUtils.setGone(thirdItem);
            if (fourthItem != null) {
                ViewUtils.setGone(fourthItem);
            }
        }
    }

    public void setColumnTitle(String title) {
        columnTitleView.setColumnName(title);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setTitleTextSize(float size) {
        columnTitleView.setTitleTextSize(size);
    }
}
