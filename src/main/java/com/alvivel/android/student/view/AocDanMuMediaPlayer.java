/*
 * Extends the shared media player with a playback-speed picker and a position callback. Tapping
 * the speed label opens a lazily built popup that lists five fixed speeds in a horizontal row.
 * Choosing one updates the label and passes its float rate to the media interface. Seek-bar moves
 * and playback progress both go to an optional PositionListener, which is told the change came
 * from the user only when the seek bar says so. After the base class has done its own handling,
 * the start button and the pause-state UI are adjusted per player state, and the popup closes
 * whenever the control views are dismissed.
 */
package com.alvivel.android.student.view;

import ui.RecyclerViewStyler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alvivel.android.library.media.Alo7MediaPlayer;
import com.alvivel.android.student.R;

import java.util.Arrays;
import java.util.List;

public class AocDanMuMediaPlayer extends Alo7MediaPlayer {

    private TextView speedView;
    private PopupWindow speedPopup;
    private RecyclerView speedList;
    /**
     * Starts at 1.0x, which is index 1 in speeds, so the popup first highlights that row.
     */
    private SPEED currentSpeed = SPEED.SPEED_1_POINT_0;
    private List<SPEED> speeds = Arrays.asList(SPEED.SPEED_0_POINT_8, SPEED.SPEED_1_POINT_0, SPEED.SPEED_1_POINT_25, SPEED.SPEED_1_POINT_5, SPEED.SPEED_2_POINT_0);

    private PositionListener positionListener;

    public AocDanMuMediaPlayer(Context context) {
        this(context, null);
    }

