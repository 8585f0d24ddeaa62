/*
 * Runs a video dubbing screen. It reads a subtitle file named by the download result in the intent
 * and turns every second caption into a DubbingSegment with start and end times. It lists the
 * segments with a footer preview button and lets the user play the original audio, record over a
 * segment and play the recording back. It then merges all recordings into one audio file and opens
 * a preview screen. segments and recordedPaths are parallel lists read by position. Startup runs
 * onCreate, setupRecyclerView, loadSegments or restored state, checkPermissionAndLoad,
 * onSegmentsReady, setupPlayerForSegments, addSilentAudio and initMediaPlayer, and only then can
 * playCurrentSegment start audio.
 */
package com.alvivel.android.dubbing.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.dubbing.BaseDubbingActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.adapter.DubbingSubtitleAdapter;
import com.alvivel.android.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.dubbing.media.RawMediaPlayer;
import com.alvivel.android.dubbing.model.DubbingSegment;
import com.alvivel.android.dubbing.util.VideoDownloadResult;
import onboarding.GuideManager;
import com.alvivel.android.library.guide.model.GuideBuilder;
import com.alvivel.android.library.view.recyclerview.Alo7LinearLayoutManager;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.utils.Utils;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.gson.JsonObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle3.android.ActivityEvent;

