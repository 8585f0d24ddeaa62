/*
 * Drives one subtitle card in the dubbing list. The constructor picks theme drawables and wires
 * the speed button once. Each bindSegment then redraws the card from a DubbingSegment: colours and
 * visibility follow selection, the buttons follow the segment's status, and the score badge
 * follows its score status. The speed factor is stored on the segment and mirrored in the speed
 * button's tag. Duration labels and the recording ring read that tag, so the tag has to be
 * refreshed from the segment before either is computed.
 */
package app.holder;

import media.DubbingTimeUtils;

import app.speech.AnimationHelper;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.adapter.DubbingSubtitleAdapter;
import com.alvivel.android.dubbing.model.DubbingSegment;
import com.alvivel.android.library.view.recyclerview.BindingViewHolder;

import dubbing.binding.DubbingSubtitleCardItemBinding;

public class DubbingSegmentViewHolder extends BindingViewHolder {
    /**
     * Kept so a card can show its position as "n of total" using the adapter's item count.
     */
    protected RecyclerView.Adapter adapter;
    private DubbingSubtitleAdapter.SubtitleTheme theme;
    /**
     * Both animation drawables are loaded once per holder and reused across every segment bound to
     * it.
     */
    protected AnimationDrawable originalAnimation;
    protected AnimationDrawable recordedAnimation;
    protected DubbingSegment segment;
    private DubbingSubtitleAdapter.ProgressListener listener;
    /**
     * Static play-original icon for the current theme; resetRecordIcon puts it back in place of
     * the animation.
     */
    private final int playSourceIconRes;
    /**
     * The running ring animation, if any; kept so a later recording or rebind can cancel or end
     * it.
     */
    private ValueAnimator ringAnimator;

    public DubbingSegmentViewHolder(DubbingSubtitleCardItemBinding binding, RecyclerView.Adapter adapter, DubbingSubtitleAdapter.SubtitleTheme theme, DubbingSubtitleAdapter.ProgressListener listener) {
        super(binding);
        this.adapter = adapter;
        this.theme = theme;
        this.listener = listener;
        Drawable recordAudio;
        int ringColor;
        // The constant is on the left of equals, so a null theme falls through to the default
        // drawables. Both branches use the same recorded-playback animation.
        if (DubbingSubtitleAdapter.SubtitleTheme.STAR_SHOW.equals(theme)) {
            originalAnimation = (AnimationDrawable) ContextCompat.getDrawable(itemView.getContext(), R.drawable.star_show_playing_original_animation);
            recordedAnimation = (AnimationDrawable) ContextCompat.getDrawable(itemView.getContext(), R.drawable.playing_recorded_animation);
            recordAudio = ContextCompat.getDrawable(itemView.getContext(), R.drawable.star_show_record_audio_selector);
            playSourceIconRes = R.drawable.star_show_btn_playsource_3;
            ringColor = ContextCompat.getColor(itemView.getContext(), R.color.star_show_dubbing_ring_color);
        } else {
            originalAnimation = (AnimationDrawable) ContextCompat.getDrawable(itemView.getContext(), R.drawable.playing_original_animation);
            recordedAnimation = (AnimationDrawable) ContextCompat.getDrawable(itemView.getContext(), R.drawable.playing_recorded_animation);
            recordAudio = ContextCompat.getDrawable(itemView.getContext(), R.drawable.record_audio_selector);
            playSourceIconRes = R.drawable.btn_playsource_3;
            ringColor = ContextCompat.getColor(itemView.getContext(), R.color.dubbing_ring_color);
        }

        ((DubbingSubtitleCardItemBinding) this.binding).playOriginalAudio.setImageResource(playSourceIconRes);
        ((DubbingSubtitleCardItemBinding) this.binding).recordAudio.setImageDrawable(recordAudio);

        ((DubbingSubtitleCardItemBinding) this.binding).ringProgress.setProgressColor(ringColor);
        ((DubbingSubtitleCardItemBinding) this.binding).buttonSpeed.setOnClickListener(v -> onPlayClicked(listener, v));
    }

