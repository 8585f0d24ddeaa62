/*
 * Inflates the player layout into itself, binds the child controls after inflation, and routes
 * user actions to a PlayControl given through setMusicPlayControl, which has to be set before any
 * control is touched. A self-rescheduling Runnable reads position and duration from the control
 * and redraws the seek bar, on a 0..1000 scale, and the time labels, timing each repost to the
 * next whole second. The tracking flag stops that loop while the user drags the thumb. Repeat mode
 * and lyric style are mirrored locally so the toggles can compute the next value before pushing it
 * to the control.
 */
package com.alvivel.android.student.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.audio.MusicRepeatMode;

import java.util.Formatter;
import java.util.Locale;

/**
 * Player controls bound to a {@link PlayControl}: play/pause, stop,
 * previous/next, a seek bar with time labels, repeat mode, speed and
 * lyric style.
 */
public class MusicPlayView extends FrameLayout {

	/**
	 * Local copies of the last shown lyric style and repeat mode; the toggles read them to pick
	 * the next value, and refreshControls overwrites them from the PlayControl.
	 */
	private LrcStyle lrcStyle = LrcStyle.IMAGE_BACKGROUND;
	private MusicRepeatMode repeatMode = MusicRepeatMode.REPEAT_ALL;


	private View contentView;
	private SeekBar seekBar;
	private TextView speedText;
	private TextView currentTimeText;
	private TextView durationText;
	private ImageButton playButton;
	private ImageButton repeatButton;
	private ImageButton previousButton;
	private ImageButton nextButton;
	private ImageButton stopButton;
	private ImageButton lrcStyleButton;

	/**
	 * Created in bindViews and reused by formatTime, which clears the builder on each call.
	 */
	private StringBuilder formatBuilder;
	private Formatter formatter;
	/**
	 * True while the user drags the seek bar; updateProgressUi returns early and updateTask stops
	 * reposting until the drag ends.
	 */
	private boolean tracking;
	private PlayControl playControl;

	public MusicPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.contentView = LayoutInflater.from(context).inflate(R.layout.component_music_play, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (this.contentView != null) {
			bindViews(contentView);
		}
	}