import checker.RecordPermissionChecker;
import com.alvivel.android.dubbing.databinding.ActivityDubbingBinding;
import app.holder.DubbingSegmentViewHolder;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import merge.AudioMerger;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import media.DubbingTimeUtils;
import tracking.EventTracker;
import screen.ScreenUtil;
import app.soundrecord.RecordEngine;
import ui.ClientInfo;
import subtitle.Caption;
import subtitle.Subtitle;
import subtitle.SubtitleParser;
import org.apache.commons.lang3.StringUtils;
import app.ui.Dialogs;
import app.util.DubbingConfig;
import app.util.ToastUtils;
import app.util.VideoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DubbingActivity extends BaseDubbingActivity<ActivityDubbingBinding>
    implements OnItemClickListener, android.view.View.OnClickListener, RawMediaPlayer.ReachEndPositionListener,
    RawMediaPlayer.StateChangeListener, AbsMediaPlayer.MediaPreparedListener,
    DubbingSubtitleAdapter.SubtitleProgressListener {

  /**
   * Holds one permission; index 0 is read directly on the newest API level branch in
   * requestAudioPermission.
   */
  private static final String[] RECORD_PERMISSIONS = {"android.permission.RECORD_AUDIO"};

  /**
   * Released in onDestroy before the superclass teardown.
   */
  protected RawMediaPlayer mediaPlayer;
  private HeaderFooterAdapter headerFooterAdapter;
  Alo7RecyclerView recyclerView;
  private Alo7LinearLayoutManager layoutManager;
  /**
   * Created lazily on the first record tap with the arguments 44100, 16, 1, the same values
   * playEffect receives when the recording is played back.
   */
  private RecordEngine recordEngine;
  // 配音片段列表
  private final ArrayList<DubbingSegment> segments = new ArrayList<>();
  // 录音文件路径列表
  private final ArrayList<String> recordedPaths = new ArrayList<>();
  private Button previewButton;
  private View footerView;
  /**
   * Starts at 1. onCreate observes it, so every setValue is forwarded to the player through
   * applyPlaybackSpeed. The current value also scales the recording length and the tempo applied
   * to finished recordings.
   */
  private final MutableLiveData<Float> playbackRate = new MutableLiveData<Float>(1f);
  /**
   * Built once in onCreate and reused by showPermissionDialog; onPermissionDialogConfirm dismisses
   * this field, not the listener's parameter.
   */
  private Alo7Dialog dialog;
  private VideoDownloadResult downloadResult;
  /**
   * Set from adapter positions by selectPosition and handleItemClick. playCurrentSegment reads it
   * as an index into segments, and the playback callbacks read it as an adapter position.
   */
  private int currentIndex = 0;
  private ActivityResultLauncher<String> permissionLauncher;
  /**
   * Stays false until initMediaPlayer has set the player's sources; playCurrentSegment does
   * nothing while it is false.
   */
  private boolean audioReady = false;

  /**
   * isShowClose is passed through unchanged to onSegmentsReady, where false means parsing failed.
   * Without the permission, the dialog's only button still continues to onSegmentsReady.
   */
  protected void checkPermissionAndLoad(boolean isShowClose) {
    if (!PermissionUtils.hasSelfPermissions(this, RECORD_PERMISSIONS)) {
      showPermissionDialog(isShowClose);
    } else {
      onSegmentsReady(isShowClose);
    }
  }


  /**
   * Marks the segment at an adapter position as selected and scrolls its row to the top. If it was
   * not selected, the loop visits the new index and any previously selected segment. It selects
   * the first, sets the other to READY and refreshes both rows. Example: with index 3 selected,
   * choosing 1 collects [1, 3]; a third match would hit the break. An already selected segment
   * only has its status reset to PLAYING_ORIGINAL.
   */
  protected void selectPosition(int position) {
    // Steps back from the footer onto the last segment row. With 4 segments and no header the
    // footer is at 4, so position becomes 3. The position > 0 test stops the loop at 0.
    while (headerFooterAdapter.isFooterPosition(position) && position > 0) {
      position--;
    }
    currentIndex = position;
    int index = position - recyclerView.getHeaderCount();
    if (index < 0 || index >= segments.size()) return;
    DubbingSegment segment = segments.get(index);
    if (!segment.isSelected()) {
      List<Integer> list = new ArrayList<>();
      for (int i = 0; i < segments.size(); i++) {
        if (segments.get(i).isSelected() || i == index) {
          if (list.size() > 1) {
            break;
          }
          list.add(i);
          segments.get(i).setSelected(i == index);
          segments.get(i).setStatus(i == index ? DubbingSegment.DubbingStatus.PLAYING_ORIGINAL : DubbingSegment.DubbingStatus.READY);
        }
      }
      for (Integer i : list) {
        recyclerView.getAdapter().notifyItemChanged(i);
      }

    } else {
      segment.setStatus(DubbingSegment.DubbingStatus.PLAYING_ORIGINAL);
      recyclerView.getAdapter().notifyItemChanged(index);
    }
    layoutManager.scrollToPositionWithOffset(position, 0);
    // Runs after the scroll has been laid out. It uses the segment's own scale as the playback
    // rate and passes true, so playCurrentSegment starts the original audio.
    recyclerView.post(new Runnable() {
      @Override
      public void run() {
        onVolumeChanged(segment.getScale(), true);
      }
    });
  }

  // 设置播放器高度
  protected void setPlayerHeight() {
    // Keeps the player at 16:9 of the screen width: a 1080-pixel width gives 1080 / 1.777… =
    // 607.5, truncated to 607.
    mediaPlayer.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth() / (16F / 9));
  }

  // 确定权限弹窗的回调操作
  private void onPermissionDialogConfirm(boolean isShowClose, DialogInterface dialog, int which) {
    DubbingActivity.this.onSegmentsReady(isShowClose);
    this.dialog.dismiss();
  }


  //权限被拒绝时的操作
  protected void onPermissionRefused() {
    showPermissionDenied();
  }

  //权限弹窗相关操作
  protected void showPermissionRationale(PermissionRequest request) {
    // Only a confirm action is given; request.proceed() continues the permission request when it
    // is tapped.
    Dialogs.showConfirm(this, getString(R.string.permission_dialog_title), getString(R.string.dubbing_audio_permission_dialog_msg), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        request.proceed();
      }
    });
  }

  //权限禁止弹窗相关操作
  protected void onPermissionDenied() {
    showPermissionDenied();
  }

  protected void showGuide(View view) {
    // Shows two guide pages in order, both anchored on the same view and each masking
    // R.id.mask_image in its own layout.
    GuideManager guide = GuideManager.with(this).setLabel("key_dubbing_guide");
    guide.addGuidePage(GuideBuilder.create().setLayout(R.layout.dubbing_guide_1, new int[]{R.id.mask_image}).addView(view))
        .addGuidePage(GuideBuilder.create().setLayout(R.layout.dubbing_guide_2, new int[]{R.id.mask_image}).addView(view))
        .show();
  }

  //设置播放速度
  public void setPlaybackRate(float playbackRate) {
    this.playbackRate.setValue(playbackRate);
  }

  //预览按钮是否可用
  protected void updatePreviewButton(boolean isLoading) {
    // The text reflects whether every recording exists even while loading; only the enabled state
    // is forced off by isLoading.
    boolean recorded = isAllRecorded();
    int textRes = recorded ? R.string.dubbing_preview_btn_text : R.string.dubbing_preview_btn_text_not_complete;
    previewButton.setEnabled(isLoading ? false : recorded);
    previewButton.setText(textRes);
  }

  protected void prepareResources() {
    // Runs ClientInfo.init() on an io thread and discards the Boolean; failures are only printed.
    // Callers are not blocked and do not wait for it to finish.
    Observable.fromCallable(new Callable<Boolean>() {
          @Override
          public Boolean call() {
            try {
              ClientInfo.init();
              return true;
            } catch (Exception e) {
              e.printStackTrace();
              return false;
            }
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(DubbingActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe();
  }

  /**
   * Parses captions on an io thread into local lists and copies them into the fields only in
   * onNext on the main thread, so the adapter's list is never changed from the background. The
   * callable returns false on any parse or read error, and onSegmentsReady treats that as the
   * failure path.
   */
  private void loadSegments() {
    showLoading("");
    final ArrayList<DubbingSegment> parsedSegments = new ArrayList<>();
    final ArrayList<String> parsedPaths = new ArrayList<>();
    Observable
        .fromCallable(new Callable<Boolean>() {
          @Override
          public Boolean call() {
            try {
              prepareResources();

              // The stream opened here is closed once parsing ends. Any failure while reading or
              // parsing returns false instead of throwing.
              InputStream fileInputStream = new FileInputStream(downloadResult.getSubtitlePath());
              Subtitle ttml;
              try {
                ttml = SubtitleParser.parse(fileInputStream);
              } finally {
                fileInputStream.close();
              }
              Caption[] data = ttml.getCaptions();
              long[] time = ttml.getTimes();
              // Steps over captions two at a time. Each segment starts at time[i] / 1000 and ends
              // at time[i + 1] / 1000, so times 5000 and 8000 give 5 and 8. When i is the last
              // caption index, as i = 4 with 5 captions, the end becomes Integer.MAX_VALUE. Only
              // the segment from i = 0 gets true as its first flag.
              for (int i = 0; i < data.length; i += 2) {
                boolean first = i == 0;
                DubbingSegment dubbingSegment = new DubbingSegment(data[i].getText(), data[i].getTranslation(),
                    (int) (time[i] / 1000),
                    i < data.length - 1 ? (int) (time[i + 1] / 1000) : Integer.MAX_VALUE, first, false);
                parsedSegments.add(dubbingSegment);
                if (downloadResult.getVideo() != null) {
                  // The record path is keyed by the caption index i (0, 2, 4, …), while the list
                  // position is the segment index.
                  parsedPaths.add(ClientInfo.getRecordPath(downloadResult.getVideo().getId(), i));
                }
              }
              return true;
            } catch (Exception e) {
              e.printStackTrace();
              return false;
            }
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new Observer<Boolean>() {
          @Override
          public void onSubscribe(Disposable disposable) {
          }

          @Override
          public void onNext(Boolean success) {
            segments.addAll(parsedSegments);
            recordedPaths.addAll(parsedPaths);
            // Publishes the parsed data before checkPermissionAndLoad, because onSegmentsReady
            // tests segments.isEmpty().
            checkPermissionAndLoad(success);
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            // Handled like a parse failure, which leads to the error toast and finish.
            checkPermissionAndLoad(false);
          }

          @Override
          public void onComplete() {
          }
        });
  }

  /**
   * Static, so the value read from DubbingConfig is cached for the life of the process and shared
   * by all instances.
   */
  private static Integer startDelayMs;

  private void setupRecyclerView() {
    layoutManager = new Alo7LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    // The wrapped adapter holds the same segments list, so the later addAll followed by
    // notifyDataSetChanged is enough to show the rows.
    headerFooterAdapter = new HeaderFooterAdapter(createSubtitleAdapter(segments));
    if (headerFooterAdapter.getWrappedAdapter() != null) {
      ((DubbingSubtitleAdapter) headerFooterAdapter.getWrappedAdapter()).setProgressListener(this);
    }
    recyclerView.setAdapter(headerFooterAdapter);
    RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
    // 解决点击item时会一闪一闪的问题
    if (animator instanceof DefaultItemAnimator) {
      ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
    }
    // 添加View作为Footer
    footerView = LayoutInflater.from(this).inflate(R.layout.dubbing_footer, recyclerView, false);
    previewButton = footerView.findViewById(R.id.btn_preview);
    previewButton.setOnClickListener(this);
    recyclerView.addFooterView(footerView);
    // After layout, the footer is made as tall as the list itself, which leaves room for the last
    // segment row to be scrolled to the top. The footer is re-bound only if it is currently a
    // child.
    recyclerView.post(new Runnable() {
      @Override
      public void run() {
        int h = recyclerView.getHeight();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footerView.getLayoutParams();
        layoutParams.height = h;
        int position = recyclerView.indexOfChild(footerView);
        if (position != -1) {
          recyclerView.getAdapter().notifyItemChanged(position);
        }
      }
    });
    recyclerView.addOnScrollListener(scrollListener);
  }

  /**
   * Ties scrolling to selection. Any vertical move of more than 10 pixels in one callback stops
   * playback. When scrolling settles, the row at the top is selected.
   */
  RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(DubbingActivity.this.recyclerView, newState);
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        if (!(DubbingActivity.this.recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
          return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) DubbingActivity.this.recyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstPosition == RecyclerView.NO_POSITION) {
          return;
        }
        View firstView = layoutManager.findViewByPosition(firstPosition);
        if (firstView == null) {
          return;
        }
        int top = firstView.getTop();
        int height = firstView.getHeight();
        // If more than half of the first visible row is above the top edge, the next row is
        // chosen. Example: top −120 with height 200 gives a centre of −20, so firstPosition
        // advances by one.
        int center = top + height / 2;
        if (center < 0 && firstPosition < DubbingActivity.this.recyclerView.getAdapter().getItemCount() - 1) {
          firstPosition++;
        }
        selectPosition(firstPosition);
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      if (Math.abs(dy) <= 10) {
        return;
      }
      stopPlayback();
    }
  };


  @Override
  protected void onDestroy() {
    if (mediaPlayer != null) {
      mediaPlayer.releaseAll();
    }
    // Logs the page end with the content id and the selected segment index, which equals
    // segments.size() when nothing is selected.
    if (downloadResult != null && downloadResult.getVideo() != null) {
      LogDataMap logDataMap = new LogDataMap();
      logDataMap.put("content_id", downloadResult.getVideo().getId());
      logDataMap.put("position", getSelectedIndex());
      LogCollector.event("page.end", getPageName(), logDataMap);
    }
    super.onDestroy();
  }

  /**
   * Only the first visible row is reset to idle; other visible rows keep their current display.
   */
  protected void resetVisibleHolder() {
    int position = layoutManager.findFirstVisibleItemPosition();
    if (position == RecyclerView.NO_POSITION || headerFooterAdapter.isFooterPosition(position)) {
      return;
    }
    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
    DubbingSegmentViewHolder holder = viewHolder instanceof DubbingSegmentViewHolder ? (DubbingSegmentViewHolder) viewHolder : null;
    if (holder == null) {
      return;
    }
    holder.showIdle();
  }

  /**
   * Pauses every track only when the player reports STATE_PLAYING, but always resets the visible
   * row. Any exception is printed and swallowed, so callers always continue.
   */
  protected void stopPlayback() {
    try {
      if (mediaPlayer.state == Jzvd.STATE_PLAYING) {
        mediaPlayer.setSecondTrackEnabled(false);
        mediaPlayer.setEffectEnabled(false);
        mediaPlayer.resumeAfterError();
        mediaPlayer.cancelProgressTimer();
        mediaPlayer.pauseTracks();
      }
      resetVisibleHolder();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Hides the loading shown by requestAudioPermission on older API levels, then shows the guide.
   */
  private void onAudioPermissionGranted() {
    hideLoading();
    showGuide(binding.dubbingGuideView);
  }

  /**
   * Toggles recording for a row. A tap while the engine is recording stops it and sets the segment
   * back to READY. Otherwise scrolling is locked and the segment's length, scaled by the current
   * rate, is recorded after the configured start delay. The listener unlocks scrolling again on
   * finish or error. The adapter position is used directly as an index into segments and
   * recordedPaths.
   */
  protected void startRecording(DubbingSegmentViewHolder holder) {
    stopPlayback();
    int position = holder.getAdapterPosition();
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    final DubbingSegment segment = segments.get(position);
    if (recordEngine == null) {
      recordEngine = new RecordEngine(44100, 16, 1);
    }
    if (recordEngine.isRecording()) {
      recordEngine.stopRecording();
      segment.setStatus(DubbingSegment.DubbingStatus.READY);
      recyclerView.getAdapter().notifyItemChanged(position);
      return;
    }
    // Locked so that the scroll listener cannot select another row while recording is in progress.
    layoutManager.setScrollEnabled(false);

    int duration = segment.getEndIndex() - segment.getStartIndex();
    int normalDuration = DubbingTimeUtils.INSTANCE.toScaledMillis(duration, playbackRate.getValue());
    recordEngine.startRecording(recordedPaths.get(position), normalDuration, getStartDelayMs(), new RecordEngine.RecordListener() {

      @Override
      public void onSpectrum(float duration, float played) {
      }

      @Override
      public void onVolume(float volume) {
      }

      @Override
      public void onError(Throwable ex) {
        ex.printStackTrace();
        segment.setLocked(false);
        segment.setStatus(DubbingSegment.DubbingStatus.READY);
        segment.setRepeatCount(0);
        String audioPath = recordedPaths.get(position);
        // A missing or empty output file after an error is reported to the user as missing audio
        // permission.
        if (!isValidFile(audioPath)) {
          Dialogs.showMessage(DubbingActivity.this, "", DubbingActivity.this.getString(R.string.no_audio_permission));
        }
        recyclerView.getAdapter().notifyItemChanged(position);
        // Scrolling is re-enabled on the next frame, after the row refresh above has been applied.
        recyclerView.post(new Runnable() {
          @Override
          public void run() {
            layoutManager.setScrollEnabled(true);
          }
        });
      }

      @Override
      public void onStarted() {
        // The onRecordingFinished hook is invoked here, when recording starts.
        onRecordingFinished(segment);
        // Setting the current value again makes the observer reapply the speed to the player
        // before the segment's original audio starts.
        setPlaybackRate(playbackRate.getValue());
        mediaPlayer.startNormalPlayback(segment.getStartIndex(), segment.getEndIndex());
        segment.setStatus(DubbingSegment.DubbingStatus.RECORDING);
        recyclerView.getAdapter().notifyItemChanged(position);
      }

      @Override
      public void onFinished(String outputPath) {
        // Locked and READY only on success; the error path unlocks instead.
        segment.setLocked(true);
        segment.setStatus(DubbingSegment.DubbingStatus.READY);
        recyclerView.getAdapter().notifyItemChanged(position);
        layoutManager.setScrollEnabled(true);
        updatePreviewButton(false);
        // Runs after the preview button update, so the file written by the recorder is the one
        // checked there.
        scoreRecording(outputPath, position, segment, recyclerView, layoutManager);
      }
    });
  }

  public void scoreRecording(
      String outputPath,
      int position,
      DubbingSegment segment,
      Alo7RecyclerView recyclerView,
      Alo7LinearLayoutManager layoutManager) {
    // Applies the current rate to the recorded file. The callback's path then replaces this
    // segment's entry in recordedPaths through onRecordSuccess.
    DubbingTimeUtils.INSTANCE.applyTempo(outputPath, this.playbackRate.getValue(),
        path -> onRecordSuccess(position, path));
  }

  private static boolean isValidFile(String path) {
    // Returns false for a null or empty path, a missing file or a zero-length file.
    if (TextUtils.isEmpty(path)) {
      return false;
    }
    File audio = new File(path);
    return audio.exists() && audio.length() > 0;
  }

  public static void reportEncodingError(String videoId) {
    // Sends an event whose content is a JSON object with a single videoId property.
    EventTracker.Builder builder = EventTracker.getInstance().event("dubbing_subtitle_encoding_error");
    JsonObject json = new JsonObject();
    json.addProperty("videoId", videoId);
    builder.content(json.toString());
    builder.send(true);
  }

  public void openPreview(String outputPath, VideoDownloadResult videoDownloadResult) {

    // Starts the preview with request code 5 and passes the merged audio path and the download
    // result. onActivityResult finishes this screen when the preview returns RESULT_OK.
    getStatusBarConfig().setTargetClass(getPreviewActivityClass())
        .putString("key_combined_audio_path", outputPath)
        .putSerializable("key_video_download_result", videoDownloadResult)
        .withRequestCode(5)
        .start();
  }

  //用户拒绝声音权限后的操作
  private void onAudioPermissionDenied() {
    hideLoading();
    showPermissionDenied();
  }

  /**
   * Empty hook that subclasses can override; startRecording calls it when recording starts.
   */
  public void onRecordingFinished(DubbingSegment segment) {
  }

  /**
   * Subclasses can override this to open a different preview screen.
   */
  protected Class getPreviewActivityClass() {
    return DubbingWorkPreviewActivity.class;
  }

  protected void showPermissionDenied() {
    // The dialog's only button dismisses it and closes the screen.
    Dialogs.showMessageWithListener(this, getString(R.string.no_audio_permission),
        getString(R.string.dubbing_audio_permission_denied_msg), getString(R.string.got_it), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            finish();
          }
        });
  }

  /**
   * Dispatches a row tap by the id of the tapped view. Play-original replays the current segment
   * at the current rate, record starts or stops recording, and play-record plays the saved file
   * within the segment's bounds. A tap on the card selects the row. Taps on a record button are
   * ignored while that segment is recording or its score has started.
   */
  public void handleItemClick(View view, final RecyclerView.ViewHolder viewHolder, final DubbingSegment segment) {
    this.currentIndex = viewHolder.getAdapterPosition();
    int viewId = view.getId();
    int position = viewHolder.getAdapterPosition();
    if (position == RecyclerView.NO_POSITION) {
      return;
    }

    final DubbingSegment dubbingSegment = segments.get(position);
    DubbingSegmentViewHolder holder = null;
    try {
      holder = (DubbingSegmentViewHolder) viewHolder;
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (holder == null) {
      return;
    }
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("position", String.valueOf(position));
    if (downloadResult.getVideo() != null) {
      logDataMap.put("content_id", String.valueOf(downloadResult.getVideo().getId()));
    }
    // currentIndex was already set to this row above, so playCurrentSegment plays this segment.
    if (viewId == R.id.play_original_audio) {
      LogCollector.event("click", getPageName() + ".play_original", logDataMap);
      onVolumeChanged(playbackRate.getValue(), true);

    } else if (viewId == R.id.record_audio) {
      if (DubbingSegment.DubbingStatus.RECORDING == dubbingSegment.getStatus()
          || DubbingSegment.DubbingScoreStatus.SCORE_START == dubbingSegment.getScoreStatus()) {
        return;
      }
      LogCollector.event("click", getPageName() + ".record", logDataMap);
      mediaPlayer.resumeAfterError();
      startRecording(holder);
    } else if (viewId == R.id.play_record_audio) {
      LogCollector.event("click", getPageName() + ".play_record", logDataMap);
      try {
        mediaPlayer.resumeAfterError();
        String path = recordedPaths.get(position);
        mediaPlayer.playEffect(44100, 16, 1, path, dubbingSegment.getStartIndex(), dubbingSegment.getEndIndex());
        dubbingSegment.setStatus(DubbingSegment.DubbingStatus.PLAYING_RECORDED);
        recyclerView.getAdapter().notifyItemChanged(position);
      } catch (Exception e) {
        e.printStackTrace();
      }

    } else if (viewId == R.id.card_view_item) {
      // Unlike the branches above, this one subtracts the header count before indexing segments.
      int index = position - recyclerView.getHeaderCount();
      if (index < segments.size()) {
        DubbingSegment dialogSegment = segments.get(index);
        // Selection changes only when the row is not already selected and no recording is running.
        if (!dialogSegment.isSelected() && (recordEngine == null || !recordEngine.isRecording())) {
          selectPosition(position);
        }
      }
    }
  }


  /**
   * Returns without doing anything when there are no segments, when currentIndex is out of range
   * or −1, or before the player's sources are ready. Otherwise it stops whatever is playing and
   * plays the voice track between the segment's bounds.
   */
  private void playCurrentSegment() {
    if (segments.isEmpty()) {
      return;
    }
    if (currentIndex >= segments.size()) {
      return;
    }
    if (currentIndex == -1) {
      return;
    }
    if (!audioReady) {
      return;
    }

    DubbingSegment segment = segments.get(currentIndex);
    stopPlayback();
    mediaPlayer.resetProgressAndTime();
    mediaPlayer.playVoiceTrack(segment.getStartIndex(), segment.getEndIndex());
    segment.setStatus(DubbingSegment.DubbingStatus.PLAYING_ORIGINAL);
    recyclerView.getAdapter().notifyItemChanged(currentIndex);
  }

  // 仅申请声音权限
  protected void requestAudioPermission() {
    // On this API level and above, a result of 0 (PERMISSION_GRANTED) continues at once. Otherwise
    // the launcher registered in onCreate for the same level asks the user. Older levels show
    // loading and use RecordPermissionChecker, and both of its outcomes hide that loading.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      if (ContextCompat.checkSelfPermission(this, RECORD_PERMISSIONS[0]) == 0) {
        onAudioPermissionGranted();
      } else {
        permissionLauncher.launch(RECORD_PERMISSIONS[0]);
      }
    } else {
      showLoading("");
      RecordPermissionChecker.check(this, new RecordPermissionChecker.Callback() {
        @Override
        public void onGranted() {
          onAudioPermissionGranted();
        }

        @Override
        public void onDenied() {
          onAudioPermissionDenied();
        }
      }, 1000);
    }
  }

  protected void setupPlayerForSegments() {
    // Puts the player into a fixed, non-seekable poster mode before the audio is prepared.
    // addSilentAudio then runs asynchronously and hands its output path to initMediaPlayer.
    mediaPlayer.setShowReplayAfterAutoComplete(false);
    mediaPlayer.setSeekable(false);
    mediaPlayer.progressBar.setThumb(null);
    mediaPlayer.hideRetryLayout();
    mediaPlayer.enablePosterMode();

    String videoPath = downloadResult.getVideoPath();
    DubbingTimeUtils.INSTANCE.addSilentAudio(this, videoPath, result -> initMediaPlayer(result));
  }

  //加载媒体文件
  private Unit initMediaPlayer(String outputPath) {
    Log.d("DubbingActivity", "initMediaPlayer: outputPath" + outputPath);
    try {
      if (downloadResult.getVideo() != null) {
        // Sources and audioReady are set only when the download result has a video; onCreate
        // already finishes the screen without one.
        mediaPlayer.setupSources(
            outputPath,
            downloadResult.getVideo().getTitle(),
            downloadResult.getSubtitlePath(),
            downloadResult.getVoiceTrackPath(),
            downloadResult.getBackgroundTrackPath());
        VideoUtil.loadVideoThumbnail(downloadResult.getVideoPath(), mediaPlayer.posterImageView);
        mediaPlayer.setSubtitleEnabled(downloadResult.getVideo().hasSubtitle());
        audioReady = true;
        playCurrentSegment();
      }
      mediaPlayer.pinControls();
      mediaPlayer.enablePosterMode();
      mediaPlayer.setReachEndPositionListener(this);
    } catch (MediaPlayerInitializeException e) {
      // An init failure is reported to Bugly and shown in a dialog whose button closes the screen
      // through FinishClickListener.
      CrashReport.postCatchedException(e);
      Dialogs.showMessageWithListener(
          this, getString(R.string.error),
          getString(R.string.dubbing_media_player_init_failed),
          getString(R.string.return_back),
          new FinishClickListener(this));
    }
    return null;
  }

  //展示弹窗让用户同意录音权限
  private void showPermissionDialog(boolean canPlay) {
    // Only one button is offered, and it continues loading; the system permission request itself
    // happens later in onSegmentsReady.
    dialog.setTitleText(getString(R.string.dubbing_requests_permission))
        .setMessage(getString(R.string.audio_for_dubbing))
        .setMiddleButton(getString(R.string.permission_confirm),
            (dialog, which) -> onPermissionDialogConfirm(canPlay, dialog, which))
        .show();
  }

  //处理返回
  @Override
  public void onBackPressed() {
    // Asks for confirmation first; the cancel button has no listener. After confirmation,
    // Jzvd.backPress() lets the player consume the press first, and the activity's default back
    // handling runs only when it returns false.
    Dialogs.showTwoButtons(this, "", getString(R.string.dubbing_exit_alert_msg),
        getString(R.string.dubbing_exit_confirm), getString(R.string.dubbing_exit_cancel),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (Jzvd.backPress()) {
              return;
            }
            DubbingActivity.super.onBackPressed();
          }
        }, null);
  }

  // 获取开始录音的延时
  private int getStartDelayMs() {
    // The configured delay is multiplied by 1000 and truncated: 0.35 gives 350. The static cache
    // means changes to the config later in the process are not picked up.
    if (startDelayMs == null) {
      float delay = DubbingConfig.getDubbingStartDelay();
      startDelayMs = (int) (delay * 1000);
    }
    return startDelayMs;
  }

  // 获取当前位置
  private int getSelectedIndex() {
    // Returns the position of the first selected segment, or segments.size() when none is
    // selected, so 3 segments with no selection give 3.
    int selectIndex = 0;
    for (DubbingSegment dubbingSegment : segments) {
      if (dubbingSegment.isSelected()) {
        return selectIndex;
      }
      selectIndex++;
    }
    return selectIndex;
  }

  private Unit onRecordSuccess(int position, String scoreUrl) {
    // The bounds check ignores a callback for a position that no longer exists, for example after
    // the lists were cleared.
    if (position < recordedPaths.size()) {
      recordedPaths.set(position, scoreUrl);
    }
    Log.d("DubbingAcitvity", "recordSuccess: " + scoreUrl);
    return null;
  }

  private void onStreamError(Throwable throwable) {
    // The throwable is not inspected; the loading view is hidden and the button state is
    // recomputed from the recordings.
    hideLoading();
    updatePreviewButton(false);
  }

  /**
   * 合成视频音频
   */
  @SuppressLint("CheckResult")
  @Override
  public void onClick(View view) {
    // The button is disabled while merging. It is re-enabled on success, on error and when the
    // result is empty.
    updatePreviewButton(true);
    showLoading("");
    // Merges on an io thread. The duration comes from the player and falls back to the video
    // file's duration when reading it throws or gives 0 or less. An empty string is returned on
    // any merge error, and the main thread treats that as failure.
    Observable.fromCallable(
            new Callable<String>() {
              @Override
              public String call() {
                int duration = 0;
                try {
                  duration = (int) mediaPlayer.getDuration();
                } catch (Exception e) {
                  e.printStackTrace();
                }
                if (duration <= 0) {
                  duration = VideoUtil.getVideoDuration(Utils.getContext(), downloadResult.getVideoPath());
                }

                try {
                  // Stays empty when there is no video, and the merge receives that empty
                  // directory.
                  String segmentRecordIdsFilePath = "";
                  if (downloadResult.getVideo() != null) {
                    segmentRecordIdsFilePath = ClientInfo.getRecordDir(downloadResult.getVideo().getId());
                  }
                  return AudioMerger.merge(recordedPaths,
                      segments, segmentRecordIdsFilePath,
                      duration);
                } catch (Exception e) {
                  e.printStackTrace();
                }
                return "";
              }
            })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(
            new Consumer<String>() {
              @Override
              public void accept(String outputPath) {
                hideLoading();
                // An empty path shows a failure toast; otherwise the preview click is logged and
                // the preview opens. Both cases re-enable the button from the recording state.
                if (StringUtils.isEmpty(outputPath)) {
                  ToastUtils.show(
                      DubbingActivity.this.getString(R.string.dubbing_merge_audio_failed));
                  updatePreviewButton(false);
                } else {
                  if (downloadResult.getVideo() != null) {
                    LogDataMap logDataMap = new LogDataMap();
                    logDataMap.put("content_id", downloadResult.getVideo().getId());
                    LogCollector.event("click", getPageName() + ".preview", logDataMap);
                  }
                  openPreview(outputPath, downloadResult);
                  updatePreviewButton(false);
                }
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                onStreamError(throwable);
              }
            });
  }

  @Override
  public void onReachEnd() {
    // When the player reaches its end position, the first visible row is set back to READY.
    // Nothing changes if that row has no segment holder or lies outside segments.
    final int position = layoutManager.findFirstVisibleItemPosition();
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    DubbingSegmentViewHolder holder = null;
    try {
      holder = (DubbingSegmentViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (holder == null) {
      return;
    }
    int adapterPosition = holder.getAdapterPosition();
    if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < segments.size()) {
      segments.get(adapterPosition).setStatus(DubbingSegment.DubbingStatus.READY);
      recyclerView.getAdapter().notifyItemChanged(adapterPosition);
    }
  }

  @Override
  public void onPlaybackStalled() {
    // currentIndex is an adapter position, and the holder lookup here returns null when it is off
    // screen, in which case nothing is updated.
    DubbingSegmentViewHolder dubbingSegmentViewHolder = (DubbingSegmentViewHolder) recyclerView.findViewHolderForAdapterPosition(currentIndex);
    if (dubbingSegmentViewHolder != null) {
      dubbingSegmentViewHolder.showPlayingOriginal();
    }
  }

  @Override
  public void onPlaybackStopped() {
    // Like onPlaybackStalled, this updates the row only when its holder is on screen.
    DubbingSegmentViewHolder dubbingSegmentViewHolder = (DubbingSegmentViewHolder) recyclerView.findViewHolderForAdapterPosition(currentIndex);
    if (dubbingSegmentViewHolder != null) {
      dubbingSegmentViewHolder.showIdle();
    }
  }


  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object item) {
    handleItemClick(view, viewHolder, (DubbingSegment) item);
  }

  public ArrayList<DubbingSegment> getSegmentList() {
    // Returns the field itself, so changes made by a caller also change the data the adapter
    // shows.
    return segments;
  }

  public DubbingSubtitleAdapter createSubtitleAdapter(final ArrayList<DubbingSegment> dubbingSegments) {
    DubbingSubtitleAdapter dubbingSubtitleAdapter = new DubbingSubtitleAdapter(
        dubbingSegments);
    // Registers this activity so that row taps reach onItemClick and then handleItemClick.
    dubbingSubtitleAdapter.setOnItemClickListener(this);
    return dubbingSubtitleAdapter;
  }

  //遍历校验是否完成录音
  protected boolean isAllRecorded() {
    // An empty list returns true, since there is nothing left unrecorded.
    for (String path : recordedPaths) {
      File file = new File(path);
      if (!file.exists() || file.length() <= 0) {
        return false;
      }
    }
    return true;
  }

  //字幕加载完成后的操作
  protected void onSegmentsReady(boolean isShowToast) {
    // Failure, or an empty parse, clears both lists, then after one second reports the video id,
    // shows a toast and finishes. Success prepares the player, shows the rows, selects the first
    // one after layout and requests the audio permission.
    if (!isShowToast || segments.isEmpty()) {
      segments.clear();
      recordedPaths.clear();
      // Uses its own Handler, so the removeCallbacksAndMessages call on the list's handler in
      // onPause does not cancel this delayed finish.
      new android.os.Handler().postDelayed(
          new Runnable() {
            public void run() {
              if (downloadResult.getVideo() != null) {
                DubbingActivity.reportEncodingError(downloadResult.getVideo().getId());
              }
              ToastUtils.show(getString(R.string.dubbing_subtitle_encoding_incorrect));
              finish();
            }
          },
          1000);
    } else {
      setupPlayerForSegments();
      this.recyclerView.getAdapter().notifyDataSetChanged();
      this.recyclerView.post(
          new Runnable() {
            @Override
            public void run() {
              // Posted so that selection and scrolling happen after notifyDataSetChanged has laid
              // out the rows.
              selectPosition(0);
            }
          });
      AudioPermissionHelper.requestPermission(this);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // A successful preview closes this screen as well and passes the result on.
    if (resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
  }

  @Override
  public void onVolumeChanged(float mScale, boolean isPlaying) {
    // The incoming scale is used as the playback rate. Playback of the current segment restarts
    // only when isPlaying is true.
    setPlaybackRate(mScale);
    if (isPlaying) {
      playCurrentSegment();
    }
  }

  private void applyPlaybackSpeed(Float aFloat) {
    if (mediaPlayer != null) {
      // Forwards each observed rate to the player.
      mediaPlayer.setPlaybackSpeed(aFloat);
    }
  }

  private void onPermissionResult(Boolean isAllowed) {
    // Result callback of the permission launcher used on the newest API level branch.
    if (isAllowed) {
      onAudioPermissionGranted();
    } else {
      onAudioPermissionDenied();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view binding is read after super.onCreate, and the list must be set before
    // setupRecyclerView uses it.
    recyclerView = binding.subtitleRecyclerview;
    hideActionBar();
    mediaPlayer = (RawMediaPlayer) findViewById(R.id.media_player);
    mediaPlayer.setMediaPreparedListener(this);
    mediaPlayer.setStateChangeListener(this);
    setPlayerHeight();
    this.playbackRate.observe(this, value -> applyPlaybackSpeed(value));
    dialog = new Alo7Dialog(this);
    downloadResult = (VideoDownloadResult) getIntent().getSerializableExtra("key_video_download_result");
    // Without a download result that has a video, the screen shows a toast and finishes.
    if (downloadResult != null && downloadResult.getVideo() != null) {
      setupRecyclerView();

      if (savedInstanceState != null) {
        // Restored lists skip parsing and go straight on as a successful load, with the preview
        // button recomputed from the restored paths.
        this.segments.addAll(savedInstanceState.getParcelableArrayList("dubbing_segment_data_list"));
        this.recordedPaths.addAll(savedInstanceState.getStringArrayList("recorded_audio_path_list"));
        checkPermissionAndLoad(true);
        updatePreviewButton(false);
      } else {
        loadSegments();
      }

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        // Registered during onCreate, before the activity is started, which the activity result
        // API requires. It exists only on the API level branch that uses it in
        // requestAudioPermission.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isAllowed -> {
          onPermissionResult(isAllowed);
        });
      }

    } else {
      ToastUtils.show(getString(R.string.invalid_data));
      finish();
    }
  }

  @Override
  protected void onPause() {
    // Drops callbacks and messages still queued on the list's handler, such as the runnables
    // posted through recyclerView.post, so they do not run while paused.
    Handler handler = recyclerView.getHandler();
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
    // Scrolling is unlocked unless a recording is still running; the record listener unlocks it
    // when that recording ends.
    if (recordEngine == null || !recordEngine.isRecording()) {
      layoutManager.setScrollEnabled(true);
    }
    super.onPause();
    resetVisibleHolder();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The result is passed on to the helper that requested the permission in onSegmentsReady.
    AudioPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved under the keys that onCreate reads back, so a recreated screen keeps its segments and
    // recording paths.
    outState.putParcelableArrayList("dubbing_segment_data_list", this.segments);
    outState.putStringArrayList("recorded_audio_path_list", this.recordedPaths);
  }

  @Override
  public void onPrepared(AbsMediaPlayer mediaPlayer) {
    // Hides the loading view once the player reports that its media is prepared.
    hideLoading();
  }

  @Override
  protected ActivityDubbingBinding createViewBinding() {
    return ActivityDubbingBinding.inflate(getLayoutInflater());
  }
}
