/*
 * Shows one dubbing segment as a list row: its foreign and native subtitles, its duration, its
 * position in the list, and buttons to play the original audio, record, and play the recording.
 * bind picks colors and visible parts from whether recording is enabled, then hands off to one of
 * four show…State methods according to the segment's status. Each state method sets the buttons'
 * icons and visibility and starts or resets the original-playback animation, the recording
 * progress bar or the recorded-playback animation. The segment from the last bind is kept and read
 * by the icon and playback helpers.
 */
package com.alvivel.android.student.dubbing.viewholder;

import android.graphics.drawable.AnimationDrawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.model.DubbingSegment;
import com.alvivel.android.student.dubbing.view.TriangleView;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;

public class DubbingSubtitleViewHolder extends BaseViewHolder<DubbingSegment> {

    @BindView (R.id.foreign_subtitle) protected TextView englishSubtitle;
    @BindView (R.id.native_subtitle) protected TextView chineseSubtitle;
    @BindView (R.id.play_original_audio) public ImageView btnPlayOriginalAudio;
    @BindView (R.id.record_audio) public ImageView btnRecordAudio;
    @BindView (R.id.play_record_audio) public ImageView btnPlayRecordAudio;
    @BindView (R.id.card_view_item) protected LinearLayout cardViewItem;
    @BindView (R.id.progress_bar_image_view) protected ImageView dubbingProgressImageView;
    @BindView (R.id.text_current_audio_duration) protected TextView textAudioDuration;
    @BindView (R.id.dubbing_bottom_layout) protected ViewGroup bottomLayout;
    @BindView (R.id.text_current_item_position) protected TextView textCurrentPosition;
    @BindView (R.id.dubbing_complete_indicator) protected TriangleView completeIndicator;

    /**
     * The adapter is used only to read the item count for the "position of total" text.
     */
    protected RecyclerView.Adapter adapter;                                                           // 用于获取条目总数
    protected AnimationDrawable playingOriginalAnimation;                    // 播放原文时候的动画
    protected AnimationDrawable playingRecordedAnimation;                     // 播放录音时候的动画
    protected DubbingSegment segment;


