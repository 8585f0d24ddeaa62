/*
 * Shows a compact audio player: a play/pause button, a seek bar counted in thousandths of the
 * clip, elapsed and total time labels, and an optional close button, all driving one private
 * MediaPlayer wrapper. The layout is inflated in the constructor, but the child views are bound
 * and the player is created only in onFinishInflate, so setVoicePath has no effect before that.
 * Loading is asynchronous: setVoicePath prepares the player, and its prepared and completion
 * callbacks call back into the view to refresh the icon and labels. While audio plays, a runnable
 * posted on the view refreshes the bar and labels about once per whole second. Registering with a
 * Lifecycle through setLifecycleRegistry lets the host's pause and destroy events pause and
 * release the player.
 */
package com.alvivel.android.student.customtask.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alvivel.android.student.R;

import java.util.Formatter;
import java.util.Locale;

public class VoiceView extends FrameLayout implements LifecycleObserver {
    private TextView currentTimeView;
    private TextView durationView;
    private ImageButton closeButton;
    private ImageButton playButton;
    private SeekBar seekBar;
    /**
     * Reused buffer for formatTimeString; the Formatter below writes into it.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;
    /**
     * Null until onFinishInflate creates it, which is why the public methods that use it check for
     * null first.
     */
    private VoicePlayer player;
    private View rootView;
    /**
     * True while the user drags the thumb; it keeps timed refreshes from moving the thumb under
     * the finger.
     */
    private boolean tracking;
    private OnVoiceListener voiceListener;
    private OnVoiceCloseListener closeListener;

    /**
     * The bar runs 0..1000 (set in bindViews), so progress is a fraction of the duration; dragging
     * only previews the time, and the real seek happens on release.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (!fromUser) {
                return;
            }

            // Example: a 60,000 ms clip at progress 250 shows 15,000 ms, "00:15"; the long cast
            // keeps duration times 1000 from overflowing int on long clips.
            long position = (long) VoiceView.this.player.getDuration() * (long) progress / 1000L;
            if (VoiceView.this.currentTimeView != null) {
                VoiceView.this.currentTimeView.setText(VoiceView.this.formatTimeString((int) position));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            VoiceView.this.tracking = true;
            // Cancels the pending refresh so it cannot pull the thumb back during the drag.
            VoiceView.this.removeCallbacks(VoiceView.this.progressUpdater);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            VoiceView.this.tracking = false;
            // Converts per-mille progress to milliseconds, for example 500 of a 60,000 ms clip
            // seeks to 30,000 ms. This product is widened to long, like the one above.
            VoiceView.this.player.seekTo((int) ((long) VoiceView.this.player.getDuration() * (long) bar.getProgress() / 1000L));
            // Refreshes once right away, then restarts the timer, which reschedules itself only
            // while playback is still running.
            VoiceView.this.updateProgressView();
            VoiceView.this.post(VoiceView.this.progressUpdater);
        }
    };

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int position = VoiceView.this.updateProgressView();
            if (!VoiceView.this.tracking && VoiceView.this.player.isPlaying()) {
                // Waits until the next whole second of playback, e.g. position 2,300 ms gives a
                // 700 ms delay, so the elapsed label ticks on second boundaries.
                VoiceView.this.postDelayed(VoiceView.this.progressUpdater, (long) (1000 - position % 1000));
            }

        }
    };

    private final OnClickListener playClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            VoiceView.this.togglePlayback();
        }
    };

    private final OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Hides the view first; the player is only paused here, not released.
            VoiceView.this.setVisibility(View.GONE);
            if (VoiceView.this.player.isPlaying()) {
                VoiceView.this.player.pause();
                VoiceView.this.applyPlaybackState(1);
            }

            if (VoiceView.this.closeListener != null) {
                VoiceView.this.closeListener.onClose();
            }

        }
    };

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this view as root the layout is attached to it and the call returns this view, so
        // rootView is the VoiceView itself.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_voice_view, this);
    }

    /**
     * Each lookup is null-checked, so a layout without some control still binds the rest; the
     * Formatter uses the default locale for the digits.
     */
    private void bindViews(View view) {
        this.seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(this.seekBarListener);
            this.seekBar.setMax(1000);
        }

        this.currentTimeView = (TextView) view.findViewById(R.id.time_current);
        this.durationView = (TextView) view.findViewById(R.id.time);
        this.playButton = (ImageButton) view.findViewById(R.id.play);
        if (this.playButton != null) {
            this.playButton.requestFocus();
            this.playButton.setOnClickListener(this.playClickListener);
        }

