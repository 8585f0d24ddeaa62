/*
 * Drives one subtitle row of a dubbing list. bind copies a segment's text, colours and timing into
 * the row, then picks one of four display states from the segment's status: playing the original,
 * recording, playing the recording, or idle. Each state sets the three round buttons, their icons
 * and frame animations, and the shrinking progress ring. Callers can also switch a row's state
 * directly through the public show and start methods. The segment from the last bind is kept in a
 * field, and whether it is locked decides if the recording can be played back.
 */
package com.alvivel.android.dubbing.viewholder;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.DubbingSegment;
import com.alvivel.android.dubbing.view.TriangleView;
import com.alvivel.android.library.view.RingProgressView;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;

public class DubbingSubtitleViewHolder extends BaseViewHolder<DubbingSegment> {
    protected TextView englishSubtitle;
    protected TextView chineseSubtitle;
    public ImageView btnPlayOriginalAudio;
    public ImageView btnRecordAudio;
    public ImageView btnPlayRecordAudio;
    protected LinearLayout cardViewItem;
    RingProgressView mRingProgressView;
    protected TextView textAudioDuration;
    protected ViewGroup bottomLayout;
    protected TextView textCurrentPosition;
    protected TriangleView completeIndicator;

    /**
     * Segment from the latest bind, or null if that bind got null; the playback icon and animation
     * checks read it.
     */
    protected DubbingSegment segment;
    /**
     * Held only to read the item count for the position text.
     */
    protected RecyclerView.Adapter adapter;

    protected AnimationDrawable recordedAnimation;
    protected AnimationDrawable originalAnimation;
    /**
     * Only one progress animation runs per row; a new recording replaces the previous one.
     */
    private ValueAnimator progressAnimator;

    public DubbingSubtitleViewHolder(View view, RecyclerView.Adapter adapter) {
        super(view);
        this.adapter = adapter;
        // The casts throw ClassCastException unless these drawable resources are frame animations.
        originalAnimation = (AnimationDrawable) ContextCompat.getDrawable(view.getContext(), R.drawable.playing_original_animation);
        recordedAnimation = (AnimationDrawable) ContextCompat.getDrawable(view.getContext(), R.drawable.playing_recorded_animation);
    }


    /**
     * Recording state: only the record button stays visible, both play buttons are hidden, and the
     * ring runs down over duration milliseconds.
     */
    public void startRecording(int duration) {
        animateRecordProgress(duration);
        resetOriginalIcon();
        updatePlayRecordIcon();
        btnPlayOriginalAudio.setVisibility(View.GONE);
        btnPlayRecordAudio.setVisibility(View.GONE);
    }

    protected void animateRecordProgress(int duration) {
        // Level 1 selects the record button's recording image; resetRecordIndicator sets level 0
        // again.
        btnRecordAudio.setImageLevel(1);

        // the ring empties from 100 to 0 over the recording time
        if (progressAnimator != null) progressAnimator.cancel();
        // Cancelling first stops an old animator from still writing into the ring. With linear
        // timing and 3000 ms, the ring reads 50 after 1500 ms.
        progressAnimator = ValueAnimator.ofInt(100, 0).setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(valueAnimator -> mRingProgressView.setProgress((Integer) valueAnimator.getAnimatedValue()));

        progressAnimator.start();
        textAudioDuration.setVisibility(View.VISIBLE);
    }


    /**
     * Idle state: all three buttons are visible, the record indicator is cleared, and the original
     * button shows its resting icon.
     */
    public void showIdle() {
        resetRecordIndicator();
        resetOriginalIcon();

        updatePlayRecordIcon();
        btnPlayOriginalAudio.setVisibility(View.VISIBLE);
        btnPlayRecordAudio.setVisibility(View.VISIBLE);
        btnRecordAudio.setVisibility(View.VISIBLE);

    }

    protected void playRecordedAnimation() {
        // Without a bound, locked segment, the animation is not started and the button keeps its
        // current image.
        if (segment == null || !segment.isLocked()) return;

        resetOriginalIcon();
        btnPlayRecordAudio.setImageDrawable(recordedAnimation);
        recordedAnimation.start();
    }

    protected void playOriginalAnimation() {
        btnPlayOriginalAudio.setImageDrawable(originalAnimation);
        originalAnimation.start();
    }

    protected void resetOriginalIcon() {
        btnPlayOriginalAudio.setImageResource(R.drawable.btn_playsource_3);
    }