    public DubbingSubtitleViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        this.adapter = adapter;
        // Both animations are loaded once per holder; the casts require these drawables to be
        // animation lists, or construction fails with a ClassCastException.
        this.playingOriginalAnimation = (AnimationDrawable) ContextCompat.getDrawable(itemView.getContext(), R.drawable.playing_original_animation);
        this.playingRecordedAnimation = (AnimationDrawable) ContextCompat.getDrawable(itemView.getContext(), R.drawable.playing_recorded_animation);
    }

    //播放原文音频动画
    protected void playOriginalAudioAnimation() {
        btnPlayOriginalAudio.setImageDrawable(playingOriginalAnimation);
        playingOriginalAnimation.start();
    }

    protected void showRecordingProgress(int duration) {
        // The record button stays disabled until resetRecordingProgress turns it back on.
        btnRecordAudio.setEnabled(false);
        TranslateAnimation translateAnimation = (TranslateAnimation)AnimationUtils.loadAnimation(App.getContext(), R.anim.dubbing_progress_anmi);
        // The animation's own duration is replaced by the one passed in, in milliseconds, so the
        // bar slides across over the segment's length.
        translateAnimation.setDuration(duration);
        System.out.println("----duration: " + duration);
        dubbingProgressImageView.startAnimation(translateAnimation);
        dubbingProgressImageView.setVisibility(View.VISIBLE);
        textAudioDuration.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(DubbingSegment data) {
        this.segment = data;
        // A null segment leaves every view showing the previous row's content.
        if (segment == null) {
            return;
        }

        // A segment without a status is set to READY on the object itself, so later reads see
        // READY too.
        if (this.segment.getStatus() == null) {
            this.segment.setStatus(DubbingSegment.DubbingStatus.READY);
        }
        int foreignColorId, nativeColorId;
        // Rows with recording off get the inactive colors and background and lose the bottom
        // controls and the position text.
        if (data.isRecordEnabled()) {
            foreignColorId = R.color.dubbing_active_foreign_language_color;
            nativeColorId = R.color.dubbing_active_local_language_color;
            cardViewItem.setBackgroundResource(R.color.alo7_white);
            bottomLayout.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.alo7_white));
            textCurrentPosition.setVisibility(View.VISIBLE);
        } else {
            foreignColorId = R.color.dubbing_inactive_foreign_language_color;
            nativeColorId = R.color.dubbing_inactive_local_language_color;
            cardViewItem.setBackgroundResource(R.color.alo7_background);
            bottomLayout.setVisibility(View.GONE);
            textCurrentPosition.setVisibility(View.GONE);
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.alo7_background));
        }
        englishSubtitle.setTextColor(ContextCompat.getColor(itemView.getContext(), foreignColorId));
        chineseSubtitle.setTextColor(ContextCompat.getColor(itemView.getContext(), nativeColorId));

        englishSubtitle.setText(data.getForeignSubtitle());
        chineseSubtitle.setText(data.getNativeSubtitle());

        completeIndicator.setVisibility(data.isRecorded() ? View.VISIBLE : View.GONE);

        // Segment length is in milliseconds: for example, start 1500 and end 4000 give 2500, which
        // is passed to the format string as 2.5f.
        int duration = data.getEndPosition() - data.getStartPosition();
        textAudioDuration.setText(itemView.getContext().getString(R.string.dubbing_current_duration, duration / 1000.0f));

        // Position is one-based: the first row of ten passes 1 and 10 to the format string, and
        // the result is parsed as HTML.
        textCurrentPosition.setText(Html.fromHtml(itemView.getContext().getString(R.string.dubbing_current_position,
                getAdapterPosition() + 1, adapter.getItemCount())));

        // 根据录音状态,修改播放录音按钮状态
        this.btnPlayRecordAudio.setEnabled(this.segment.isRecorded());

        switch (this.segment.getStatus()) {
            case READY:
            // Any status not listed falls through to the idle state, the same as READY.
            default:
                showIdleState();
                break;
            case PLAYING_ORIGINAL:
                showPlayingOriginalState();
                break;
            case RECORDING:
                // Recording takes the segment duration so the progress bar ends when the segment
                // does.
                showRecordingState(duration);
                break;
            case PLAYING_RECORDED:
                showPlayingRecordedState();
                break;
        }

    }

    //重设播放原文音频按钮的图片
    protected void resetPlayOriginalIcon() {
        btnPlayOriginalAudio.setImageResource(R.drawable.btn_playsource_3);
    }

    public void showRecordingState(int duration) {
        showRecordingProgress(duration);

        resetPlayOriginalIcon();
        updateRecordButtonIcon();
        // Both play buttons are hidden while recording; the record button's visibility is left
        // unchanged.
        this.btnPlayOriginalAudio.setVisibility(View.GONE);
        this.btnPlayRecordAudio.setVisibility(View.GONE);
    }


    //重置录音进度条
    protected void resetRecordingProgress() {
        btnRecordAudio.setEnabled(true);
        dubbingProgressImageView.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the duration text's space in the layout.
        textAudioDuration.setVisibility(View.INVISIBLE);
    }

    //播放录音动画
    protected void playRecordedAudio() {
        // Without a recording no animation starts, and the play-record icon stays as it was.
        if (this.segment == null || !this.segment.isRecorded()) {
            return;
        }
        resetPlayOriginalIcon();
        btnPlayRecordAudio.setImageDrawable(playingRecordedAnimation);
        playingRecordedAnimation.start();
    }

    //更新播放录音按钮
    protected void updateRecordButtonIcon() {
        // The enabled icon appears only when a segment is bound and has a recording.
        if (this.segment != null && this.segment.isRecorded()){
            this.btnPlayRecordAudio.setImageResource(R.drawable.btn_playrecord_1);
        } else {
            this.btnPlayRecordAudio.setImageResource(R.drawable.btn_playrecord_disable);
        }
    }

    public void showIdleState() {
        // Each state resets what other states may have set, since a reused holder can arrive from
        // any state.
        resetRecordingProgress();
        resetPlayOriginalIcon();
        updateRecordButtonIcon();
        this.btnPlayOriginalAudio.setVisibility(View.VISIBLE);
        this.btnPlayRecordAudio.setVisibility(View.VISIBLE);
        this.btnRecordAudio.setVisibility(View.VISIBLE);
    }

    public void showPlayingOriginalState() {
        // The animation replaces the play-original button's image until resetPlayOriginalIcon puts
        // the static image back.
        playOriginalAudioAnimation();
        resetRecordingProgress();
        updateRecordButtonIcon();
        this.btnPlayOriginalAudio.setVisibility(View.VISIBLE);
        this.btnPlayRecordAudio.setVisibility(View.VISIBLE);
        this.btnRecordAudio.setVisibility(View.VISIBLE);
    }

    public void showPlayingRecordedState() {
        resetPlayOriginalIcon();
        resetRecordingProgress();
        // updateRecordButtonIcon is not called in this state, so the play-record button keeps the
        // animation set by playRecordedAudio.
        playRecordedAudio();
        this.btnPlayOriginalAudio.setVisibility(View.VISIBLE);
        this.btnPlayRecordAudio.setVisibility(View.VISIBLE);
        this.btnRecordAudio.setVisibility(View.VISIBLE);
    }
}