    public AocDanMuMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The lookup runs after super returns, so the speed view must already be in the hierarchy
        // by then.
        speedView = (TextView) findViewById(R.id.change_speed);
        speedView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dev_danmu_video_view;
    }

    public void releasePlayer() {
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        if (v == speedView) {
            showSpeedPopup(speedView);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        if (positionListener != null) {
            // Integer arithmetic runs left to right: a 60000 ms duration, a max of 100 and
            // progress 25 give 60000*100/100*25/100 = 15000. A seek bar max of 0 throws
            // ArithmeticException here.
            long newPosition = getDuration() * 100 / seekBar.getMax() * progress / 100;
            positionListener.onPositionChanged(newPosition, fromUser);
        }
    }

    public void setAocMediaPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public void changeStartButtonSize(int time) {
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        // After the base image update, state 5 shows the play icon, state 8 hides the button and
        // state 7 shows the pause icon. Any other state sets the pause icon without changing
        // visibility.
        if (state == 5) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.play_icon);
        } else if (state == 8) {
            startButton.setVisibility(INVISIBLE);
        } else if (state == 7) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.pause_icon);
        } else {
            startButton.setImageResource(R.drawable.pause_icon);
        }
    }

    private void showSpeedPopup(View anchor) {
        // The popup, its list and its adapter are built once and then reused. speedList is
        // assigned only here, so the adapter lookup below relies on this block having run.
        if (speedPopup == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.aoc_view_speed_popup, null);
            speedList = contentView.findViewById(R.id.list);
            SpeedAdapter adapter = new SpeedAdapter(speeds);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            speedList.setLayoutManager(layoutManager);
            speedList.setAdapter(adapter);
            RecyclerViewStyler.INSTANCE.applyInsetPadding(speedList);
            speedList.setClipToPadding(false);
            adapter.setClickListener((v, position) -> onSpeedSelected(v, position));
            speedPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        ((SpeedAdapter) speedList.getAdapter()).setSelectedIndex(speeds.indexOf(currentSpeed));
        // Measuring with no size constraint gives the popup's size before it is shown, and the
        // offsets below need that size.
        speedPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = speedPopup.getContentView().getMeasuredWidth();
        int popupHeight = speedPopup.getContentView().getMeasuredHeight();
        // The x offset right-aligns the popup with the anchor: a 300 px popup over a 60 px anchor
        // gives -240. The y offset lifts it above the anchor's parent: a 120 px parent and an 80
        // px popup give -200.
        speedPopup.showAsDropDown(anchor, -popupWidth + anchor.getMeasuredWidth(), -(((ViewGroup) anchor.getParent()).getHeight() + popupHeight), Gravity.START);
    }

    private void onSpeedSelected(View view, int position) {
        // The adapter stores the chosen SPEED in the clicked view's tag before it calls back, so
        // the tag, not the position, carries the selection.
        setSpeed((SPEED) view.getTag());
        speedPopup.dismiss();
    }

    private void setSpeed(SPEED speed) {
        this.currentSpeed = speed;

        speedView.setText(SPEED.getLabel(speed));
        // Label and playback rate change together, which keeps currentSpeed, the label and the
        // player in step.
        mediaInterface.setSpeed(SPEED.getValue(speed));
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        // A tap toggles between the cleared and the shown pause layouts only in state 7; the
        // choice depends on whether the bottom controls are currently visible.
        if (state == 7) {
            if (bottomContainer.getVisibility() == VISIBLE) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        }
    }

    @Override
    public void onProgress(int percent, long position, long duration) {
        super.onProgress(percent, position, duration);
        if (positionListener != null) {
            // Progress callbacks always report fromUser as false, unlike seek-bar changes.
            positionListener.onPositionChanged(position, false);
        }
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
        // Posted to the view's message queue, so the dismissal runs later on the UI thread rather
        // than inside this call.
        post(() -> dismissSpeedPopup());
    }

    private void dismissSpeedPopup() {
        // Does nothing if the popup was never built or is not showing.
        if (speedPopup != null && speedPopup.isShowing()) {
            speedPopup.dismiss();
        }
    }


    /**
     * Sets the end margin to the dp_24 dimension; setting the layout params again requests a new
     * layout. Does nothing if the view or its params are missing.
     */
    public void updateSpeedMargin() {
        if (speedView != null) {
            int margin = getResources().getDimensionPixelOffset(R.dimen.dp_24);
            MarginLayoutParams layoutParams = (MarginLayoutParams) speedView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMarginEnd(margin);
                speedView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Each speed pairs the label shown in the UI with the float rate passed to the media
     * interface, and toString returns the label.
     */
    private enum SPEED {
        SPEED_0_POINT_8("0.8x", 0.8f),
        SPEED_1_POINT_0("1.0x", 1.0f),
        SPEED_1_POINT_25("1.25x", 1.25f),
        SPEED_1_POINT_5("1.5x", 1.5f),
        SPEED_2_POINT_0("2.0x", 2.0f),;

        private String name;
        private float value;

        SPEED(String name, float value) {
            this.name = name;
            this.value = value;
        }

        static String getLabel(SPEED speed) {
            return speed.name;
        }

        static float getValue(SPEED speed) {
            return speed.value;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public interface PositionListener {
        void onPositionChanged(long position, boolean fromUser);
    }

    private static class SpeedAdapter extends RecyclerView.Adapter {
        private List<SPEED> speeds;
        /**
         * -1 means no row is highlighted until setSelectedIndex or a click sets one.
         */
        private int selectedIndex = -1;
        private ItemClickListener clickListener;

        SpeedAdapter(List<SPEED> speeds) {
            this.speeds = speeds;
        }

        private void onItemClicked(int position, SPEED speed, View view) {
            // A click on a different row moves the highlight and rebinds every row. The tag is set
            // before the listener runs because onSpeedSelected reads it.
            if (position != selectedIndex) {
                selectedIndex = position;
                notifyDataSetChanged();
            }
            if (clickListener != null) {
                view.setTag(speed);
                clickListener.onItemClick(view, position);
            }
        }

        public void bindSpeed(SpeedViewHolder holder, int position) {
            SPEED speed = speeds.get(position);
            holder.labelView.setText(SPEED.getLabel(speed));
            // The selected row uses the desc color and every other row white. The click handler
            // captures this position and this speed.
            if (selectedIndex == position) {
                holder.labelView.setTextColor(holder.labelView.getResources().getColor(R.color.desc));
            } else {
                holder.labelView.setTextColor(holder.labelView.getResources().getColor(R.color.white));
            }
            holder.labelView.setOnClickListener((view) -> onItemClicked(position, speed, view));
        }

        @NonNull
        @Override
        public SpeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SpeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speed_list, parent, false));
        }

        public void setSelectedIndex(int selectedIndex) {
            // Only the newly selected row is rebound here.
            if (this.selectedIndex != selectedIndex) {
                this.selectedIndex = selectedIndex;
                notifyItemChanged(selectedIndex);
            }
        }

        public void setClickListener(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            return speeds.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindSpeed(((SpeedViewHolder) holder), position);
        }

        private interface ItemClickListener {
            void onItemClick(View view, int position);
        }

        private static class SpeedViewHolder extends RecyclerView.ViewHolder {
            TextView labelView;

            public SpeedViewHolder(@NonNull View itemView) {
                super(itemView);
                // The item layout must contain a TextView with the platform id text1.
                labelView = itemView.findViewById(android.R.id.text1);
            }
        }
    }
}