    /**
     * Shows the disabled icon when no segment is bound or the segment is not locked; otherwise the
     * ready icon.
     */
    protected void updatePlayRecordIcon() {
        if (segment == null || !segment.isLocked()) {
            btnPlayRecordAudio.setImageResource(R.drawable.btn_playrecord_disable);
        } else {
            btnPlayRecordAudio.setImageResource(R.drawable.btn_playrecord_1);
        }
    }

    protected void resetRecordIndicator() {
        btnRecordAudio.setImageLevel(0);
        // Unlike cancel, end jumps the animator to its final value 0, so the ring is left empty;
        // the duration text is hidden but keeps its space.
        if (progressAnimator != null) progressAnimator.end();
        textAudioDuration.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bind(DubbingSegment segment) {
        // The field is set before the null check, so a null bind clears the segment and leaves the
        // views as they were.
        this.segment = segment;
        if (null == this.segment) {
            return;
        }
        // A segment with no status is written back as READY, which changes the model itself and
        // leads to the idle branch below.
        if (null == this.segment.getStatus()) {
            this.segment.setStatus(DubbingSegment.DubbingStatus.READY);
        }
        int enFontColor;
        int cnFontColor;
        // Selected rows get the active colours, white backgrounds, the bottom controls and the
        // position text; other rows use the background colour and hide both.
        if (segment.isSelected()) {
            enFontColor = R.color.dubbing_active_foreign_language_color;
            cnFontColor = R.color.dubbing_active_local_language_color;
            cardViewItem.setBackgroundResource(R.color.alo7_white);
            bottomLayout.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(itemView.getContext()
                    .getResources()
                    .getColor(R.color.alo7_white));
            textCurrentPosition.setVisibility(View.VISIBLE);
        } else {
            enFontColor = R.color.dubbing_inactive_foreign_language_color;
            cnFontColor = R.color.dubbing_inactive_local_language_color;
            cardViewItem.setBackgroundResource(R.color.alo7_background);
            bottomLayout.setVisibility(View.GONE);
            textCurrentPosition.setVisibility(View.GONE);
            itemView.setBackgroundColor(itemView.getContext()
                    .getResources()
                    .getColor(R.color.alo7_background));
        }

        englishSubtitle.setTextColor(ContextCompat.getColor(itemView.getContext(),enFontColor));
        chineseSubtitle.setTextColor(ContextCompat.getColor(itemView.getContext(),cnFontColor));
        englishSubtitle.setText(segment.getText());
        chineseSubtitle.setText(segment.getTranslation());

        completeIndicator.setVisibility(segment.isLocked() ? View.VISIBLE : View.GONE);


        // Segment length in milliseconds, used both as the shown duration and as the ring's run
        // time; start 2000 and end 5500 give 3500, passed on as 3.5 seconds.
        int recordTime = segment.getEndIndex() - segment.getStartIndex();


        textAudioDuration.setText(itemView.getContext()
                .getString(R.string.dubbing_current_duration, recordTime / 1000F));

        // One-based position out of the adapter's count, so the third of ten rows passes 3 and 10;
        // fromHtml lets the string resource carry markup.
        textCurrentPosition.setText(Html.fromHtml(itemView.getContext()
                .getString(R.string.dubbing_current_position, getAdapterPosition() + 1, adapter.getItemCount())));

        btnPlayRecordAudio.setEnabled(this.segment.isLocked());

        // Any status other than the three checked here, including READY, shows the idle state.
        if (this.segment.getStatus() == DubbingSegment.DubbingStatus.PLAYING_ORIGINAL) {
            showPlayingOriginal();
        } else if (this.segment.getStatus() == DubbingSegment.DubbingStatus.RECORDING) {
            this.startRecording(recordTime);
        } else if (this.segment.getStatus() == DubbingSegment.DubbingStatus.PLAYING_RECORDED) {
            showPlayingRecorded();
        } else {
            showIdle();
        }
    }

    /**
     * Starts the original's animation and clears any recording progress, keeping all three buttons
     * visible.
     */
    public void showPlayingOriginal() {
        playOriginalAnimation();
        resetRecordIndicator();

        updatePlayRecordIcon();
        btnPlayOriginalAudio.setVisibility(View.VISIBLE);
        btnPlayRecordAudio.setVisibility(View.VISIBLE);
        btnRecordAudio.setVisibility(View.VISIBLE);
    }


    /**
     * The original button returns to its resting icon first; if the segment is not locked, the
     * recorded animation is skipped.
     */
    public void showPlayingRecorded() {
        resetOriginalIcon();
        resetRecordIndicator();
        playRecordedAnimation();
        btnPlayOriginalAudio.setVisibility(View.VISIBLE);
        btnPlayRecordAudio.setVisibility(View.VISIBLE);
        btnRecordAudio.setVisibility(View.VISIBLE);
    }
}
