/*
 * Shows a single dubbing work: it loads the work by id, renders it according to its blacklist flag
 * and status, and plays either the shared video or the source video with the work's voice track.
 * Network replies arrive through ApiObserver fields, and each field handles one request. These
 * fields update the shared work, likeButton and recommendedWorks state. The openDubbingOnReady and
 * playingShareVideo flags decide which path downloadShareVideo, downloadAndPlayVideo and
 * reloadVideo take, so callers set them first. loadWorkContent runs only after work is set,
 * because renderWork and both download paths read it.
 */
package com.alvivel.android.student.dubbing.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import jsonapi.core.JsonApiDocument;

import butterknife.OnClick;

import com.alvivel.android.alo7share.ShareSDKHelper;
import com.alvivel.android.frameworkbase.network.ApiResponse;
import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.downloader.DownloadPaths;
import com.alvivel.android.student.downloader.MultiFileDownloader;
import com.alvivel.android.student.dubbing.adapter.DubbingWorkListAdapter;
import com.alvivel.android.student.dubbing.event.WorkUpdateEvent;
import com.alvivel.android.student.dubbing.loader.DubbingLoader;
import com.alvivel.android.student.dubbing.media.DubbingAudioMerger;
import com.alvivel.android.student.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.student.dubbing.model.Album;
import com.alvivel.android.student.dubbing.model.Video;
import com.alvivel.android.student.dubbing.model.Work;
import com.alvivel.android.student.dubbing.util.VideoDownloadResult;
import com.alvivel.android.student.dubbing.view.EmptyView;
import com.alvivel.android.student.dubbing.view.WorkAuthorInfoView;
import com.alvivel.android.student.media.parser.DecodedMedia;
import com.alvivel.android.student.media.parser.MediaFileParser;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.util.AssetReader;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.view.LoadMoreHandler;
import com.alvivel.android.student.view.dialog.ShareDialogHelper;
import com.liulishuo.filedownloader.FileDownloader;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public class DubbingWorkDetailActivity extends BaseWorkDetailActivity
    implements WorkAuthorInfoView.OnLikeCheckChangedListener, LoadMoreHandler {

  /**
   * The work on screen; replaced by workObserver replies and by taps on a recommended item.
   */
  protected Work work;
  protected WorkAuthorInfoView authorInfoView;
  protected RecyclerView recommendList;
  protected CheckBox likeButton;
  /**
   * Backing list given to the recommendations adapter in renderWork; it is changed in place, so
   * the adapter sees new items after notifyDataSetChanged.
   */
  protected List<Work> recommendedWorks = new ArrayList<Work>();
  /** 是否在下载完视频以后就去配音 */
  protected boolean openDubbingOnReady = true;

  /** 当前播放的视频是不是分享视频 */
  protected boolean playingShareVideo = true;

  /**
   * Created once and reused across downloads; holds the local paths of the source video and its
   * voice, background and subtitle files.
   */
  protected VideoDownloadResult downloadResult;

  /**
   * Local path of this work's recorded voice track, the fifth downloaded file, passed to
   * setupPlayer as the last audio file.
   */
  protected String workVoiceTrackPath;

  /**
   * Set when any started activity returns RESULT_OK, and returned as this activity's result on
   * back press.
   */
  protected boolean resultOk;

  /**
   * Read from the "from" extra, defaulting to 0; the value 1 picks a different notice text for
   * unreleased works.
   */
  private int from;

  /**
   * After publishing, posts the returned work as a sticky event, opens the share screen with it
   * and closes this screen.
   */
  Observer<Work> publishObserver =
      new ApiObserver<Work>() {

        @Override
        public void onNext(Work work) {
          hideLoading();
          if (work != null) {
            EventBus.getDefault().postSticky(new WorkUpdateEvent(work));
          }
          router().to(DubbingWorkShareActivity.class).withExtra("key_work", work).start();
          finish();
        }
      };

  Observer<ApiResponse> publishErrorObserver =
      new ApiObserver<ApiResponse>() {
        @Override
        public void onNext(ApiResponse response) {
          showApiError(response);
          ToastUtil.show(getString(R.string.dubbing_work_publish_failed));
        }
      };

  private ShareSDKHelper.ShareModel shareModel;

  /**
   * Builds share data from the shareUrl in the reply's meta and from the current work, then shows
   * the share dialog.
   */
  Observer<JsonApiDocument> shareObserver =
      new ApiObserver<JsonApiDocument>() {

        @Override
        public void onNext(JsonApiDocument response) {
          hideLoading();
          // The reply is dropped if no work is loaded, since the title, content and cover all come
          // from the work.
          if (work == null) {
            return;
          }
          shareModel = new ShareSDKHelper.ShareModel();
          shareModel.shareUrl = response.getMeta().get("shareUrl").toString();
          shareModel.title =
              getString(R.string.look_my_dubbing_show, work.getAuthorName(), work.getVideoTitle());
          shareModel.content =
              getString(R.string.share_dubbing_work_content, getShareContentArg());
          shareModel.imgUrl = work.getCoverUrl();
          ShareDialogHelper.showShareDialog(DubbingWorkDetailActivity.this, shareModel);
        }
      };

  Observer<Album> recommendObserver =
      new ApiObserver<Album>() {

        @Override
        public void onNext(Album album) {
          hideLoading();
          // A null or empty album keeps the previous recommendations instead of clearing them.
          if (album == null || CollectionUtils.isEmpty(album.getWorks())) {
            return;
          }
          recommendedWorks.clear();
          recommendedWorks.addAll(album.getWorks());
          // The adapter exists because loadRecommendedWorks is only called from renderWork, after
          // setAdapter.
          recommendList.getAdapter().notifyDataSetChanged();
        }
      };

  /**
   * A successful like only broadcasts the work, because onLikeChanged has already raised the
   * count.
   */
  Observer<JsonApiDocument> likeObserver =
      new ApiObserver<JsonApiDocument>() {

        @Override
        public void onNext(JsonApiDocument response) {
          EventBus.getDefault().postSticky(new WorkUpdateEvent(work));
        }
      };

  /**
   * Passed as the second observer to likeWork, in the slot publishErrorObserver fills for
   * publishWork. It rolls back the optimistic like and re-enables the button. It lowers the count
   * by one, clamped at zero, so a count of 0 stays 0 instead of becoming -1.
   */
  Observer<ApiResponse> unlikeObserver =
      new ApiObserver<ApiResponse>() {
        @Override
        public void onNext(ApiResponse response) {
          likeButton.setClickable(true);
          likeButton.setChecked(false);
          int likeCount = work.getLikeCount() - 1;
          if (likeCount <= 0) {
            likeCount = 0;
          }
          work.setLikeCount(likeCount);
          work.setHasLiked(false);
          likeButton.setText(String.valueOf(work.getShowingLikeCount()));
        }
      };
  /**
   * Stores the fetched work on the activity and renders it; the qualified this is needed because
   * the parameter shadows the field. A null reply clears work and skips rendering.
   */
  Observer<Work> workObserver =
      new ApiObserver<Work>() {
        @Override
        public void onNext(Work work) {
          hideLoading();
          DubbingWorkDetailActivity.this.work = work;
          if (DubbingWorkDetailActivity.this.work != null) {
            loadWorkContent();
          }
        }
      };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Even a passed-in work is fetched again by id; without one, a non-empty id extra is required
    // or the screen closes.
    work = (Work) getIntent().getSerializableExtra("key_work");
    from = getIntent().getIntExtra("from", 0);
    String workId;
    if (work == null) {
      workId = getIntent().getStringExtra("key_work_id");
      if (StringUtils.isEmpty(workId)) {
        ToastUtil.show(getString(R.string.invalid_work));
        finish();
        return;
      }
    } else {
      workId = work.getId();
    }
    loadWorkById(workId);
  }

  public void loadWorkById(String workId) {
    // An empty id only hides the loading indicator, which closes the spinner that onItemChildClick
    // opened.
    if (StringUtils.isEmpty(workId)) {
      hideLoading();
      return;
    }
    new DubbingLoader(workObserver, null, this).loadWork(workId);
  }

  @Override
  public void onBackPressed() {
    if (resultOk) {
      setResult(RESULT_OK);
    }
    super.onBackPressed();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any child result of RESULT_OK marks this screen's result as OK, whatever the request code,
    // including the return from DubbingActivity.
    if (resultCode == RESULT_OK) {
      resultOk = true;
    }
  }

  protected void loadWorkContent() {
    if (work == null) {
      return;
    }
    renderWork();
    // Released works play their share video first; all others play the source video without
    // opening the dubbing screen.
    if ("released".equals(work.getStatus())) {
      downloadShareVideo();
    } else {
      openDubbingOnReady = false;
      downloadAndPlayVideo();
    }
  }

  /**
   * Downloads and plays the work's share video. If the work has no share URL or the download
   * fails, it falls back to the source video with openDubbingOnReady off, so that video only
   * plays.
   */
  protected void downloadShareVideo() {
    if (work == null) {
      stopPlayer();
      return;
    }
    String url = work.getShareUrl();
    if (StringUtils.isEmpty(url)) {
      openDubbingOnReady = false;
      downloadAndPlayVideo();
      return;
    }
    String path = DownloadPaths.getPath(this, url);
    // A download already running for this URL and path is left alone to avoid a duplicate task.
    byte state = FileDownloader.getImpl().getStatus(url, path);
    if (com.liulishuo.filedownloader.model.FileDownloadStatus.isIng(state)) {
      return;
    }
    resetPlayer();
    MultiFileDownloader.download(
        Collections.singletonList(url),
        new MultiFileDownloader.DownloadCallback() {
          @Override
          public void onResult(MultiFileDownloader.Status status, List<String> paths) {
            // Only the first path is read, since a single URL was requested.
            if (status == MultiFileDownloader.Status.COMPLETED && paths.size() > 0) {
              playLocalVideo(paths.get(0));
            } else {
              openDubbingOnReady = false;
              downloadAndPlayVideo();
            }
          }
        });
  }

  protected void resetPlayer() {
    dubbingPlayer.clearPlayback();
    dubbingPlayer.setSeekable(false);
    dubbingPlayer.hideControls();
    dubbingPlayer.progressView.setVisibility(View.INVISIBLE);
  }

  protected void stopPlayer() {
    dubbingPlayer.stop();
  }

  /**
   * The retry button's binding also calls this. Without a network, it only shows a toast.
   */
  @OnClick
  public void reloadVideo() {
    if (!AssetReader.isNetworkAvailable()) {
      ToastUtil.show(getString(R.string.no_network_tip));
      return;
    }
    resetPlayer();
    String status = work == null ? null : work.getStatus();
    // The share video is retried only if it was the last one played and the work is released;
    // every other case plays the source video.
    if (playingShareVideo && "released".equals(status)) {
      downloadShareVideo();
    } else {
      openDubbingOnReady = false;
      downloadAndPlayVideo();
    }
  }

  /**
   * Downloads five files in a fixed order. Then it either opens the dubbing screen, when
   * openDubbingOnReady is true, or plays the source video with the work's voice track. With the
   * flag on, failures show a toast; with it off, they stop the player.
   */
  protected void downloadAndPlayVideo() {
    if (work == null || work.getVideo() == null) {
      if (openDubbingOnReady) {
        ToastUtil.show(getString(R.string.unable_to_get_dubbing_video));
      } else {
        stopPlayer();
      }
      return;
    }
    if (openDubbingOnReady) {
      showLoading("");
    } else if (dubbingPlayer.state != 1) {
      resetPlayer();
    }
    final Video video = work.getVideo();
    String videoPath = video.getVideoUrl();
    String path = DownloadPaths.getPath(this, videoPath);
    byte state = FileDownloader.getImpl().getStatus(videoPath, path);
    // Only the main video URL is checked for a running download before all five are requested.
    if (com.liulishuo.filedownloader.model.FileDownloadStatus.isIng(state)) {
      return;
    }
    // This order fixes the indexes read in the callback: 0 is the video, 1 the voice track, 2 the
    // background track, 3 the subtitles and 4 the work's voice track.
    final List<String> urls = new ArrayList<String>();
    urls.add(videoPath);
    urls.add(video.getVoiceTrackUrl());
    urls.add(video.getBackgroundTrackUrl());
    urls.add(video.getSubtitleUrl());
    urls.add(work.getVoiceTrackUrl());
    MultiFileDownloader.download(
        urls,
        new MultiFileDownloader.DownloadCallback() {
          @Override
          public void onResult(MultiFileDownloader.Status status, final List<String> paths) {
            hideLoading();
            // A partial result, with fewer paths than the five URLs, counts as a failure.
            if (status != MultiFileDownloader.Status.COMPLETED || urls.size() != paths.size()) {
              if (openDubbingOnReady) {
                ToastUtil.show(getString(R.string.dubbing_video_download_error));
              } else {
                stopPlayer();
              }
              return;
            }
            if (downloadResult == null) {
              downloadResult = new VideoDownloadResult();
            }
            downloadResult.setVideo(video);
            downloadResult.setVideoPath(paths.get(0));
            downloadResult.setVoiceTrackPath(paths.get(1));
            downloadResult.setBackgroundTrackPath(paths.get(2));
            downloadResult.setSubtitlePath(paths.get(3));
            workVoiceTrackPath = paths.get(4);
            // Passes the paths to DubbingActivity with request code 4 and clears the flag, so
            // later downloads only play. That screen's OK result sets resultOk through
            // onActivityResult.
            if (openDubbingOnReady) {
              router()
                  .to(DubbingActivity.class)
                  .withExtra("key_video_download_result", downloadResult)
                  .withRequestCode(4)
                  .start();
              openDubbingOnReady = false;
              return;
            }
            // Subtitles are parsed on an IO thread and the player is set up on the main thread. A
            // parse error, or a failure opening the file, still sets up the player without
            // subtitles.
            try {
              MediaFileParser.parse(new FileInputStream(new File(downloadResult.getSubtitlePath())))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .compose(bindUntilEvent(ActivityEvent.DESTROY))
                  .subscribe(
                      new Observer<DecodedMedia>() {
                        @Override
                        public void onSubscribe(Disposable d) {}

                        @Override
                        public void onNext(DecodedMedia decodedMedia) {
                          setupPlayer(downloadResult, decodedMedia);
                        }

                        @Override
                        public void onError(Throwable e) {
                          setupPlayer(downloadResult, null);
                        }

                        @Override
                        public void onComplete() {}
                      });
            } catch (Exception e) {
              e.printStackTrace();
              setupPlayer(downloadResult, null);
            }
          }
        });
  }

  /**
   * Plays the downloaded share video with its controls disabled and the cover hidden. Marking
   * playingShareVideo makes reloadVideo retry the share video.
   */
  protected void playLocalVideo(String videoPath) {
    if (StringUtils.isEmpty(videoPath)) {
      return;
    }
    playingShareVideo = true;
    dubbingPlayer.prepare(videoPath, work.getTitle());
    dubbingPlayer.prepareView();
    dubbingPlayer.setShowCover(false);
    DubbingAudioMerger.merge(videoPath, dubbingPlayer.mediaPlayer);
    dubbingPlayer.setAutoPlay(false);
    dubbingPlayer.setControlsEnabled(false);
    dubbingPlayer.setSeekable(true);
    btnRight.setEnabled(true);
    dubbingPlayer.start();
  }

  /**
   * Prepares the source video with the decoded subtitles, which may be null. The file array holds
   * null first, then the background track, then the work's voice track; the downloaded original
   * voice track path is not passed.
   */
  protected void setupPlayer(VideoDownloadResult videoDownloadResult, DecodedMedia decodedMedia) {
    if (videoDownloadResult == null) {
      return;
    }
    // Cleared so that a retry replays the source video instead of the share video.
    playingShareVideo = false;
    try {
      dubbingPlayer.prepare(
          videoDownloadResult.getVideoPath(),
          work != null ? work.getTitle() : "",
          decodedMedia,
          new File[] {
            null,
            new File(videoDownloadResult.getBackgroundTrackPath()),
            new File(workVoiceTrackPath)
          });
      dubbingPlayer.setShowCover(
          videoDownloadResult.getVideo() != null && videoDownloadResult.getVideo().isDisplay());
      DubbingAudioMerger.merge(videoDownloadResult.getVideoPath(), dubbingPlayer.mediaPlayer);
      dubbingPlayer.prepareView();
      dubbingPlayer.setAutoPlay(true);
      dubbingPlayer.setControlsEnabled(true);
      dubbingPlayer.setSeekable(true);
      btnRight.setEnabled(true);
      dubbingPlayer.start();
    } catch (MediaPlayerInitializeException e) {
      showPlayerError(e);
    }
  }

  /**
   * Rebuilds both content areas for the current work. Blacklisted works get a blocked layout with
   * author info and no buttons. Unreleased works get a notice and a publish button. All other
   * works get the player content, likes and recommendations.
   */
  protected void renderWork() {
    content.removeAllViews();
    frameContent.removeAllViews();
    dubbingPlayer.titleView.setText(work.getTitle());
    if (work.isInBlacklist()) {
      content.setVisibility(View.GONE);
      frameContent.setVisibility(View.VISIBLE);
      buttonContainer.setVisibility(View.GONE);
      View frameLayout =
          getLayoutInflater().inflate(R.layout.dubbing_work_blocked_layout, frameContent, false);
      authorInfoView = (WorkAuthorInfoView) frameLayout.findViewById(R.id.author_info);
      likeButton = (CheckBox) authorInfoView.findViewById(R.id.like_button);
      authorInfoView.stopLikeAnimation();
      frameContent.addView(frameLayout);
      if (authorInfoView != null) {
        authorInfoView.setOnLikeCheckChangedListener(this);
        authorInfoView.bindWork(work);
      }
      return;
    }
    buttonContainer.setVisibility(View.VISIBLE);
    // The right button stays disabled until a video starts; playLocalVideo and setupPlayer enable
    // it.
    btnRight.setEnabled(false);
    if ("unreleased".equals(work.getStatus())) {
      EmptyView emptyView = new EmptyView(this);
      emptyView.setEmpty(
          R.drawable.pic_workout,
          getString(
              from == 1
                  ? R.string.dubbing_work_come_out
                  : R.string.work_out_notice));
      frameContent.addView(emptyView);
      btnLeft.setVisibility(View.GONE);
      content.setVisibility(View.GONE);
      frameContent.setVisibility(View.VISIBLE);
    } else {
      View player =
          getLayoutInflater().inflate(R.layout.dubbing_work_detail_content, content, false);
      content.addView(player);
      recommendList = (RecyclerView) player.findViewById(R.id.recommend_work_list);
      authorInfoView = (WorkAuthorInfoView) player.findViewById(R.id.author_info);
      likeButton = (CheckBox) authorInfoView.findViewById(R.id.like_button);
      authorInfoView.startLikeAnimation();
      likeButton.setChecked(work.isHasLiked());
      // A work already liked keeps its button unclickable, so the like is not sent twice.
      likeButton.setClickable(!work.isHasLiked());
      DubbingWorkListAdapter recommendAdapter = new DubbingWorkListAdapter(recommendedWorks, false);
      recommendAdapter.setPublishListener(this);
      recommendList.setLayoutManager(new LinearLayoutManager(this));
      recommendList.setNestedScrollingEnabled(false);
      recommendList.setAdapter(recommendAdapter);
      btnLeft.setVisibility(View.VISIBLE);
      btnLeft.setEnabled(true);
      content.setVisibility(View.VISIBLE);
      frameContent.setVisibility(View.GONE);
      loadRecommendedWorks();
    }
    if ("unreleased".equals(work.getStatus())) {
      btnLeft.setVisibility(View.GONE);
      btnRight.setText(R.string.publish_dubbing_work);
    } else {
      btnLeft.setText(R.string.share_dubbing_work);
      btnRight.setText(R.string.start_dubbing);
    }
    // Registers this activity as the like listener and fills the author view from the work.
    if (authorInfoView != null) {
      authorInfoView.setOnLikeCheckChangedListener(this);
      authorInfoView.bindWork(work);
    }
  }

  @Override
  protected void onLeftButtonClick(Button button) {
    super.onLeftButtonClick(button);
    // Unreleased works have no share action; renderWork also hides this button for them.
    if ("unreleased".equals(work.getStatus())) {
      return;
    }
    requestWorkDetail();
  }

  /**
   * Asks the server for share info; shareObserver hides the loading indicator and opens the
   * dialog.
   */
  private void requestWorkDetail() {
    showLoading("");
    new DubbingLoader(shareObserver, null, this).requestShare(work.getId());
  }

  @Override
  protected void onRightButtonClick(Button button) {
    super.onRightButtonClick(button);
    // For an unreleased work the right button publishes it; for others it downloads the files and
    // opens the dubbing screen.
    if ("unreleased".equals(work.getStatus())) {
      showLoading("");
      new DubbingLoader(publishObserver, publishErrorObserver, this).publishWork(work.getId());
    } else {
      openDubbingOnReady = true;
      downloadAndPlayVideo();
    }
  }

  @Override
  public void onItemChildClick(View view, RecyclerView.ViewHolder adapter, int position) {
    // Tapping a recommended work swaps it in at once and fetches it again by id; the right button
    // stays disabled until its video plays.
    work = recommendedWorks.get(position);
    showLoading("");
    btnRight.setEnabled(false);
    loadWorkById(work.getId());
  }

  /** 加载推荐作品 */
  public void loadRecommendedWorks() {
    // Replies go to recommendObserver, which replaces the contents of recommendedWorks.
    new DubbingLoader(recommendObserver, null, this)
        .loadAlbum("recommend_works", "manual", 0, 3);
  }

  @Override
  public void onLikeChanged(CheckBox buttonView, boolean isChecked) {
    // After a successful like the button stays unclickable; only the error observer re-enables it.
    likeButton.setClickable(false);
    // A new like is applied optimistically: the count rises by one and the flag is set before the
    // request is sent. Any other toggle, such as unchecking, is undone by forcing the box back to
    // checked.
    if (isChecked && !work.isHasLiked()) {
      work.setLikeCount(work.getLikeCount() + 1);
      work.setHasLiked(true);
      likeButton.setText(String.valueOf(work.getShowingLikeCount()));
      new DubbingLoader(likeObserver, unlikeObserver, this).likeWork(work.getId());
    } else {
      likeButton.setChecked(true);
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Coming back to this screen, for example from DubbingActivity, restarts playback through
    // reloadVideo.
    reloadVideo();
  }
}
