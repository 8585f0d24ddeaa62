/*
 * Video detail screen built on the media player base. Subclasses implement loadData to fill album.
 * When the player reports it is prepared, the album's first resource is passed to
 * MediaItemRequester.recordPlay and logged as a play event. Back press first lets the video player
 * consume it, then optionally sets RESULT_OK. The data is reloaded on restart when the album is
 * missing, or when it is unpaid and a result is pending.
 */
package com.alvivel.android.student.activity;

import cn.jzvd.Jzvd;

import com.alvivel.android.library.utils.EmptySubscriber;
import com.alvivel.android.library.utils.NetworkUtils;
import rx.RxTransformers;
import app.util.ToastUtils;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.student.R;
import com.alvivel.android.student.api.MediaItemRequester;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.student.model.MediaItem;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

/**
 * 视频详情页
 */

public abstract class BaseVideoDetailActivity extends BaseMediaPlayerCompatActivity {

  public static final String VIDEO_ALBUM_ID          = "albumId";
  public static final String RESOURCE_ID             = "entityId";
  protected MediaAlbum    album;
  /**
   * Also read by onRestart: when this is set and the album is unpaid, the data is loaded again.
   */
  protected boolean shouldSetResult;// 返回时是否设置RESULT_OK

  abstract void loadData();
  /**
   * When Jzvd.backPress() returns true the press is swallowed, and neither the result nor the finish
   * happens.
   */
  @Override
  public void onBackPressed() {
    if (Jzvd.backPress()) {
      return;
    }
    if (shouldSetResult) {
      setResult(RESULT_OK);
    }
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    if (mediaPlayer != null) {
      // The prepared listener is cleared before release, so this activity is no longer registered
      // as that listener while the player is torn down.
      mediaPlayer.setMediaPreparedListener(null);
      mediaPlayer.releaseAll();
    }
    super.onDestroy();
  }

  @Override
  public void onMediaPrepared(AbsMediaPlayer mediaPlayer) {
    super.onMediaPrepared(mediaPlayer);
    // Nothing is recorded or reported unless there is at least one resource, and only index 0 is
    // used.
    if (album == null ||album.getResources()==null|| album.getResources().size() == 0) {
      return;
    }
    MediaItem item = album.getResources().get(0);
    if (item == null) {
      return;
    }
    MediaItemRequester.getInstance().recordPlay(item.getId())
        .transform(RxTransformers.withLoading(this, false))
        .execute(EmptySubscriber.create());
    reportVideoPlay(album.getName(), item);
  }

  protected void reloadVideo() {
    // Without network, a toast is shown and neither the player state nor the data is touched.
    if (!NetworkUtils.isNetworkAvailable()) {
      ToastUtils.showToast(getString(R.string.no_network_tip));
      return;
    }
    mediaPlayer.setState(1);
    loadData();
  }

  // 上报视频播放事件
  private void reportVideoPlay(String albumName, MediaItem itemModel) {
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("album_name", albumName);
    logDataMap.put("song_name", itemModel.getName());
    LogCollector.event("click", getPageName() + ".video_play", logDataMap);
  }

  @Override
  protected void onPause() {
    super.onPause();
    try{
    mediaPlayer.pauseAll();
    }catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    if (album == null || album.getResources() == null || ( !album.isPaid() &&shouldSetResult)) {

      loadData();
    }
  }
}
