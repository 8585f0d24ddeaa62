/*
 * Video player for a single MediaItem passed as the serializable extra "media" together with
 * "album_name". onCreate reports a play-count increase without a loading dialog and logs a
 * page.begin event with the video id, name and album. onDestroy logs page.end with the same
 * fields. When no media item arrived, all three steps are skipped.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;

import app.util.LoadingTransformer;
import app.util.ResponseObserverFactory;

import com.alvivel.android.commonlib.activity.VideoPlayActivity;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.student.helper.PlayCountHelper;
import com.alvivel.android.student.model.MediaItem;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

public class VideoItemPlayActivity extends VideoPlayActivity {

  private MediaItem mediaItem;
  private String albumName;

  @Override
  public void onPrepared(AbsMediaPlayer mp) {
    super.onPrepared(mp);
  }

  private void reportWatched() {
    if (mediaItem == null) return;
    // The response goes to a generic observer and its value is not used here.
    PlayCountHelper.getInstance()
        .increasePlayCount(mediaItem.getId())
        .compose(LoadingTransformer.withLoading(this, false))
        .subscribe(ResponseObserverFactory.create());
  }

  private void logPageBegin() {
    if (mediaItem == null) return;
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("video_id", mediaItem.getId());
    logDataMap.put("video_nm", mediaItem.getName());
    logDataMap.put("album_name", albumName);
    LogCollector.event("page.begin", pageName, logDataMap);
  }

  private void logPageEnd() {
    if (mediaItem == null) return;
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("video_id", mediaItem.getId());
    logDataMap.put("video_nm", mediaItem.getName());
    logDataMap.put("album_name", albumName);
    LogCollector.event("page.end", pageName, logDataMap);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mediaItem = (MediaItem) getIntent().getSerializableExtra("media");
    albumName = getIntent().getStringExtra("album_name");
    reportWatched();
    logPageBegin();
  }

  @Override
  protected void onDestroy() {
    logPageEnd();
    super.onDestroy();
  }
}
