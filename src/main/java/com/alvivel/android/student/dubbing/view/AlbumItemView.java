/*
 * Shows an album as a white vertical card with a title row, up to four video tiles, a check-more
 * view and a divider. bindAlbum fills the title from the Album, then walks the album's video list,
 * binding and showing one tile per available video and hiding the rest; each shown video is kept
 * in a field. The binding class routes tile taps to clickFirst through clickFourth, which hand the
 * stored video to the OnItemClickListener set by setItemClickListener. Whether the fourth tile
 * shows depends on the card_number_one_row integer as well as on the list size.
 */
package com.alvivel.android.student.dubbing.view;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.model.Album;
import com.alvivel.android.student.dubbing.model.Video;
import com.alvivel.android.student.view.dialog.ShareDialogUtils;

import java.util.List;

public class AlbumItemView extends LinearLayout {

    /**
     * Minimum list sizes at which bindAlbum shows each tile, so a list of 3 shows the first three
     * tiles. These are public and non-final, so changing one at runtime changes every later bind.
     */
    public static int MIN_COUNT_FIRST = 1;
    public static int MIN_COUNT_SECOND = 2;
    public static int MIN_COUNT_THIRD = 3;
    public static int MIN_COUNT_FOURTH = 4;
    /**
     * When card_number_one_row equals this value, bindAlbum hides the fourth tile even if four or
     * more videos exist.
     */
    public static int MAX_COLUMNS_ONE_ROW = 3;
    @BindView(R.id.check_more)
    CheckMoreView checkMoreView;
    @BindView(R.id.list_title)
    DubbingColumnTitleView listTitle;
    @BindView(R.id.first)
    DubbingGridItem first;
    @BindView(R.id.second)
    DubbingGridItem second;
    @BindView(R.id.third)
    DubbingGridItem third;
    @BindView(R.id.fourth)
    DubbingGridItem fourth;
    @BindView(R.id.check_more_horizontal_divider)
    View horizontalDivider;
    /**
     * Set by bindAlbum only for the tiles it shows, and read by the click methods; a later bind
     * with fewer videos does not clear the slots beyond its list.
     */
    private Video firstVideo;
    private Video secondVideo;
    private Video thirdVideo;
    private Video fourthVideo;
    private OnItemClickListener itemClickListener;

    public AlbumItemView(Context context) {
        this(context, null);
    }

    public AlbumItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflation must come before ButterKnife.bind, because the binding looks up the tile and
        // title ids among the children just inflated.
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(context, R.color.alo7_white));
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.dubbing_album_grid_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Drops the click when the tile has no video or no listener is set.
     */
    private void dispatchVideoClick(Video video) {
        if (video == null) {
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onVideoClick(video);
        }
    }

    /**
     * album must be non-null. When isHot is false the ic_hot2 icon is set; when it is true the
     * icon is left as it was. Card width comes from the per-row count resource, and each tile is
     * shown and bound only when the list reaches its minimum size.
     */
    public void bindAlbum(Album album, boolean isHot) {
        listTitle.setVoiceIconVisible(true);
        if (!isHot) {
            listTitle.setColumnIcon(R.drawable.ic_hot2);
        }
        listTitle.setColumnName(album.getName());
        // Writes the description straight into the title view's package-private field instead of
        // going through setColumnDesc.
        listTitle.columnDesc.setText(album.getDescription());
        List<Video> videos = album.getVideos();
        int number = getResources().getInteger(R.integer.card_number_one_row);
        int imageSize = ShareDialogUtils.getCardWidth(getContext(), number);
        if (CollectionUtils.isNotEmpty(videos)) {
            if (videos.size() >= MIN_COUNT_FIRST) {
                ClickUtils.setVisible(first);
                firstVideo = videos.get(0);
                first.bindVideo(firstVideo, imageSize);
            } else {
                ClickUtils.setGone(first);
            }
            if (videos.size() >= MIN_COUNT_SECOND) {
                ClickUtils.setVisible(second);
                secondVideo = videos.get(1);
                second.bindVideo(secondVideo, imageSize);
            } else {
                ClickUtils.setGone(second);
            }
            if (videos.size() >= MIN_COUNT_THIRD) {
                ClickUtils.setVisible(third);
                thirdVideo = videos.get(2);
                third.bindVideo(thirdVideo, imageSize);
            } else {
                ClickUtils.setGone(third);
            }
            // Example: five videos with a row count of 3 skip this branch and fall through to hide
            // the fourth tile; with a row count of 4 the fourth tile shows.
            if (videos.size() >= MIN_COUNT_FOURTH && number != MAX_COLUMNS_ONE_ROW) {
                ClickUtils.setVisible(fourth);
                fourthVideo = videos.get(3);
                fourth.bindVideo(fourthVideo, imageSize);
                // Returning here is what keeps the fourth tile visible; without it the setGone
                // below would hide it again.
                return; // for avoiding to call ClickUtils.hide(fourth);
            }
        } else {
            // For an empty or null list the first three tiles are hidden here and the fourth one
            // below.
            ClickUtils.setGone(first);
            ClickUtils.setGone(second);
            ClickUtils.setGone(third);
        }
        ClickUtils.setGone(fourth);
    }

    public void setCheckMoreVisible(boolean isVisible) {
        checkMoreView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean isVisible) {
        horizontalDivider.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Wired by the binding class to the first tile. It calls ClickUtils.disableClickFor on the
     * tapped view with 1000 before forwarding, and clickSecond through clickFourth follow the same
     * pattern.
     */
    @OnClick
    public void clickFirst(View view) {
        ClickUtils.disableClickFor(view, 1000);
        dispatchVideoClick(firstVideo);
    }

    @OnClick
    public void clickFourth(View view) {
        ClickUtils.disableClickFor(view, 1000);
        dispatchVideoClick(fourthVideo);
    }

    @OnClick
    public void clickSecond(View view) {
        ClickUtils.disableClickFor(view, 1000);
        dispatchVideoClick(secondVideo);
    }

    @OnClick
    public void clickThird(View view) {
        ClickUtils.disableClickFor(view, 1000);
        dispatchVideoClick(thirdVideo);
    }

    public CheckMoreView getCheckMoreView() {
        return checkMoreView;
    }

    public DubbingColumnTitleView getColumnTitleView() {
        return listTitle;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setCheckMoreText(String string) {
        checkMoreView.setText(string);
    }

    public void setColumnTitle(String string) {
        listTitle.setColumnName(string);
    }

    /**
     * A null listener is allowed; dispatchVideoClick then ignores taps.
     */
    public void setItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    public interface OnItemClickListener {
        void onVideoClick(Video video);
    }
}
