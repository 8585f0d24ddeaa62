/*
 * Runs the dubbing screen. It parses the downloaded subtitle file into segments on an I/O thread
 * and lists them in a RecyclerView whose full-height footer holds the preview button. For each
 * segment the user can play the original audio, record over it and replay the recording. segments
 * and recordedPaths are parallel lists, filled together after parsing or from saved state, and
 * onDubbingLoaded then either closes the screen or prepares the player and starts the first
 * segment. Scrolling or tapping moves focus through focusSegment, which keeps recording enabled on
 * one segment and plays its time range. The preview button is enabled once every recording file
 * exists; it merges them into one audio file and opens the preview screen, whose OK result closes
 * this one too.
 */
package com.alvivel.android.student.dubbing.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import app.util3.CollectionUtils;
import com.alvivel.android.frameworkbase.utils.DialogUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.student.dubbing.adapter.DubbingSegmentAdapter;
import com.alvivel.android.student.dubbing.media.DubbingAudioMerger;
import com.alvivel.android.student.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.student.dubbing.media.DubbingRecorder;
import com.alvivel.android.student.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.student.dubbing.model.DubbingSegment;
import com.alvivel.android.student.dubbing.util.DubbingFileUtils;
import com.alvivel.android.student.dubbing.util.VideoDownloadResult;
import com.alvivel.android.student.dubbing.viewholder.DubbingSubtitleViewHolder;
import com.alvivel.android.student.media.Alo7MediaPlayer;
import com.alvivel.android.student.media.parser.MediaFileParser;
import com.alvivel.android.student.media.parser.MediaSegmentInfo;
import com.alvivel.android.student.media.parser.ParsedMediaInfo;
import com.alvivel.android.student.report.ContentReporter;
import com.alvivel.android.student.utils.PermissionUtils;
import com.alvivel.android.student.utils.UiUtils;
import com.alvivel.android.student.view.Alo7LinearLayoutManager;
import com.alvivel.android.student.view.Alo7RecyclerView;
import com.alvivel.android.student.view.GuideMaskListener;
import com.alvivel.android.student.view.ItemClickListener;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import permissions.dispatcher.PermissionRequest;

/**
 * Also serves as the click listener for the preview button, the end-of-range listener for the
 * player and the child-click listener for the segment adapter.
 */
