/*
 * Plays one video whose address arrives in the "key_video_url" intent extra. If the address is
 * empty, onCreate shows a toast and finishes. Otherwise it resolves the address through
 * AssetReader, starts a VideoView with a MediaController, and hides loading once the video is
 * prepared or fails, finishing on failure. onPause saves the position, onResume seeks back to it,
 * and onDestroy stops playback.
 */
package com.alvivel.android.student.activity.videolesson;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.utils.AssetReader;
import com.alvivel.android.student.util.ToastUtil;

import org.apache.commons.lang3.StringUtils;

public class VideoPlayActivity extends BaseActivity2 {

  @BindView(R.id.video_view)
  VideoView videoView;
  private String videoUrl;
  /**
   * Playback position in milliseconds saved at the last pause; 0 means there is nothing to seek
   * to.
   */
  private int resumePosition;

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupWindow();
    setContentView(R.layout.activity_video_play);
    ButterKnife.bind(this);

    videoUrl = getIntent().getStringExtra("key_video_url");
    // isEmpty is true for both null and "", so a missing extra also lands here, and the return
    // keeps the player from being set up.
    if (StringUtils.isEmpty(videoUrl)) {
      ToastUtil.show(getString(R.string.video_url_error));
      finish();
      return;
    } else {
      videoUrl = AssetReader.resolveUrl(videoUrl);
    }

    MediaController mediaController = new MediaController(this);
    videoView.setMediaController(mediaController);
    videoView.setVideoPath(videoUrl);
    videoView.start();
    videoView.requestFocus();

    applyPlaybackSettings();

    videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer mp, int what, int extra) {
        hideLoading();
        finish();
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        return true;
      }
    });

    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer mp) {
        hideLoading();
      }
    });
  }

  @Override
  protected void onDestroy() {
    videoView.stopPlayback();
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    // Pausing keeps the path set in onCreate; onResume continues from the remembered position.
    resumePosition = videoView.getCurrentPosition();
    videoView.pause();
    super.onPause();
  }

  @Override
  protected void onResume() {
    // If playback is stopped, a positive position saved in onPause is restored before start; with
    // 0 the video starts from the beginning.
    if (!videoView.isPlaying()) {
      if (resumePosition > 0) {
        videoView.seekTo(resumePosition);
      }
      videoView.start();
    }
    super.onResume();
  }
}
