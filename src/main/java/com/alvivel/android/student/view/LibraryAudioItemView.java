/*
 * A vertical block with a column title and up to three audio tiles filled from a list of
 * TheatreVideoUnit. setAudioData stores the list, hides the block when the list is null or empty,
 * and fills the tiles by index. Taps arrive through the binding at onClick, which reports a tile
 * position only when the stored list has an entry there and sends title taps to onLogoClicked. The
 * column setters pass straight through to the DubbingColumnTitleView.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alvivel.android.dubbing.view.DubbingColumnTitleView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.TheatreVideoUnit;

import java.util.List;

public class LibraryAudioItemView extends LinearLayout {
    DubbingColumnTitleView listTitle;

    private OnItemClickListener itemClickListener;
    LinearLayout llAudioList;
    AudioGridItem mFirstItem;
    AudioGridItem mSecondItem;
    AudioGridItem mThirdItem;
    /**
     * Holds the caller's list as given. It stays null until a non-empty list arrives and is not
     * cleared by a later empty one.
     */
    private List<TheatreVideoUnit> audioData;

    public LibraryAudioItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LibraryAudioItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this view and inflate returns the view itself, so
        // ButterKnife.bind fills the fields here. setOrientation stacks the children vertically.
        View inflate = LayoutInflater.from(context).inflate(R.layout.audio_album_grid_layout, this);
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(inflate);

    }

    private void notifyItemClick(AudioGridItem view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onAudioItemClick(this, view, position);
        }
    }

    public List<TheatreVideoUnit> getAudioData() {
        return audioData;
    }

    public TextView getColumnNameTextView() {
        return listTitle.getColumnNameTextView();
    }

    /**
     * Each tile has a fixed position: first is 0, second 1, third 2. With a two-entry list, a tap
     * on the third tile fails 2 > 2 and is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first: {
                if (audioData != null && audioData.size() > 0) {
                    notifyItemClick(mFirstItem, 0);
                }
                break;
            }
            case R.id.second: {
                if (audioData != null && audioData.size() > 1) {
                    notifyItemClick(mSecondItem, 1);
                }
                break;
            }
            case R.id.third: {
                if (audioData != null && audioData.size() > 2) {
                    notifyItemClick(mThirdItem, 2);
                }
                break;
            }
            case R.id.list_title: {
                if (itemClickListener != null) {
                    itemClickListener.onLogoClicked(v);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    public void setAudioData(List<TheatreVideoUnit> audioData) {
        // A null or empty list only hides the block; audioData keeps the earlier list, so
        // getAudioData and onClick still see it.
        if (audioData == null || audioData.size() == 0) {
            setVisibility(GONE);
            return;
        }
        this.audioData = audioData;
        setVisibility(VISIBLE);
        // Example: 2 entries give minSize 2, so the second slot shows, the third becomes INVISIBLE
        // and the loop fills indexes 0 and 1. 5 entries give 3, and the last two entries go
        // unused.
        int minSize = Math.min(audioData.size(), 3);
        // A slot without an entry becomes INVISIBLE so it keeps its grid space; filled slots are
        // shown again.
        if (minSize == 1) {
            mSecondItem.setVisibility(INVISIBLE);
        } else {
            mSecondItem.setVisibility(VISIBLE);
        }
        mThirdItem.setVisibility(minSize > 2 ? VISIBLE : INVISIBLE);
        for (int i = 0; i < minSize; i++) {
            // Tiles are taken by child index in llAudioList rather than from mFirstItem and its
            // siblings. Any child that is not an AudioGridItem is skipped.
            View child = llAudioList.getChildAt(i);
            if (child instanceof AudioGridItem) {
                TheatreVideoUnit audioInfo = audioData.get(i);
                AudioGridItem itemView = (AudioGridItem) llAudioList.getChildAt(i);
                itemView.setCover(audioInfo.getCover(), R.drawable.bg_black_alpha_10);
                itemView.setReadCount(audioInfo.getReadingCount());
                itemView.setTitle(audioInfo.getName());
                itemView.setMaskViewVisible(true);
                // An unpaid entry shows the VIP flag, the icon and the view mask; a paid one hides
                // the flag and the mask. Each reused tile is set one way or the other.
                if (!audioInfo.isPaid()) {
                    itemView.setVipFlagVisible(true);
                    itemView.setVipIcon(R.drawable.ic_vip_ge_s);
                    itemView.setViewMaskVisible(true);
                } else {
                    itemView.setViewMaskVisible(false);
                    itemView.setVipFlagVisible(false);
                }
            }
        }
    }

    public void setColumnDesc(String columnDesc) {
        listTitle.setColumnDesc(columnDesc);
    }

    public void setColumnIcon(int iconRes) {
        listTitle.setColumnIcon(iconRes);
    }

    public void setColumnName(String columnName) {
        listTitle.setColumnName(columnName);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setTitleTextSize(float titleTextSize) {
        listTitle.setTitleTextSize(titleTextSize);
    }

    public interface OnItemClickListener {
        void onLogoClicked(View v);

        void onAudioItemClick(LibraryAudioItemView view, AudioGridItem viewItem, int position);
    }
}