    // The speed factor is kept in the speed button's tag; 1 when none is set.
    private float getCurrentVolume() {
        return ((DubbingSubtitleCardItemBinding) binding).buttonSpeed.getTag() instanceof Float ? (float) ((DubbingSubtitleCardItemBinding) binding).buttonSpeed.getTag() : 1F;
    }

    /**
     * The segment's span is endIndex minus startIndex, scaled by DubbingTimeUtils with the given
     * factor. It needs a bound segment.
     */
    private float computeDurationSeconds(float volume) {
        int duration = segment.getEndIndex() - segment.getStartIndex();
        return DubbingTimeUtils.INSTANCE.toScaledSeconds(duration, volume);
    }

    /**
     * Same scaling as computeDurationSeconds, but it reads the factor from the button tag instead
     * of taking it as an argument.
     */
    private float computeSecondsAt(int duration) {
        float volume = getCurrentVolume();
        return DubbingTimeUtils.INSTANCE.toScaledSeconds(duration, volume);
    }

    /**
     * Gives the factor that DubbingTimeUtils.previousSpeed returns for the current one; the speed
     * button applies it on each tap.
     */
    private float getVolumeValue() {
        return DubbingTimeUtils.INSTANCE.previousSpeed(getCurrentVolume());
    }

    /**
     * Without a listener the tap does nothing at all. The new factor is saved on the segment, so
     * refreshVolumeLabel restores it on the next bind. The tag and label are updated and the
     * listener is told with true. The duration is computed from the new factor passed in, not read
     * back from the tag.
     */
    private void onPlayClicked(DubbingSubtitleAdapter.ProgressListener listener, View view) {
        if (listener != null) {
            float volume = getVolumeValue();
            String volumeStr = DubbingTimeUtils.INSTANCE.speedLabel(volume);
            if (segment != null) {
                segment.setScale(volume);
            }
            ((DubbingSubtitleCardItemBinding) binding).buttonSpeed.setTag(volume);
            ((DubbingSubtitleCardItemBinding) binding).buttonSpeed.setText(volumeStr);
            listener.onVolumeChanged(volume, true);
            resetRecordIcon();

            // The duration label is updated only when a segment is bound.
            if(segment != null) {
                float duration = computeDurationSeconds(volume);
                ((DubbingSubtitleCardItemBinding) binding).textCurrentAudioDuration.setText(String.format("%.2f s", duration));
            }
        }
    }

    /**
     * The animator is built with ofInt, so its value is an Integer between 100 and 0 and can be
     * cast straight to the ring's progress.
     */
    private void onRingAnimationUpdate(ValueAnimator animator) {
        int animatedDegree = (int) animator.getAnimatedValue();
        ((DubbingSubtitleCardItemBinding) binding).ringProgress.setProgress(animatedDegree);
    }

    /**
     * Copies the segment's scale into the button's text and tag. When no listener is set it does
     * nothing, and the tag is then never set anywhere, so getCurrentVolume falls back to 1. It
     * reads segment without a null check, so it runs only after bindSegment has confirmed a
     * segment.
     */
    private void refreshVolumeLabel() {
        if (listener != null) {
            float volume = segment.getScale();
            String volumeStr = DubbingTimeUtils.INSTANCE.speedLabel(volume);
            ((DubbingSubtitleCardItemBinding) binding).buttonSpeed.setText(volumeStr);
            ((DubbingSubtitleCardItemBinding) binding).buttonSpeed.setTag(volume);
        }
    }

    /**
     * Level 0 on the record button; startRecordingRing switches it to level 1.
     */
    protected void resetOriginalLevel() { ((DubbingSubtitleCardItemBinding) binding).recordAudio.setImageLevel(0); }