        this.closeButton = (ImageButton) view.findViewById(R.id.close);
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(this.closeClickListener);
        }

        this.formatBuilder = new StringBuilder();
        this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());
    }

    // state: -1 reset, 0 playing, 1 paused, 2 completed
    private void applyPlaybackState(int state) {
        // Cancels first, so at most one refresh stays pending whatever the new state is.
        this.removeCallbacks(this.progressUpdater);
        switch (state) {
            case -1:
                if (this.playButton != null) {
                    this.playButton.setImageResource(R.drawable.icon_play);
                }

                if (this.seekBar != null) {
                    this.seekBar.setProgress(0);
                }
                break;
            case 0:
                // The first refresh comes 200 ms after start; after that the runnable times itself
                // by whole seconds.
                this.postDelayed(this.progressUpdater, 200L);
                if (this.playButton != null) {
                    this.playButton.setImageResource(R.drawable.icon_pause);
                }
                break;
            case 1:
                if (this.playButton != null) {
                    this.playButton.setImageResource(R.drawable.icon_play);
                }
                break;
            case 2:
                // On completion the buffer mark, thumb and elapsed label go back to zero, while
                // the duration label keeps its value.
                this.setBufferProgress(0);
                if (this.seekBar != null) {
                    this.seekBar.setProgress(0);
                }

                if (this.currentTimeView != null) {
                    this.currentTimeView.setText(this.formatTimeString(0));
                }

                if (this.playButton != null) {
                    this.playButton.setImageResource(R.drawable.icon_play);
                }
        }

    }

    /**
     * Reads position and duration from the player, shows them, and returns the position shown, so
     * progressUpdater can time its next run; while the user drags it returns 0 and changes
     * nothing.
     */
    private int updateProgressView() {
        if (this.tracking) {
            return 0;
        }

        // Despite its name this holds the playback position; both reads give 0 until the player is
        // prepared.
        int duration = this.player.getCurrentPosition();
        int durationRaw = this.player.getDuration();
        // snap to the end when less than half a second remains
        if (durationRaw - duration < 500) {
            duration = durationRaw;
        }
        // Skipped while the duration is 0 (not yet prepared) to avoid dividing by zero; e.g.
        // 30,000 of 60,000 ms sets progress 500.
        if (this.seekBar != null && durationRaw > 0) {
            this.seekBar.setProgress((int) ((long) duration * 1000L / (long) durationRaw));
        }

        if (this.durationView != null) {
            this.durationView.setText(this.formatTimeString(durationRaw));
        }

        if (this.currentTimeView != null) {
            this.currentTimeView.setText(this.formatTimeString(duration));
        }

        return duration;
    }

    private void setBufferProgress(int percent) {
        // Maps a 0..100 percentage onto the 0..1000 bar, e.g. 40 gives 400.
        this.seekBar.setSecondaryProgress(percent * 10);
    }

    /**
     * Play/pause button handler; unlike pauseIfPlaying, it also notifies the OnVoiceListener in
     * both directions.
     */
    private void togglePlayback() {
        if (this.player == null) {
            return;
        }
        if (this.player.isPlaying()) {
            this.player.pause();
            this.applyPlaybackState(1);
            if (this.voiceListener != null) {
                this.voiceListener.onPaused(this);
            }
        } else {
            this.player.start();
            this.applyPlaybackState(0);
            if (this.voiceListener != null) {
                this.voiceListener.onPlaying(this);
            }
        }

    }

    /**
     * Rounds to the nearest second, then formats as mm:ss, or as h:mm:ss from one hour up: 65,499
     * ms gives "01:05" and 3,725,400 ms gives "1:02:05". The shared builder is cleared first
     * because Formatter appends to it.
     */
    private String formatTimeString(int timeMs) {
        int totalSeconds = Math.round((float) timeMs / 1000.0F);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        this.formatBuilder.setLength(0);
        if (hours > 0) {
            return this.formatter.format("%d:%02d:%02d", new Object[]{hours, minutes, seconds}).toString();
        } else {
            return this.formatter.format("%02d:%02d", new Object[]{minutes, seconds}).toString();
        }
    }

    /**
     * Called from the player's prepared and completion callbacks to match the icon and labels to
     * the real state; when playing, the timer restarts at once instead of after the 200 ms delay
     * that applyPlaybackState uses.
     */
    private void syncPlayState() {
        if (this.rootView == null) {
            return;
        }
        if (this.player.isPlaying()) {
            this.playButton.setImageResource(R.drawable.icon_pause);
            this.updateProgressView();
            this.removeCallbacks(this.progressUpdater);
            this.post(this.progressUpdater);
        } else {
            this.playButton.setImageResource(R.drawable.icon_play);
            this.updateProgressView();
        }

    }

    /**
     * 0 before onFinishInflate or before the clip is prepared.
     */
    public int getDuration() {
        return this.player != null ? this.player.getDuration() : 0;
    }

    /**
     * Runs only after the view has been registered through setLifecycleRegistry; the player is
     * released here and is not recreated.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.removeCallbacks(this.progressUpdater);
        if (this.player != null) {
            this.player.release();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops posted refreshes from running on a detached view; playback itself is not paused
        // here.
        this.removeCallbacks(this.progressUpdater);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding needs the inflated children, so it happens here rather than in the constructor;
        // the player exists only from this point on.
        if (this.rootView != null) {
            this.bindViews(this.rootView);
            this.player = new VoiceView.VoicePlayer();
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        this.pauseIfPlaying();
    }

    /**
     * Pauses without notifying the OnVoiceListener; does nothing if the player is not created, not
     * prepared or already paused.
     */
    public void pauseIfPlaying() {
        if (this.player == null) {
            return;
        }
        if (this.player.isPlaying()) {
            this.player.pause();
            this.applyPlaybackState(1);
        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        // A parent's enabled state does not pass to its children by itself, so the play button and
        // seek bar are set explicitly; the close button is left as it is.
        if (this.playButton != null) {
            this.playButton.setEnabled(enabled);
        }

        if (this.seekBar != null) {
            this.seekBar.setEnabled(enabled);
        }

        super.setEnabled(enabled);
    }

    /**
     * Required for onPause and onDestroy to be driven by the host lifecycle.
     */
    public void setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    public void setOnVoiceCloseListener(OnVoiceCloseListener listener) {
        this.closeListener = listener;
    }

    public void setOnVoiceListener(OnVoiceListener listener) {
        this.voiceListener = listener;
    }

    public void setVoiceCloseState(boolean visible) {
        // Relies on onFinishInflate having bound the close button.
        this.closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Loading is asynchronous; the controls stay inert until onPrepared marks the player prepared.
     */
    public void setVoicePath(String path) {
        if (this.player != null) {
            this.player.prepare(path);
        }

    }

    /**
     * Wraps one MediaPlayer and, until prepared is set, returns 0 or false or ignores the call, so
     * the view can query it at any time without calling MediaPlayer in a state it does not allow.
     */
    private class VoicePlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener {
        private MediaPlayer mediaPlayer;
        private boolean prepared;
        private boolean loading;
        private boolean hasError;

        VoicePlayer() {
            this.mediaPlayer = new MediaPlayer();
        }

        public int getCurrentPosition() {
            return this.prepared ? this.mediaPlayer.getCurrentPosition() : 0;
        }

        public int getDuration() {
            return this.prepared ? this.mediaPlayer.getDuration() : 0;
        }

        public boolean isPlaying() {
            return this.prepared ? this.mediaPlayer.isPlaying() : false;
        }

        public void pause() {
            if (this.prepared) {
                this.mediaPlayer.pause();
            }

        }

        public void release() {
            this.mediaPlayer.release();
        }

        public int seekTo(int position) {
            if (this.prepared) {
                this.mediaPlayer.seekTo(position);
            }

            // Returns the requested position even when no seek took place.
            return position;
        }

        public void prepare(String path) {
            this.prepared = false;
            this.hasError = false;
            this.loading = false;
            // reset puts the player back into the idle state so a new data source can be set,
            // whether or not a clip was loaded before.
            this.mediaPlayer.reset();

            try {
                this.mediaPlayer.setDataSource(path);
                this.mediaPlayer.prepareAsync();
            } catch (Exception e) {
                this.loading = false;
                e.printStackTrace();
            }

            this.loading = true;
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
            this.mediaPlayer.setOnErrorListener(this);
        }

        public void start() {
            if (this.prepared) {
                this.mediaPlayer.start();
            }

        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Syncs first so the icon and labels show the finished state, then state 2 moves the
            // bar and elapsed time back to the start.
            VoiceView.this.syncPlayState();
            VoiceView.this.applyPlaybackState(2);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            this.hasError = true;
            // For code 100 the instance is released and replaced by a new MediaPlayer with the
            // same listeners, which stays idle until the next prepare.
            if (what == 100) {
                this.prepared = false;
                this.mediaPlayer.release();
                this.mediaPlayer = new MediaPlayer();
                this.mediaPlayer.setOnPreparedListener(this);
                this.mediaPlayer.setOnCompletionListener(this);
                this.mediaPlayer.setOnErrorListener(this);
            }

            // Returning true marks the error as handled, so MediaPlayer does not also call
            // onCompletion.
            return true;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Once ready, syncPlayState shows the total duration and the play icon.
            this.prepared = true;
            VoiceView.this.syncPlayState();
        }
    }

    /**
     * Called after the close button has hidden the view and paused any playback.
     */
    public interface OnVoiceCloseListener {
        void onClose();
    }

    /**
     * Fired only from the play button, not when pauses come from the lifecycle or the close
     * button.
     */
    public interface OnVoiceListener {
        void onPlaying(VoiceView view);

        void onPaused(VoiceView view);
    }
}