public class DubbingActivity extends BaseDubbingDetailActivity implements View.OnClickListener,
    DubbingMediaPlayer.ReachEndListener, ItemClickListener<DubbingSegment> {

  @BindView(R.id.subtitle_recyclerview)
  Alo7RecyclerView recyclerView;

  private HeaderFooterAdapter<DubbingSegmentAdapter> wrapperAdapter;

  /**
   * Ties scrolling to playback: any noticeable vertical movement stops playback, and when
   * scrolling settles the item nearest the top becomes the focused segment.
   */
  RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // only a vertical scroll of more than 10px stops playback
      if (Math.abs(dy) <= 10) {
        return;
      }
      stopPlayback();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(DubbingActivity.this.recyclerView, newState);
      if (newState != RecyclerView.SCROLL_STATE_IDLE) {
        return;
      }
      // get default playable item
      if (!(DubbingActivity.this.recyclerView.getLayoutManager() instanceof
          LinearLayoutManager)) {
        return;
      }
      LinearLayoutManager layoutManager = (LinearLayoutManager) DubbingActivity.this
          .recyclerView.getLayoutManager();
      int firstPosition = layoutManager.findFirstVisibleItemPosition();
      if (firstPosition == RecyclerView.NO_POSITION) {
        return;
      }
      View firstPositionView = layoutManager.findViewByPosition(firstPosition);
      if (firstPositionView == null) {
        return;
      }
      // Moves focus to the next item when more than half of the first visible item has scrolled
      // above the top edge. For example, top -120 and height 200 give -20, so the next item is
      // chosen, unless the first one is already the last adapter item.
      int itemVisibleOffset = firstPositionView.getTop() + firstPositionView.getHeight() / 2;
      if (itemVisibleOffset < 0 && firstPosition < DubbingActivity.this.recyclerView.getAdapter()
          .getItemCount() - 1) {
        firstPosition += 1;
      }
      // focusSegment itself skips headers and positions outside the segment list, such as the
      // footer.
      focusSegment(firstPosition);
    }
  };

  /**
   * Parallel lists: entry k of recordedPaths is the file that the recording for segment k is
   * written to and read from. Both are filled only on the main thread.
   */
  private ArrayList<DubbingSegment> segments = new ArrayList<>();
  private ArrayList<String> recordedPaths = new ArrayList<>();
  /**
   * Created on the first record tap and reused afterwards. Its isRecording state gates card taps,
   * the scroll unlock in onPause and the record toggle.
   */
  private DubbingRecorder recorder;
  /**
   * Kept as a field so scrolling can be locked while a recording runs.
   */
  private Alo7LinearLayoutManager layoutManager;

  private Button previewButton;

  private View footerView;

  /**
   * Read from the launching intent; holds the content, video, subtitle and track paths used by
   * every later step.
   */
  private VideoDownloadResult downloadResult;

  private void initRecyclerView() {
    layoutManager = new Alo7LinearLayoutManager(this);
    DubbingSegmentAdapter adapter = new DubbingSegmentAdapter(segments);
    adapter.setItemClickListener(this);
    recyclerView.setLayoutManager(layoutManager);
    wrapperAdapter = new HeaderFooterAdapter<>(adapter);
    recyclerView.setAdapter(wrapperAdapter);
    // Change animations are turned off because items are refreshed with notifyItemChanged on every
    // status change, which would otherwise cross-fade each time.
    RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    // init footer view
    footerView = LayoutInflater.from(this).inflate(R.layout.dubbing_footer,
        recyclerView, false);
    previewButton = footerView.findViewById(R.id.btn_preview);
    previewButton.setOnClickListener(this);
    recyclerView.addFooterView(footerView);
    // Runs after layout so the real height is known. Making the footer as tall as the list lets
    // scrollToPositionWithOffset(..., 0) bring even the last segment to the top.
    recyclerView.post(new Runnable() {
      @Override
      public void run() {
        int recyclerViewHeight = recyclerView.getHeight();
        ViewGroup.LayoutParams lp = footerView.getLayoutParams();
        ((RecyclerView.LayoutParams) lp).height = recyclerViewHeight;
        int index = recyclerView.indexOfChild(footerView);
        if (index != RecyclerView.NO_POSITION) {
          recyclerView.getAdapter().notifyItemChanged(index);
        }
      }
    });

    recyclerView.addOnScrollListener(scrollListener);
  }

  /**
   * Parses on an I/O thread into local lists and copies them into the fields only in onNext on the
   * main thread. Any exception yields false, and both outcomes end in onDubbingLoaded, which also
   * hides the progress dialog shown here.
   */
  private void loadSegments() {
    showProgressDialog("");
    final List<DubbingSegment> parsedSegments = new ArrayList<>();
    final List<String> parsedPaths = new ArrayList<>();
    Observable.fromCallable(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        try {
          // Starts its own asynchronous subscription and returns at once, without waiting for the
          // directory work.
          prepareDubbingFiles();
          FileInputStream subtitleStream = new FileInputStream(downloadResult.getSubtitlePath());
          ParsedMediaInfo parsedInfo;
          try {
            parsedInfo = MediaFileParser.parse(subtitleStream);
          } finally {
            subtitleStream.close();
          }
          MediaSegmentInfo[] segmentInfos = parsedInfo.getSegmentInfos();
          long[] timestamps = parsedInfo.getTimestamps();
          // only every other entry becomes a dubbing segment
          for (int i = 0; i < segmentInfos.length; i += 2) {
            DubbingSegment segment;
            // Start and end come from this entry's and the next entry's timestamps by integer
            // division by 1000; for example, 12500 and 15800 give 12 and 15. When this entry is
            // the last one (an odd count), the end is Integer.MAX_VALUE. The boolean argument is
            // true only for the first segment.
            segment = new DubbingSegment(
                segmentInfos[i].getText(), segmentInfos[i].getTranslation(),
                (int) (timestamps[i] / 1000),
                i < segmentInfos.length - 1 ? (int) (timestamps[i + 1] / 1000) : Integer
                    .MAX_VALUE, i == 0, false);
            parsedSegments.add(segment);
            // The path is keyed by content id and the raw entry index i (0, 2, 4, ...), not by the
            // segment's position in the list.
            parsedPaths.add(DubbingFileUtils.getRecordedAudioPath(downloadResult.getContent()
                .getId(), i));
          }
          return true;
        } catch (Exception e) {
          e.printStackTrace();
        }
        return false;
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new Observer<Boolean>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(Boolean hasFile) {
            segments.addAll(parsedSegments);
            recordedPaths.addAll(parsedPaths);
            onDubbingLoaded(hasFile);
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            onDubbingLoaded(false);
          }

          @Override
          public void onComplete() {

          }
        });
  }

  /**
   * Used for both denial paths; confirming closes the screen, since it can't go on without audio
   * permission.
   */
  protected void showAudioPermissionDenied() {
    DialogUtils.showAlertDialog(this, getString(R.string.no_audio_permission),
        getString(R.string.dubbing_audio_permission_denied_msg),
        getString(R.string.dubbing_audio_permission_denied_ok_btn_text),
        new DialogInterface.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(DialogInterface dialog, int which) {
            VdsAgent.onClick(this, dialog, which);
            dialog.dismiss();
            finish();
          }
        });
  }

  /**
   * Pauses only when the player's currentState equals 3, first clearing the range, recorded and
   * play-once modes and the progress timer. The first visible item is reset to idle whether or not
   * the player was paused. Exceptions are printed and swallowed.
   */
  protected void stopPlayback() {
    try {
      if (mediaPlayer.currentState == 3) {
        mediaPlayer.setRangePlaying(false);
        mediaPlayer.setRecordPlaying(false);
        mediaPlayer.setPlayOnce(false);
        mediaPlayer.cancelProgressTimer();
        mediaPlayer.pausePlayback();
      }
      stopHolderAnimation();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets the player up as a bare surface with no seeking, thumb, bottom bar or start button, then
   * loads the video, the subtitle and the two track paths. Playback starts only if segments were
   * loaded; initialization failures go to handleError.
   */
  protected void preparePlayer() {
    mediaPlayer.setShowReplayAfterAutoComplete(false);
    mediaPlayer.setSeekable(false);
    mediaPlayer.seekBar.setThumb(null);
    mediaPlayer.hideBottomBar();
    mediaPlayer.hideStartButton();
    try {
      mediaPlayer.setUp(
          downloadResult.getVideoPath(), downloadResult.getContent().getTitle(),
          downloadResult.getSubtitlePath(),
          new String[]{
              downloadResult.getFirstTrackPath(),
              downloadResult.getSecondTrackPath()
          });
      if (downloadResult.getContent() != null) {
        // Loads the video's audio into the player's audioTrack before prepareTracks runs.
        DubbingAudioMerger.loadAudioTrack(downloadResult.getVideoPath(), mediaPlayer.audioTrack);
        mediaPlayer.setDisplayEnabled(downloadResult.getContent().isDisplay());
      }
      mediaPlayer.prepareTracks();
      mediaPlayer.hideStartButton();
      mediaPlayer.setReachEndPositionListener(this);
      if (!CollectionUtils.isNotEmpty(segments)) {
        return;
      }
      mediaPlayer.play();
    } catch (MediaPlayerInitializeException e) {
      handleError(e);
    }
  }

  /**
   * Creates the dubbing directory on an I/O thread; the result is ignored and failures are only
   * printed.
   */
  protected void prepareDubbingFiles() {
    Observable.fromCallable(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        try {
          DubbingFileUtils.prepareDirectory();
          return true;
        } catch (Exception e) {
          e.printStackTrace();
        }
        return false;
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe();
  }

  /**
   * Precondition: segments is non-empty, which onDubbingLoaded checks before this is reached. If
   * the first guide mask is shown, playback waits until the second mask is shown; if showGuideMask
   * returns false, the first segment plays at once. Either way item 0 is refreshed to show the
   * playing-original state.
   */
  public void playFirstSegment() {
    final DubbingSegment segment = segments.get(0);
    if (!UiUtils.showGuideMask(this, R.layout
            .dubbing_guide_1,
        "dubbing_guide_mask_1", new GuideMaskListener() {
          @Override
          public void onMaskShown() {
            UiUtils.showGuideMask(DubbingActivity.this, R.layout.dubbing_guide_2,
                "dubbing_guide_mask_2", new GuideMaskListener() {
                  @Override
                  public void onMaskShown() {
                    mediaPlayer.playRangeTrackA(segment.getStartPosition(), segment
                        .getEndPosition());
                    segment.setStatus(DubbingSegment.DubbingStatus.PLAYING_ORIGINAL);
                    recyclerView.getAdapter().notifyItemChanged(0);
                  }
                });
          }
        })) {
      mediaPlayer.playRangeTrackA(segment.getStartPosition(), segment.getEndPosition());
      segment.setStatus(DubbingSegment.DubbingStatus.PLAYING_ORIGINAL);
      recyclerView.getAdapter().notifyItemChanged(0);
    }
  }

  /**
   * Only the first visible item is reset, since focusSegment scrolls the focused segment to the
   * top. Headers and unbound positions are skipped.
   */
  protected void stopHolderAnimation() {
    int firstPosition = layoutManager.findFirstVisibleItemPosition();
    if (firstPosition == RecyclerView.NO_POSITION) {
      return;
    }
    int adapterPosition = firstPosition;
    if (wrapperAdapter.isHeader(adapterPosition)) {
      return;
    }
    DubbingSubtitleViewHolder holder = (DubbingSubtitleViewHolder) recyclerView
        .findViewHolderForAdapterPosition(adapterPosition);
    if (holder == null) {
      return;
    }
    holder.showIdleState();
  }

  /**
   * Dispatches taps on a segment card's children by view id. Every logged event carries the
   * adapter position and the content id.
   */
  @Override
  public void onSegmentChildClick(View view, RecyclerView.ViewHolder vh, DubbingSegment
      clickedSegment) {
    final int childId = view.getId();
    int position = vh.getAdapterPosition();
    // An unbound holder cannot be tied to a segment, so the tap is ignored.
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    final int adapterPosition = position;
    final DubbingSegment segment = segments.get(adapterPosition);
    final DubbingSubtitleViewHolder holder;
    // A holder of another type throws ClassCastException here and the tap is dropped.
    try {
      holder = (DubbingSubtitleViewHolder) vh;
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    if (holder == null) {
      return;
    }
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("position", String.valueOf(adapterPosition));
    logDataMap.put("content_id", String.valueOf(downloadResult.getContent().getId()));
    switch (childId) {
      case R.id.card_view_item:
        int segmentIndex = position - recyclerView.getHeaderCount();
        // A card tap refocuses only when the segment isn't already the record-enabled one and no
        // recording is running; otherwise it is ignored.
        if (segmentIndex >= segments.size() || segments.get(segmentIndex).isRecordEnabled()) {
          return;
        }
        if (recorder != null && recorder.isRecording()) {
          return;
        }
        stopPlayback();
        focusSegment(adapterPosition);
        break;
      case R.id.play_original_audio:
        LogCollector.event("click", getPageName() + ".play_original", logDataMap);
        mediaPlayer.playRangeTrackA(segment.getStartPosition(), segment.getEndPosition());
        segment.setStatus(DubbingSegment.DubbingStatus.PLAYING_ORIGINAL);
        mediaPlayer.cancelProgressTimer();
        recyclerView.getAdapter().notifyItemChanged(adapterPosition);
        break;
      case R.id.play_record_audio:
        LogCollector.event("click", getPageName() + ".play_record", logDataMap);
        try {
          // Plays the saved recording over the segment's time range. If the player can't open it,
          // handleError runs and the status is left unchanged.
          mediaPlayer.playRecordedRange(recordedPaths.get(adapterPosition)
              , segment.getStartPosition(), segment.getEndPosition());
          segment.setStatus(DubbingSegment.DubbingStatus.PLAYING_RECORDED);
          mediaPlayer.cancelProgressTimer();
          recyclerView.getAdapter().notifyItemChanged(adapterPosition);
        } catch (MediaPlayerInitializeException e) {
          handleError(e);
        }
        break;
      case R.id.record_audio:
        LogCollector.event("click", getPageName() + ".record", logDataMap);
        // startRecording toggles, so a second tap while recording stops it.
        startRecording(holder);
        break;
      default:
        break;
    }
  }

  /**
   * Toggles recording for the holder's segment. Starting locks list scrolling and records for end
   * minus start, so a segment from 12 to 15 gives 3. The original range plays once as recording
   * begins. Finishing or failing resets the status to READY and unlocks scrolling on the next
   * frame.
   */
  protected void startRecording(final DubbingSubtitleViewHolder holder) {
    stopPlayback();
    // this will stop the holder animation
    int adapterPosition = holder.getAdapterPosition();
    if (adapterPosition == RecyclerView.NO_POSITION) {
      return;
    }
    final int pos = adapterPosition;
    final DubbingSegment segment = segments.get(pos);
    if (recorder == null) {
      recorder = new DubbingRecorder();
    }
    if (recorder.isRecording()) {
      // This branch sets READY without marking the segment recorded.
      recorder.stopRecording();
      segment.setStatus(DubbingSegment.DubbingStatus.READY);
      recyclerView.getAdapter().notifyItemChanged(pos);
    } else {
      layoutManager.setScrollEnabled(false);
      recorder.startRecording(recordedPaths.get(pos), segment.getEndPosition() - segment
          .getStartPosition(), new DubbingRecorder.RecordCallback() {
        @Override
        public void onRecordStart() {
          mediaPlayer.playRangeOnce(segment.getStartPosition(), segment.getEndPosition());
          segment.setStatus(DubbingSegment.DubbingStatus.RECORDING);
          recyclerView.getAdapter().notifyItemChanged(pos);
        }

        @Override
        public void onRecordProgress(int progress) {

        }

        @Override
        public void onRecordFinished(String audioPath) {
          segment.setRecorded(true);
          segment.setStatus(DubbingSegment.DubbingStatus.READY);
          // The preview button is enabled only when every path in recordedPaths names an existing,
          // non-empty file, not merely when this segment succeeded.
          boolean allRecorded = true;
          for (String path : recordedPaths) {
            File file = new File(path);
            if (!file.exists() || file.length() <= 0) {
              allRecorded = false;
              break;
            }
          }
          if (allRecorded) {
            previewButton.setEnabled(true);
            previewButton.setText(getString(R.string.dubbing_preview_btn_text));
          }
          recyclerView.getAdapter().notifyItemChanged(pos);
          // Scrolling is unlocked on the next frame, after the refresh above is laid out.
          recyclerView.post(new Runnable() {
            @Override
            public void run() {
              layoutManager.setScrollEnabled(true);
            }
          });
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              recyclerView.getAdapter().notifyItemChanged(pos);
            }
          }, 60);
        }

        @Override
        public void onRecordError(String errorMsg) {
          segment.setRecorded(false);
          segment.setStatus(DubbingSegment.DubbingStatus.READY);
          segment.setProgress(0);
          // Only the "no_permission" error shows a dialog; other errors just reset the segment.
          if (StringUtils.equals(errorMsg, "no_permission")) {
            DialogUtils.showMessageDialog(DubbingActivity.this, "",
                getString(R.string.no_audio_permission));
          }
          recyclerView.getAdapter().notifyItemChanged(pos);
          recyclerView.post(new Runnable() {
            @Override
            public void run() {
              layoutManager.setScrollEnabled(true);
            }
          });
        }
      });
    }
  }

  /**
   * Explains why recording permission is needed; only the confirm action is handled here, and it
   * continues the pending request.
   */
  protected void showRecordPermissionRationale(final PermissionRequest request) {
    DialogUtils.showConfirmDialog(this, getString(R.string
            .permission_dialog_title),
        getString(R.string.dubbing_audio_permission_dialog_msg),
        new DialogInterface.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(DialogInterface dialog, int which) {
            VdsAgent.onClick(this, dialog, which);
            request.proceed();
          }
        });
  }

  /**
   * Turns a position into a segment index by stepping back over headers and subtracting the header
   * count; positions outside segments, such as the footer, are ignored. If the target isn't
   * already record-enabled, it becomes the only enabled segment with PLAYING_ORIGINAL status, and
   * the one enabled before is set to READY. The item is then scrolled to the top and its track A
   * range plays on the next frame.
   */
  protected void focusSegment(int position) {
    int adapterPosition = position;
    while (wrapperAdapter.isHeader(adapterPosition) && adapterPosition > 0) {
      adapterPosition--;
    }
    final int segmentIndex = adapterPosition - recyclerView.getHeaderCount();
    if (segmentIndex < 0 || segmentIndex >= segments.size()) {
      return;
    }
    if (!segments.get(segmentIndex).isRecordEnabled()) {
      // only the focused segment keeps recording enabled
      List<Integer> changeList = new ArrayList<>();
      // Collects at most two indices, the target and the segment enabled before it. For example,
      // enabled 2 and target 5 give [2, 5], and a further enabled entry would stop the loop.
      for (int i = 0; i < segments.size(); i++) {
        if (segments.get(i).isRecordEnabled() || i == segmentIndex) {
          if (changeList.size() > 1) {
            break;
          }
          changeList.add(i);
          segments.get(i).setRecordEnabled(i == segmentIndex);
          segments.get(i).setStatus(i == segmentIndex ? DubbingSegment
              .DubbingStatus.PLAYING_ORIGINAL : DubbingSegment.DubbingStatus.READY);
        }
      }
      for (int changedIndex : changeList) {
        recyclerView.getAdapter().notifyItemChanged(changedIndex);
      }
    }
    layoutManager.scrollToPositionWithOffset(adapterPosition, 0);
    // Posted so playback starts after the scroll has been applied; onPause removes it if it hasn't
    // run yet.
    recyclerView.post(new Runnable() {
      @Override
      public void run() {
        mediaPlayer.playRangeTrackA(segments.get(segmentIndex).getStartPosition(), segments
            .get(segmentIndex).getEndPosition());
        mediaPlayer.play();
      }
    });
  }

  /**
   * Shared step after loading or restoring. On failure or when there are no segments, it clears
   * both lists and, after 1000 ms, reports the content, shows a toast and closes the screen.
   */
  protected void onDubbingLoaded(boolean success) {
    hideProgressDialog();
    if (!success || segments.size() <= 0) {
      // clear data
      segments.clear();
      recordedPaths.clear();
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          ContentReporter.report(downloadResult.getContent().getId());
          UiUtils.showToast(getString(R.string.dubbing_subtitle_encoding_incorrect));
          finish();
        }
      }, 1000);
      return;
    }
    // Player setup runs before the list refresh and before the permission-checked start of the
    // first segment.
    preparePlayer();
    recyclerView.getAdapter().notifyDataSetChanged();
    // Routes through DubbingActivityPermissionsDispatcher so that playFirstSegment runs only with
    // recording permission.
    DubbingActivityPermissionsDispatcher.playFirstSegmentWithPermissionCheck(this);
  }

  /**
   * Called by the player at the end of a range. It resets the first visible item's segment to
   * READY and calls finishRecording(false) on the recorder if one exists.
   */
  @Override
  public void onReachEnd() {
    int position = layoutManager.findFirstVisibleItemPosition();
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    DubbingSubtitleViewHolder holder = (DubbingSubtitleViewHolder) recyclerView
        .findViewHolderForAdapterPosition(position);
    if (holder == null) {
      return;
    }
    int adapterPosition = holder.getAdapterPosition();
    if (adapterPosition == RecyclerView.NO_POSITION) {
      return;
    }
    if (adapterPosition < segments.size()) {
      segments.get(adapterPosition).setStatus(DubbingSegment.DubbingStatus.READY);
      if (recorder != null) {
        recorder.finishRecording(false);
      }
      recyclerView.getAdapter().notifyItemChanged(adapterPosition);
    }
  }

  /**
   * Any RESULT_OK result is passed back to the caller and this screen closes, whatever the request
   * code.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
  }

  /**
   * Asks for confirmation before leaving. On confirm, the player's handleBackPress gets the first
   * chance to consume the back action, and the activity goes back only if it returns false.
   */
  @Override
  public void onBackPressed() {
    DialogUtils.showChoiceDialog(this, "", getString(R.string.dubbing_exit_alert_msg),
        getString(R.string.dubbing_exit_confirm), getString(R.string.dubbing_exit_cancel),
        new DialogInterface.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(DialogInterface dialog, int which) {
            VdsAgent.onClick(this, dialog, which);
            dialog.dismiss();
            if (Alo7MediaPlayer.handleBackPress()) {
              return;
            }
            DubbingActivity.super.onBackPressed();
          }
        }, null);
  }

  /**
   * Registered only on the preview button. The merge runs on an I/O thread using the player's
   * duration, or 0 if reading it fails. An empty string stands for failure and shows a toast.
   */
  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    showProgressDialog("");
    Observable.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        int duration = 0;
        try {
          duration = (int) mediaPlayer.getDuration();
        } catch (Exception e) {
          e.printStackTrace();
        }
        try {
          String mergedPath = DubbingFileUtils.getCombinedAudioPath(downloadResult
              .getContent().getId());
          return DubbingAudioMerger.mergeAudio(recordedPaths, segments, mergedPath, duration);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return "";
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new Consumer<String>() {
          @Override
          public void accept(String result) {
            hideProgressDialog();
            if (StringUtils.isEmpty(result)) {
              UiUtils.showToast(getString(R.string.dubbing_merge_audio_failed));
              return;
            }
            LogDataMap map = new LogDataMap();
            map.put("content_id", downloadResult.getContent().getId());
            LogCollector.event("click", getPageName() + ".preview", map);
            // Request code 5 is set on this launch; the preview screen's RESULT_OK then reaches
            // onActivityResult and closes this screen as well.
            startBuilder().to(DubbingWorkPreviewActivity.class)
                .putExtra("key_combined_audio_path",
                    result)
                .putExtra("key_video_download_result",
                    downloadResult)
                .requestCode(5)
                .start();
          }
        });
  }

  /**
   * Needs key_video_download_result with content in the intent; without it the method returns
   * before the list is set up or anything loads. A saved state restores both lists and goes
   * straight to onDubbingLoaded(true) without parsing again, and an empty restored list still
   * closes the screen there.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dubbing);
    initToolbar();
    mediaPlayer = (DubbingMediaPlayer) findViewById(R.id.media_player);
    initViews();

    downloadResult = (VideoDownloadResult) getIntent().getSerializableExtra("key_video_download_result");
    if (downloadResult == null) {
      return;
    }
    if (downloadResult.getContent() == null) {
      return;
    }
    initRecyclerView();
    if (savedInstanceState != null) {
      segments.addAll(savedInstanceState.getParcelableArrayList("dubbing_segment_data_list"));
      recordedPaths.addAll(savedInstanceState.getStringArrayList("recorded_audio_path_list"));
      onDubbingLoaded(true);
    } else {
      loadSegments();
    }
  }

  /**
   * Drops runnables still queued on the list's handler, such as the posted playback from
   * focusSegment, and unlocks scrolling unless a recording is still running.
   */
  @Override
  protected void onPause() {
    Handler handler = recyclerView.getHandler();
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
    if (recorder == null || !recorder.isRecording()) {
      layoutManager.setScrollEnabled(true);
    }
    super.onPause();
    mediaPlayer.cancelProgressTimer();
    stopHolderAnimation();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    DubbingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Both parallel lists are saved so that onCreate can rebuild the screen without parsing the
    // subtitle again.
    super.onSaveInstanceState(outState);
    outState.putParcelableArrayList("dubbing_segment_data_list", segments);
    outState.putStringArrayList("recorded_audio_path_list", recordedPaths);
  }

  /**
   * Shows a progress dialog while recording permission is checked. If granted, the first segment
   * starts; if denied, the dialog that closes the screen is shown.
   */
  protected void requestAudioPermission() {
    showProgressDialog("");
    PermissionUtils.checkRecordPermission(this, new PermissionUtils.PermissionCallback() {
      @Override
      public void onPermissionGranted() {
        hideProgressDialog();
        playFirstSegment();
      }

      @Override
      public void onPermissionDenied() {
        hideProgressDialog();
        showAudioPermissionDenied();
      }
    }, 1000);
  }

  /**
   * Both denial callbacks end in the same closing dialog.
   */
  protected void onAudioPermissionNeverAsk() {
    showAudioPermissionDenied();
  }

  protected void onAudioPermissionDenied() {
    showAudioPermissionDenied();
  }
}
