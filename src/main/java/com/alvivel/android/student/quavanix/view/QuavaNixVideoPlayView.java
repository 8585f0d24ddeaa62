/*
 * Plays a work as two looping videos at once, a centre player and a background player, under a
 * cover layer holding a play control whose image level encodes the state: 0 idle or paused, 1
 * playing, 2 invalid work. The host sets the URIs with setVideoUrl and optionally a still with
 * setCover, then drives play, showCover and pause. A tap on the play control goes back to the host
 * through OnVideoStartClickListener instead of starting playback here, while a tap on the view
 * itself shows the cover for 1500 ms before hideCoverTask hides it again.
 */
package com.alvivel.android.student.quavanix.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.model.WorkUri;
import com.alvivel.android.student.image.ImageLoader;

public class QuavaNixVideoPlayView extends FrameLayout
    implements MediaPlayer.OnCompletionListener {

  Alo7VideoPlayer mBackgroundVideo;

  Alo7VideoPlayer mCenterVideo;

  CornerImageView mQuavaNixImageView;

  FrameLayout mFrameLayoutCover;

  ImageView mImageView;

  TextView mTextView;

  LinearLayout mLoadingLayout;

  /**
   * Posted from the tap handler with a 1500 ms delay; it hides the cover, then clears any pending
   * copy of itself from the cover's queue.
   */
  private Runnable hideCoverTask =
      new Runnable() {
        @Override
        public void run() {
          mFrameLayoutCover.setVisibility(View.GONE);
          mFrameLayoutCover.removeCallbacks(this);
        }
      };

  private OnVideoStartClickListener startClickListener;

  public QuavaNixVideoPlayView(@NonNull Context context) {
    this(context, null);
  }

  public QuavaNixVideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QuavaNixVideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View v =
        LayoutInflater.from(context)
            .inflate(R.layout.view_center_show_video_play, this);
    ButterKnife.bind(v);
    // setImageLevel calls below pick the state of this drawable: 0 idle, 1 playing, 2 invalid.
    mImageView.setImageResource(R.drawable.center_show_video_controller);
    mLoadingLayout.setVisibility(GONE);
    // Black placeholder until setCover loads a still.
    mQuavaNixImageView.setImageResource(R.color.lib_pure_black);
    // Tapping the view shows the cover briefly, then hides it again
    this.setOnClickListener(clicked -> {
      // The timer is started only when the cover is hidden, so repeated taps while it shows do not
      // queue extra hide tasks.
      if (mFrameLayoutCover.getVisibility() == View.GONE) {
        mFrameLayoutCover.setVisibility(View.VISIBLE);
        mFrameLayoutCover.postDelayed(hideCoverTask, 1500);
      }
    });
  }

  public void setLoading(boolean isLoading) {
    mLoadingLayout.setVisibility(isLoading ? VISIBLE : GONE);
    if (isLoading) {
      // Finishing loading brings back the control and centre video but not the cover image, which
      // play also keeps hidden.
      mQuavaNixImageView.setVisibility(GONE);
      mImageView.setVisibility(GONE);
      mCenterVideo.setVisibility(GONE);
    } else {
      mImageView.setVisibility(VISIBLE);
      mCenterVideo.setVisibility(VISIBLE);
    }
  }

  public boolean isPlaying() {
    return mCenterVideo.isPlaying() && mBackgroundVideo.isPlaying();
  }

  public void showCover() {
    // The background player is paused only when the centre one is playing; level 0 then shows the
    // idle control.
    if (mCenterVideo.isPlaying()) {
      mCenterVideo.pause();
      mBackgroundVideo.pause();
    }
    mImageView.setImageLevel(0);
    // Cancelling the pending hide keeps the cover visible instead of letting an earlier tap timer
    // hide it.
    mFrameLayoutCover.removeCallbacks(hideCoverTask);
    mFrameLayoutCover.setVisibility(VISIBLE);
  }

  public void pause() {
    // Both players are stopped and a pending hide is cancelled, but the cover's visibility and the
    // control level are left as they are.
    mCenterVideo.stop();
    mBackgroundVideo.stop();
    mFrameLayoutCover.removeCallbacks(hideCoverTask);
  }

  public void play() {
    // Starts only when neither player is running, so a second call during playback does nothing;
    // both loop so they keep running together.
    if (!(mCenterVideo.isPlaying() || mBackgroundVideo.isPlaying())) {
      mCenterVideo.setLooping(true);
      mCenterVideo.start();
      mImageView.setVisibility(VISIBLE);
      mImageView.setImageLevel(1);
      mBackgroundVideo.setLooping(true);
      mBackgroundVideo.start();
      mFrameLayoutCover.setVisibility(GONE);
      mQuavaNixImageView.setVisibility(GONE);
    }
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // Calling start after completion replays the finished player from its start, and looping keeps
    // it going after that.
    mp.start();
    mp.setLooping(true);
  }

  public void onViewClick(View view) {
    // Only the play control triggers the listener; with none registered the tap is ignored.
    if (view.getId() == R.id.iv_center_show_video_play && startClickListener != null) {
      startClickListener.onVideoStartClick();
    }
  }

  public void setCover(String photo) {
    ImageLoader.loadImage(photo, mQuavaNixImageView, R.color.lib_pure_black, R.color.lib_pure_black);
  }

  public void setInvalidWork(boolean invalid) {
    mImageView.setVisibility(VISIBLE);
    if (invalid) {
      // An invalid work shows level 2 and the explanatory text and makes the control unclickable,
      // so onViewClick does not fire from it.
      mImageView.setImageLevel(2);
      mImageView.setClickable(false);
      mTextView.setVisibility(VISIBLE);
    } else {
      mImageView.setImageLevel(0);
      mImageView.setClickable(true);
      mTextView.setVisibility(GONE);
    }
  }

  public void setOnVideoStartPlayClickListener(OnVideoStartClickListener listener) {
    this.startClickListener = listener;
  }

  public void setVideoUrl(WorkUri workUri) {
    // The centre player gets the work URI and the background player the video URI.
    this.mCenterVideo.setUp(workUri.getWorkUri());
    this.mBackgroundVideo.setUp(workUri.getVideoUri());
  }

  public interface OnVideoStartClickListener {
    void onVideoStartClick();
  }
}
