/*
 * Shows a titled row of up to three audio grid cells filled from a list of QuavaNixVideoUnit.
 * setAudioData stores the list and writes cover, read count and title into the cells; the
 * generated binding routes clicks on the title and the three cells to onClick, which checks the
 * stored list before passing the cell and its index to the item listener. Listeners may be set
 * before or after data, and a null listener just drops the click.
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
import com.alvivel.android.student.quavanix.model.QuavaNixVideoUnit;

import java.util.List;

public class AudioItemView extends LinearLayout {

    DubbingColumnTitleView listTitle;

    LinearLayout llAudioList;

    AudioGridItem mFirstItem;

    AudioGridItem mSecondItem;

    AudioGridItem mThirdItem;

    /**
     * Last non-empty list given to setAudioData; onClick reads its size to decide whether a cell
     * holds an item.
     */
    private List<QuavaNixVideoUnit> audioData;
    private OnItemClickListener itemClickListener;
    private OnTitleClickListener titleClickListener;

    public AudioItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.audio_album_grid_layout, this);
        setOrientation(VERTICAL);
        ButterKnife.bind(view);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.list_title:
                if (titleClickListener != null) {
                    titleClickListener.onTitleClick(view);
                }
                break;
            case R.id.first:
                // The size checks stop clicks on empty cells: with two items, a tap on the third
                // cell is ignored.
                if (audioData != null && audioData.size() > 0) {
                    dispatchItemClick(mFirstItem, 0);
                }
                break;
            case R.id.second:
                if (audioData != null && audioData.size() > 1) {
                    dispatchItemClick(mSecondItem, 1);
                }
                break;
            case R.id.third:
                if (audioData != null && audioData.size() > 2) {
                    dispatchItemClick(mThirdItem, 2);
                }
                break;
        }
    }

    /**
     * The listener receives this row, the tapped cell and its index from 0 to 2.
     */
    private void dispatchItemClick(AudioGridItem item, int positon) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, item, positon);
        }
    }

    public List<QuavaNixVideoUnit> getAudioData() {
        return audioData;
    }

    /**
     * Exposes the title view's own text view so callers can style the column name directly.
     */
    public TextView getColumnNameTextView() {
        return listTitle.getColumnNameTextView();
    }

    /**
     * An empty or null list hides the whole view and keeps any earlier data; a later non-empty
     * list shows it again.
     */
    public void setAudioData(List<QuavaNixVideoUnit> list) {
        if (list == null || list.size() == 0) {
            setVisibility(GONE);
            return;
        }
        audioData = list;
        setVisibility(VISIBLE);
        // Only the first three entries are shown; a list of five fills three cells and ignores the
        // rest.
        int size = Math.min(list.size(), 3);

        // Slots without an item go invisible but keep their space; filled slots are shown again.
        mSecondItem.setVisibility(size > 1 ? VISIBLE : INVISIBLE);
        mThirdItem.setVisibility(size > 2 ? VISIBLE : INVISIBLE);
        for (int i = 0; i < size; i++) {
            // Children are matched to list entries by index, so the first three children of
            // llAudioList are expected to be the grid cells; any other child at those indices is
            // skipped and its entry left unshown.
            if (llAudioList.getChildAt(i) instanceof AudioGridItem) {
                QuavaNixVideoUnit audio = list.get(i);
                AudioGridItem item = (AudioGridItem) llAudioList.getChildAt(i);
                item.setCover(audio.getCover(), R.drawable.bg_black_alpha_10);
                item.setReadCount(audio.getReadingCount());
                item.setTitle(audio.getName());
                // The mask is turned on for every filled cell.
                item.setMaskViewVisible(true);
            }
        }
    }

    public void setColumnDesc(String columnDesc) {
        listTitle.setColumnDesc(columnDesc);
    }

    public void setColumnIcon(int resId) {
        listTitle.setColumnIcon(resId);
    }

    public void setColumnName(String columnName) {
        listTitle.setColumnName(columnName);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnTitleClickListener(OnTitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public void setTitleTextSize(float textSize) {
        listTitle.setTitleTextSize(textSize);
    }

    public interface OnItemClickListener {
        void onItemClick(AudioItemView view, AudioGridItem item, int position);
    }

    public interface OnTitleClickListener {
        void onTitleClick(View view);
    }
}
