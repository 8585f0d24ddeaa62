/*
 * Plays a work as two videos side by side, videoPlayer and centerPlayer, which are started, paused
 * and released together, with a cover layer, a play button and a loading indicator on top. The
 * play button's image level stands for the state: 0 after a pause or for a valid work, 1 while
 * playing, 2 for an invalid work, which also makes it unclickable. Call setVideoUrl to set up both
 * sources before startVideo. Tapping the view while the cover is hidden shows it for 1500 ms
 * through hideCoverRunnable, and pauseVideo cancels that timer so the cover stays up. Taps on the
 * play button go to the VideoStartPlayClickListener, if one is set.
 */
package com.alvivel.android.quavanix.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.quavanix.R;
import com.alvivel.android.student.quavanix.model.WorkUri;
import com.alvivel.android.library.view.CornerImageView;
import com.bumptech.glide.Glide;

public class QuavaNixVideoPlayView extends FrameLayout implements MediaPlayer.OnCompletionListener {

    private final Alo7VideoPlayer videoPlayer;

    private final Alo7VideoPlayer centerPlayer;

    private final ImageView playButton;

    private final CornerImageView coverImage;

    private final FrameLayout coverLayout;

    private final LinearLayout loadingLayout;

    private final TextView invalidText;

    private VideoStartPlayClickListener videoPlayClickListener;

    public QuavaNixVideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuavaNixVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_center_show_video_play, this);
        videoPlayer = findViewById(R.id.center_show_video_view);
        centerPlayer = findViewById(R.id.vv_center);
        coverImage = findViewById(R.id.iv_video_cover);
        coverLayout = findViewById(R.id.ll_center_show_video_cover);
        playButton = findViewById(R.id.iv_center_show_video_play);
        invalidText = findViewById(R.id.tv_invalid_video);
        loadingLayout = findViewById(com.alvivel.android.library.R.id.loading_layout);

        playButton.setOnClickListener(this::onPlayButtonClick);
        playButton.setImageResource(R.drawable.center_show_video_controller);
        loadingLayout.setVisibility(GONE);

        // Fills the cover with plain black until setCover loads an image.
        coverImage.setImageResource(com.alvivel.android.library.R.color.lib_pure_black);

        setOnClickListener(this::onCoverClick);
    }

    private void onPlayButtonClick(View view) {
        if (videoPlayClickListener != null) {
            videoPlayClickListener.onStartPlay();
        }
    }

    /**
     * Hides the cover after the delay posted by onCoverClick. Removing its own callbacks also
     * drops any other copy still queued on coverLayout.
     */
    private final Runnable hideCoverRunnable = new Runnable() {
        @Override
        public void run() {
            coverLayout.setVisibility(GONE);
            coverLayout.removeCallbacks(this);
        }
    };

    /**
     * Posts only when the cover is hidden, so repeated taps while it is showing don't queue more
     * hide timers.
     */
    private void onCoverClick(View view) {
        if (coverLayout.getVisibility() == GONE) {
            coverLayout.setVisibility(VISIBLE);
            coverLayout.postDelayed(hideCoverRunnable, 1500);
        }
    }

    /**
     * True only when both players are playing. If one is stopped, this returns false.
     */
    public boolean isPlaying() {
        return centerPlayer.isPlaying() && videoPlayer.isPlaying();
    }

    /**
     * Pauses only when centerPlayer is playing, and then pauses videoPlayer too. The button level,
     * the timer removal and the visible cover are applied in every case.
     */
    public void pauseVideo() {
        if (centerPlayer.isPlaying()) {
            centerPlayer.pause();
            videoPlayer.pause();
        }

        playButton.setImageLevel(0);
        coverLayout.removeCallbacks(hideCoverRunnable);
        coverLayout.setVisibility(VISIBLE);
    }

    /**
     * Releases both players and drops a pending cover hide, so the runnable can't run against a
     * released view.
     */
    public void stopVideo() {
        centerPlayer.release();
        videoPlayer.release();
        coverLayout.removeCallbacks(hideCoverRunnable);
    }

    /**
     * Runs only when neither player is playing, so calling it twice does not restart playback.
     * Looping is set before each play call.
     */
    public void startVideo() {
        if (!centerPlayer.isPlaying() && !videoPlayer.isPlaying()) {
            centerPlayer.setLooping(true);
            centerPlayer.play();

            playButton.setVisibility(VISIBLE);
            playButton.setImageLevel(1);

            videoPlayer.setLooping(true);
            videoPlayer.play();

            coverLayout.setVisibility(GONE);
            coverImage.setVisibility(GONE);
        }
    }

    /**
     * When loading ends, the play button and centerPlayer come back, but the cover image stays
     * hidden.
     */
    public void setLoading(boolean loading) {
        loadingLayout.setVisibility(loading ? VISIBLE : GONE);
        if (loading) {
            coverImage.setVisibility(GONE);
            playButton.setVisibility(GONE);
            centerPlayer.setVisibility(GONE);
        } else {
            playButton.setVisibility(VISIBLE);
            centerPlayer.setVisibility(VISIBLE);
        }
    }

    /**
     * Restarts the player that finished and marks it to loop.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.start();
        mp.setLooping(true);
    }

    /**
     * Both chained calls get the pure black colour, the same one the constructor shows.
     */
    public void setCover(String cover) {
        Glide.with(this).load(cover).placeholder(com.alvivel.android.library.R.color.lib_pure_black)
            .error(com.alvivel.android.library.R.color.lib_pure_black).into(coverImage);
    }

    public void setInvalidWork(boolean invalid) {
        playButton.setVisibility(VISIBLE);
        if (invalid) {
            playButton.setImageLevel(2);
            playButton.setClickable(false);
            invalidText.setVisibility(VISIBLE);
        } else {
            playButton.setImageLevel(0);
            playButton.setClickable(true);
            invalidText.setVisibility(GONE);
        }
    }

    public void setOnVideoStartPlayClickListener(VideoStartPlayClickListener clickListener) {
        this.videoPlayClickListener = clickListener;
    }

    /**
     * Sends the centre URL to centerPlayer and the main URL to videoPlayer. A null workUri is not
     * checked.
     */
    public void setVideoUrl(WorkUri workUri) {
        centerPlayer.setUp(workUri.getCenterVideoUrl());
        videoPlayer.setUp(workUri.getVideoUrl());
    }


    public interface VideoStartPlayClickListener {
        /**
         * 开始播放
         */
        void onStartPlay();

    }
}