    /**
     * Writes the segment's offset value into both the mask text and the score badge, then hides
     * the loading state. It is the counterpart of showLoading over the same three views.
     */
    public void updateScoreLabels() {
        ((DubbingSubtitleCardItemBinding) binding).dubbingScoreMaskContent.setText(String.valueOf(segment.getOffsetMillis()));
        ((DubbingSubtitleCardItemBinding) binding).recordedAudioScore.setText(String.valueOf(segment.getOffsetMillis()));
        AnimationHelper.hideLoading(
                ((DubbingSubtitleCardItemBinding) binding).dubbingScoreMask,
                ((DubbingSubtitleCardItemBinding) binding).dubbingScoreMaskIng,
                ((DubbingSubtitleCardItemBinding) binding).recordedAudioScore
        );
    }

    /**
     * Any running ring is ended first, even for a null segment. ValueAnimator.end jumps to its
     * final value, so the ring drops to 0 and an animation from the previous segment does not go
     * on updating this card.
     */
    public void bindSegment(DubbingSegment segment) {
        this.segment = segment;
        if (ringAnimator != null) {
            ringAnimator.end();
        }

        if (this.segment == null) {
            return;
        }
        // A null status is set to READY on the segment itself, and the status chain below then
        // shows the idle state.
        if (this.segment.getStatus() == null) {
            this.segment.setStatus(DubbingSegment.DubbingStatus.READY);
        }
        // This must come before computeSecondsAt and showRecording, because both read the speed
        // factor from the button tag.
        refreshVolumeLabel();
        // Foreign and native subtitle colour resources, chosen by whether the segment is selected.
        int fColorRes, cColorRes;
        // A selected card gets a white background, with the bottom controls, position text and
        // speed button shown. Other cards use the background colour, hide those views, and leave
        // the speed button INVISIBLE so it keeps its space.
        if (segment.isSelected()) {
            fColorRes = R.color.dubbing_active_foreign_language_color;
            cColorRes = R.color.dubbing_active_local_language_color;
            ((DubbingSubtitleCardItemBinding) binding).container.setBackgroundResource(R.color.alo7_white);
            ((DubbingSubtitleCardItemBinding) binding).dubbingBottomLayout.setVisibility(View.VISIBLE);
            ((DubbingSubtitleCardItemBinding) binding).buttonSpeed.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.alo7_white));
            ((DubbingSubtitleCardItemBinding) binding).textCurrentItemPosition.setVisibility(View.VISIBLE);
        } else {
            fColorRes = R.color.dubbing_inactive_foreign_language_color;
            cColorRes = R.color.dubbing_inactive_local_language_color;
            ((DubbingSubtitleCardItemBinding) binding).container.setBackgroundResource(R.color.alo7_background);
            ((DubbingSubtitleCardItemBinding) binding).dubbingBottomLayout.setVisibility(View.GONE);
            ((DubbingSubtitleCardItemBinding) binding).textCurrentItemPosition.setVisibility(View.GONE);
            ((DubbingSubtitleCardItemBinding) binding).buttonSpeed.setVisibility(View.INVISIBLE);
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.alo7_background));
        }
        ((DubbingSubtitleCardItemBinding) binding).foreignSubtitle.setTextColor(
                ContextCompat.getColor(this.itemView.getContext(),
                        fColorRes));
        ((DubbingSubtitleCardItemBinding) binding).nativeSubtitle.setTextColor(
                ContextCompat.getColor(this.itemView.getContext(),
                        cColorRes));
        ((DubbingSubtitleCardItemBinding) binding).foreignSubtitle.setText(segment.getText());
        ((DubbingSubtitleCardItemBinding) binding).nativeSubtitle.setText(segment.getTranslation());
        ((DubbingSubtitleCardItemBinding) binding).dubbingCompleteIndicator.setVisibility(segment.isLocked() ? View.VISIBLE : View.GONE);
        // Example: a start index of 1000 and an end index of 3500 give a span of 2500, which is
        // scaled by the current factor into the seconds label.
        int duration = segment.getEndIndex() - segment.getStartIndex();
        float seconds = computeSecondsAt(duration);
        ((DubbingSubtitleCardItemBinding) binding).textCurrentAudioDuration.setText(String.format("%.2f s", seconds));
        // Both strings get the 1-based position and the total. For example, the third of ten items
        // gets 3 and 10. The result is parsed as HTML.
        if (DubbingSubtitleAdapter.SubtitleTheme.STAR_SHOW.equals(theme)) {
            ((DubbingSubtitleCardItemBinding) binding).textCurrentItemPosition.setText(Html.fromHtml(this.itemView.getContext().getString(R.string.fun_show_dubbing_current_position, getAdapterPosition() + 1, adapter.getItemCount())));
        } else {
            ((DubbingSubtitleCardItemBinding) binding).textCurrentItemPosition.setText(Html.fromHtml(this.itemView.getContext().getString(R.string.dubbing_current_position, getAdapterPosition() + 1, adapter.getItemCount())));
        }

        ((DubbingSubtitleCardItemBinding) binding).playRecordAudio.setEnabled(this.segment.isLocked());

        // Status picks the button state. PLAYING_ORIGINAL, RECORDING and PLAYING_RECORDED each
        // have their own view; any other status, including READY, shows idle.
        DubbingSegment.DubbingStatus status = this.segment.getStatus();

        if (status == DubbingSegment.DubbingStatus.PLAYING_ORIGINAL) {
            showPlayingOriginal();
        } else if (status == DubbingSegment.DubbingStatus.RECORDING) {
            showRecording(duration);
        } else if (status == DubbingSegment.DubbingStatus.PLAYING_RECORDED) {
            showPlayingRecorded();
        } else {
            showIdle();
        }

        // On success the badge shows the segment's offset value with the normal background. On
        // failure it shows an exclamation mark on the failed background. Any other score status
        // hides only the badge and leaves the mask as it was.
        switch (this.segment.getScoreStatus()) {
            case SCORE_SUCCESS:
                ((DubbingSubtitleCardItemBinding) binding).dubbingScoreMask.setVisibility(View.INVISIBLE);
                ((DubbingSubtitleCardItemBinding) binding).recordedAudioScore.setVisibility(View.VISIBLE);
                ((DubbingSubtitleCardItemBinding) binding).recordedAudioScore.setBackgroundResource(R.drawable.shape_dubbing_record_score);
                ((DubbingSubtitleCardItemBinding) binding).recordedAudioScore.setText(String.valueOf(this.segment.getOffsetMillis()));
                break;
            case SCORE_FAIL:
                ((DubbingSubtitleCardItemBinding) binding).dubbingScoreMask.setVisibility(View.INVISIBLE);
                ((DubbingSubtitleCardItemBinding) binding).recordedAudioScore.setVisibility(View.VISIBLE);
                ((DubbingSubtitleCardItemBinding) binding).recordedAudioScore.setBackgroundResource(R.drawable.shape_dubbing_record_score_failed);
                ((DubbingSubtitleCardItemBinding) binding).recordedAudioScore.setText(this.itemView.getContext().getString(R.string.exclamation_mark));
                break;
            default:
                ((DubbingSubtitleCardItemBinding) binding).recordedAudioScore.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts the original-audio animation on the play-original button, sets the record button to
     * level 0, and shows all three buttons.
     */
    public void showPlayingOriginal() {
        startOriginalAnimation();
        resetOriginalLevel();
        updatePlayButton();
        ((DubbingSubtitleCardItemBinding) binding).playOriginalAudio.setVisibility(View.VISIBLE);
        ((DubbingSubtitleCardItemBinding) binding).playRecordAudio.setVisibility(View.VISIBLE);
        ((DubbingSubtitleCardItemBinding) binding).recordAudio.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the play-original icon, then starts the recorded animation, which happens only for
     * a locked segment.
     */
    public void showPlayingRecorded() {
        resetRecordIcon();
        resetOriginalLevel();
        showRecordedPlayback();
        ((DubbingSubtitleCardItemBinding) binding).playOriginalAudio.setVisibility(View.VISIBLE);
        ((DubbingSubtitleCardItemBinding) binding).playRecordAudio.setVisibility(View.VISIBLE);
        ((DubbingSubtitleCardItemBinding) binding).recordAudio.setVisibility(View.VISIBLE);
    }

    public void showIdle() {
        resetOriginalLevel();
        resetRecordIcon();
        updatePlayButton();
        ((DubbingSubtitleCardItemBinding) binding).playOriginalAudio.setVisibility(View.VISIBLE);
        ((DubbingSubtitleCardItemBinding) binding).playRecordAudio.setVisibility(View.VISIBLE);
        ((DubbingSubtitleCardItemBinding) binding).recordAudio.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both play buttons but leaves the record button's visibility as it was, since it shows
     * the countdown ring.
     */
    public void showRecording(int duration) {
        startRecordingRing(duration);
        resetRecordIcon();
        updatePlayButton();
        ((DubbingSubtitleCardItemBinding) binding).playOriginalAudio.setVisibility(View.GONE);
        ((DubbingSubtitleCardItemBinding) binding).playRecordAudio.setVisibility(View.GONE);
    }

    /**
     * Leaves the score texts untouched and only leaves the loading state; updateScoreLabels also
     * rewrites the texts.
     */
    public void showScoreIcons() {
        AnimationHelper.hideLoading(
                ((DubbingSubtitleCardItemBinding) binding).dubbingScoreMask,
                ((DubbingSubtitleCardItemBinding) binding).dubbingScoreMaskIng,
                ((DubbingSubtitleCardItemBinding) binding).recordedAudioScore
        );
    }

    /**
     * With no segment, or one that is not locked, the play-recorded button keeps its current
     * image.
     */
    protected void showRecordedPlayback() {
        if (this.segment != null && this.segment.isLocked()) {
            resetRecordIcon();
            ((DubbingSubtitleCardItemBinding) binding).playRecordAudio.setImageDrawable(recordedAnimation);
            recordedAnimation.start();
        }
    }

    // Runs the ring from 100 down to 0 over the recording time.
    protected void startRecordingRing(int duration) {
        ((DubbingSubtitleCardItemBinding) binding).recordAudio.setImageLevel(1);
        // Length in milliseconds of the span, scaled by the tag's factor.
        int timeSpan = DubbingTimeUtils.INSTANCE.toScaledMillis(duration, getCurrentVolume());
        // A previous animator is cancelled, so two animators never write the ring's progress at
        // once.
        if (ringAnimator != null) {
            ringAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(100, 0).setDuration(timeSpan);
        // Linear, so progress falls evenly. For example, halfway through timeSpan the ring is at
        // 50.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> onRingAnimationUpdate(animation));
        ringAnimator = animator;
        animator.start();
    }

    /**
     * This shows the loading state and clears the score text.
     */
    public void showLoading() {
        ((DubbingSubtitleCardItemBinding) binding).dubbingScoreMaskContent.setText(null);
        AnimationHelper.showLoading(
                ((DubbingSubtitleCardItemBinding) binding).dubbingScoreMask,
                ((DubbingSubtitleCardItemBinding) binding).dubbingScoreMaskIng,
                ((DubbingSubtitleCardItemBinding) binding).recordedAudioScore
        );

    }

    /**
     * Swaps the play-original button's image to the animation and starts it; resetRecordIcon swaps
     * back the static icon.
     */
    public void startOriginalAnimation() {
        ((DubbingSubtitleCardItemBinding) binding).playOriginalAudio.setImageDrawable(originalAnimation);
        originalAnimation.start();
    }

    public void resetRecordIcon() {
        ((DubbingSubtitleCardItemBinding) binding).playOriginalAudio.setImageResource(playSourceIconRes);
    }

    /**
     * The enabled play-recorded icon is shown only when a segment is bound and locked. This
     * matches bindSegment, which enables the button on the same condition.
     */
    protected void updatePlayButton() {
        int iconRes = segment != null && segment.isLocked() ?
                R.drawable.btn_playrecord_1 :
                R.drawable.btn_playrecord_disable;
        ((DubbingSubtitleCardItemBinding) binding).playRecordAudio.setImageResource(iconRes);
    }
}
