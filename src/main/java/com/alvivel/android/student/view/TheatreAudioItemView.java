/*
 * Shows a titled row of up to three audio tiles filled from a list of TheatreVideoUnit and reports
 * taps to one listener. The constructor inflates the layout into this view and binds the view
 * fields. setAudioData stores the list and fills the tiles in child order, and onClick turns a tap
 * on the title or a tile into a listener call. The stored list is shared state: onClick reads it
 * to decide whether a tapped tile has a unit behind it, so tile taps are only reported after
 * setAudioData has stored a list.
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

public class TheatreAudioItemView extends LinearLayout {

    /**
     * Assigned directly by TheatreAudioItemView_ViewBinding, so these fields stay package-private
     * and are null until the binding in the constructor has run.
     */
    DubbingColumnTitleView listTitle;
    LinearLayout llAudioList;
    AudioGridItem mFirstItem;
    AudioGridItem mSecondItem;
    AudioGridItem mThirdItem;

    private OnItemClickListener itemClickListener;
    private List<TheatreVideoUnit> audioData;

    public TheatreAudioItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TheatreAudioItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate with a root attaches the layout to this view and returns this view, so binding
        // view binds this object's own fields.
        View view = LayoutInflater.from(context).inflate(R.layout.audio_album_grid_layout, this);
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(view);
    }

    public List<TheatreVideoUnit> getAudioData() {
        return audioData;
    }

    public TextView getColumnNameTextView() {
        return listTitle.getColumnNameTextView();
    }

    /**
     * Called by the debounced listeners the binding puts on the title and the three tiles. Each
     * tile case checks that the list has a unit at that index, so with two units a tap on the
     * third tile (index 2) does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.list_title:
                if (itemClickListener != null) {
                    itemClickListener.onListTitleClick(view);
                }
                break;
            case R.id.first:
                if (audioData != null && audioData.size() > 0) {
                    notifyItemClick(mFirstItem, 0);
                }
                break;
            case R.id.second:
                if (audioData != null && audioData.size() > 1) {
                    notifyItemClick(mSecondItem, 1);
                }
                break;
            case R.id.third:
                if (audioData != null && audioData.size() > 2) {
                    notifyItemClick(mThirdItem, 2);
                }
                break;
        }
    }

    private void notifyItemClick(AudioGridItem gridItem, int position) {
        if (itemClickListener != null) {
            itemClickListener.onAudioItemClick(this, gridItem, position);
        }
    }

    public void setAudioData(List<TheatreVideoUnit> audioList) {
        // A null or empty list hides the whole row and returns without touching the tiles.
        if (audioList == null || audioList.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        audioData = audioList;
        // Three tiles exist, so count caps the list: five units give 3, and two units give 2,
        // which leaves the second tile visible and the third invisible.
        int count = Math.min(audioList.size(), 3);
        // A tile without a unit becomes INVISIBLE rather than GONE, so it still takes its space;
        // filled tiles are shown again.
        if (count == 1) {
            mSecondItem.setVisibility(INVISIBLE);
        } else {
            mSecondItem.setVisibility(VISIBLE);
        }
        mThirdItem.setVisibility(count > 2 ? VISIBLE : INVISIBLE);
        // Tiles are matched to units by child index in llAudioList; a child that is not an
        // AudioGridItem is skipped and its unit is not shown.
        for (int i = 0; i < count; i++) {
            if (llAudioList.getChildAt(i) instanceof AudioGridItem) {
                TheatreVideoUnit audioUnit = audioList.get(i);
                AudioGridItem gridItem = (AudioGridItem) llAudioList.getChildAt(i);
                gridItem.setCover(audioUnit.getCover(), R.drawable.bg_black_alpha_10);
                gridItem.setReadCount(audioUnit.getReadingCount());
                gridItem.setTitle(audioUnit.getName());
                gridItem.setMaskViewVisible(true);
                // The VIP flag is shown for units that are not paid and hidden otherwise.
                gridItem.setVipFlagVisible(!audioUnit.isPaid());
            }
        }
    }

    public void setColumnDesc(String desc) {
        listTitle.setColumnDesc(desc);
    }

    public void setColumnIcon(int resId) {
        listTitle.setColumnIcon(resId);
    }

    public void setColumnName(String columnName) {
        listTitle.setColumnName(columnName);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setTitleTextSize(float size) {
        listTitle.setTitleTextSize(size);
    }

    /**
     * Callbacks for the row; position is the tile index, 0 to 2, and matches the index into the
     * list given to setAudioData.
     */
    public interface OnItemClickListener {
        void onAudioItemClick(TheatreAudioItemView itemView, AudioGridItem gridItem, int position);

        void onListTitleClick(View view);
    }


}