	private void bindViews(View contentView) {
		// Set Play Bar
		seekBar = contentView.findViewById(R.id.music_play_seek);
		if (seekBar != null) {
			seekBar.setOnSeekBarChangeListener(seekListener);
			// Progress is in thousandths of the duration, e.g. 30000 ms of 120000 ms maps to 250.
			seekBar.setMax(1000);
		}
		currentTimeText = contentView.findViewById(R.id.music_play_current_time);
		durationText = contentView.findViewById(R.id.music_play_duration);
		// Set lrc style
		lrcStyleButton = contentView.findViewById(R.id.lrc_style);
		if (lrcStyleButton != null) {
			lrcStyleButton.setOnClickListener(lrcStyleListener);
		}
		speedText = contentView.findViewById(R.id.speed);
		if (speedText != null) {
			speedText.setOnClickListener(speedListener);
		}
		// Set repeat mode
		repeatButton = contentView.findViewById(R.id.repeat);
		if (repeatButton != null) {
			repeatButton.setOnClickListener(repeatListener);
		}
		// Set stop
		stopButton = contentView.findViewById(R.id.stop);
		if (stopButton != null) {
			stopButton.setOnClickListener(stopListener);
		}
		// Set Play/Pause
		playButton = contentView.findViewById(R.id.play);
		if (playButton != null) {
			playButton.requestFocus();
			playButton.setOnClickListener(playPauseListener);
		}
		// Set next
		nextButton = contentView.findViewById(R.id.next);
		if (nextButton != null) {
			nextButton.setOnClickListener(nextListener);
		}
		// Set previous
		previousButton = contentView.findViewById(R.id.previous);
		if (previousButton != null) {
			previousButton.setOnClickListener(previousListener);
		}

		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder, Locale.getDefault());
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (playButton != null) {
			playButton.setEnabled(enabled);
		}
		if (lrcStyleButton != null) {
			lrcStyleButton.setEnabled(enabled);
		}
		if (previousButton != null) {
			previousButton.setEnabled(enabled);
		}
		if (stopButton != null) {
			stopButton.setEnabled(enabled);
		}
		if (nextButton != null) {
			nextButton.setEnabled(enabled);
		}
		if (seekBar != null) {
			seekBar.setEnabled(enabled);
		}
		if (speedText != null){
			speedText.setEnabled(enabled);
		}
		super.setEnabled(enabled);
	}

	private String formatTime(int timeMs) {
		// Sub-second remainders are dropped. For example, 3725000 ms gives 3725 s, so h=1, m=2,
		// s=5 and "1:02:05"; 65000 ms gives "01:05". Minutes wrap at 60 because hours are shown
		// separately.
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		// Formatter appends to its builder, so it is emptied first or the result would hold
		// earlier times too.
		formatBuilder.setLength(0);
		if (hours > 0) {
			return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		} else {
			return formatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStartTrackingTouch(SeekBar bar) {
			tracking = true;
			// Cancels the pending tick so periodic updates do not move the thumb under the user's
			// finger.
			removeCallbacks(updateTask);
		}

		@Override
		public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
			if (!fromuser) {
				// We're not interested in programmatically generated changes to
				// the progress bar's position.
				return;
			}
			// This only previews the time label; the real seek waits for release. For example,
			// duration 200000 ms at progress 500 gives 100000 ms, shown as "01:40".
			long newPosition = ((long) playControl.getDuration() * progress) / 1000L;
			if (currentTimeText != null) {
				currentTimeText.setText(formatTime((int) newPosition));
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar bar) {
			// Cleared before updateProgressUi, which would otherwise return early without
			// redrawing.
			tracking = false;
			// Cast to long before multiplying so a long duration times 1000 cannot overflow int.
			playControl.seekTo((int) (((long) playControl.getDuration() * bar.getProgress()) / 1000L));
			updateProgressUi();
			// Restarts the periodic loop that onStartTrackingTouch cancelled.
			post(updateTask);
		}
	};

	private final Runnable updateTask = new Runnable() {
		@Override
		public void run() {
			int pos = updateProgressUi();
			if (!tracking && playControl.isPlaying()) {
				// Aligns the next tick to the coming second boundary: at pos 12340 ms the delay is
				// 1000 - 340 = 660 ms. The loop ends once playback stops or a drag begins.
				MusicPlayView.this.postDelayed(updateTask, (1000 - (pos % 1000)));
			}
		}
	};


	private final View.OnClickListener stopListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// State 2 cancels the tick and zeroes the progress UI before the player is told to
			// stop.
			updatePlayState(2);
			playControl.stop();
		}
	};

	private void togglePlayback() {
		if (playControl.isPlaying()) {
			playControl.pause();
			updatePlayState(1);
		} else {
			playControl.start();
			updatePlayState(0);
		}

	}

	private final View.OnClickListener playPauseListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			togglePlayback();
		}
	};

	private final View.OnClickListener nextListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Resets progress and the time label before switching track, so the old position is
			// not shown for the new item.
			updatePlayState(2);
			playControl.playNext();
		}
	};

	private final View.OnClickListener lrcStyleListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			toggleLrcStyle();
		}
	};

	private final View.OnClickListener repeatListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switchRepeatMode();
		}
	};

	private final View.OnClickListener previousListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			playControl.playPrevious();
		}
	};

	private final View.OnClickListener speedListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			playControl.changeSpeed();
		}
	};

	private int updateProgressUi() {
		// Returns 0 without touching the labels while dragging, so the preview time set in
		// onProgressChanged stays visible.
		if (tracking) {
			return 0;
		}
		int position = playControl.getCurrentPosition();
		int duration = playControl.getDuration();
		// The duration>0 check avoids dividing by zero before the player knows the length.
		if (seekBar != null && duration>0) {
			// use long to avoid overflow
			long progressBarValue = ((long) position * 1000 / duration);
			seekBar.setProgress((int) progressBarValue);
		}

		if (durationText != null) {
			durationText.setText(formatTime(duration));
		}
		// Compares at whole-second resolution. Position 180100 ms and duration 180400 ms both
		// format as "03:00", so the current label reads the same as the end label.
		if (formatTime(duration).equals(formatTime(position))) {
			if (currentTimeText!= null){
				currentTimeText.setText(formatTime(playControl.getDuration()));
			}
		}else {
			if (currentTimeText != null) {
				currentTimeText.setText(formatTime(position));
			}
		}

		return position;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the loop so it does not keep posting to a view that has left the window.
		removeCallbacks(updateTask);
	}

	private void refreshControls() {
		if (contentView == null) {
			return;
		}
		if (this.playControl.isPlaying()) {
			playButton.setImageResource(R.drawable.yep_mp_player_state_pause_bg);
			updateProgressUi();
			// Removes any queued tick before posting, so only one loop runs at a time.
			removeCallbacks(updateTask);
			post(updateTask);
		} else {
			playButton.setImageResource(R.drawable.yep_mp_player_state_play_bg);
			updateProgressUi();
		}
		// Pulls speed, repeat mode and lyric style from the control so the view matches state held
		// elsewhere.
		setSpeed(this.playControl.getSpeed());
		setRepeatMode(this.playControl.getRepeatMode());
		setLrcStyle(this.playControl.getLrcStyle());
	}

	private void setBufferProgress(int bufferProgress){
		// Buffer percent is scaled by 10 to the 0..1000 bar range, e.g. 45 becomes 450.
		seekBar.setSecondaryProgress(bufferProgress*10);
	}

	public void setMusicPlayControl(PlayControl musicPlayControl) {
		this.playControl = musicPlayControl;
		// Redraws every control from the new PlayControl; this uses playButton directly, so views
		// must already be bound.
		refreshControls();
	}

	private void setLrcStyle(LrcStyle mode) {
		if (contentView == null) {
			return;
		}
		if (mode == LrcStyle.LRC_TEXT) {
			lrcStyleButton.setImageResource(R.drawable.yep_mp_player_lrc_light);
		} else {
			lrcStyleButton.setImageResource(R.drawable.yep_mp_player_lrc_dark);
		}
		lrcStyle = mode;
	}

	public void setSpeed(String speed){
		// A null speed is ignored and the previous text stays.
		if (speedText != null && speed != null){
			speedText.setText(speed);
		}
	}

	private void setRepeatMode(MusicRepeatMode state) {
		if (contentView == null) {
			return;
		}
		// Modes other than the two listed leave the icon unchanged but are still stored.
		switch (state) {
			case REPEAT_ALL:
				repeatButton.setImageResource(R.drawable.yep_mp_player_repeat_all_bg);
				break;
			case REPEAT_CURRENT:
				repeatButton.setImageResource(R.drawable.yep_mp_player_repeat_once_bg);
				break;
			default:
				break;
		}
		repeatMode = state;
	}


	private void switchRepeatMode() {
		if (contentView != null && repeatButton != null) {
			// Cycles REPEAT_ALL and REPEAT_CURRENT; any other value is passed to the control
			// unchanged.
			MusicRepeatMode state = repeatMode;
			switch (state) {
				case REPEAT_ALL:
					state = MusicRepeatMode.REPEAT_CURRENT;
					repeatButton.setImageResource(R.drawable.yep_mp_player_repeat_once_bg);
					break;
				case REPEAT_CURRENT:
					state = MusicRepeatMode.REPEAT_ALL;
					repeatButton.setImageResource(R.drawable.yep_mp_player_repeat_all_bg);
					break;
				default:
					break;
			}
			// The control is told first, then the local copy is updated so the next press toggles
			// from the new mode.
			playControl.setRepeatMode2(state);
			repeatMode = state;
		}
	}

	/**
	 * Toggles the lyric style between image background and lyric text.
	 */
	public void toggleLrcStyle() {
		if (contentView != null && lrcStyleButton != null) {
			LrcStyle mode;
			if (lrcStyle == LrcStyle.LRC_TEXT) {
				mode = LrcStyle.IMAGE_BACKGROUND;
				lrcStyleButton.setImageResource(R.drawable.yep_mp_player_lrc_dark);
			} else {
				mode = LrcStyle.LRC_TEXT;
				lrcStyleButton.setImageResource(R.drawable.yep_mp_player_lrc_light);
			}
			// Reports the new style to the control; the local copy drives the next toggle.
			playControl.setLrcStyle2(mode);
			lrcStyle = mode;
		}
	}

	/**
	 * Updates the controls for a play state:
	 * -1 reset, 0 playing, 1 paused, 2 switching track.
	 */
	public void updatePlayState(int playState){
		// Every state cancels the pending tick first, so only state 0 restarts the loop, after 200
		// ms.
		removeCallbacks(updateTask);
		switch (playState){
			case -1:
				// reset play button and progress
				if (playButton != null) {
					playButton.setImageResource(R.drawable.yep_mp_player_state_play_bg);
				}
				if (seekBar != null) {
					seekBar.setProgress(0);
				}
				break;
			case 0:
				postDelayed(updateTask, 200);
				if (playButton != null) {
					playButton.setImageResource(R.drawable.yep_mp_player_state_pause_bg);
				}
				break;
			case 1:
				if (playButton != null) {
					playButton.setImageResource(R.drawable.yep_mp_player_state_play_bg);
				}
				break;
			case 2:
				// Clears buffer and playback progress and resets the time label to "00:00" while
				// the next track loads.
				setBufferProgress(0);
				if (seekBar != null) {
					seekBar.setProgress(0);
				}
				if (currentTimeText != null) {
					currentTimeText.setText(formatTime(0));
				}
				if (playButton != null) {
					playButton.setImageResource(R.drawable.yep_mp_player_state_play_bg);
				}
				break;
			default:
				break;
		}
	}


	/**
	 * The only player operations this view calls. Positions and durations are in milliseconds, as
	 * formatTime and the seek math assume, and getSpeed returns the label text shown as is.
	 */
	public interface PlayControl {
		void start();

		void pause();

		void seekTo(int pos);

		boolean isPlaying();

		int getCurrentPosition();

		int getDuration();

		void setRepeatMode2(MusicRepeatMode mode);

		void setLrcStyle2(LrcStyle mode);

		LrcStyle getLrcStyle();

		MusicRepeatMode getRepeatMode();

		void changeSpeed();

		String getSpeed();

		void stop();

		void playNext();

		void playPrevious();
	}
}
