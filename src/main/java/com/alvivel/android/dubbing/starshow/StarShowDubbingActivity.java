/*
 * Star-show dubbing screen that scores each recorded segment with a SpeechEvaluator and stores the
 * score in the segment's offsetMillis field. openPreview averages those values into total_score
 * and starts StarShowWorkPreviewActivity with request code 5. A result code of 100 from that
 * activity is passed back to this screen's caller before this screen finishes. The evaluator is
 * created in onCreate and released in onDestroy.
 */
package com.alvivel.android.dubbing.starshow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.DubbingSegmentViewHolder;
import app.speech.SpeechEvaluator;
import app.util.ToastUtils;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.activity.DubbingActivity;
import com.alvivel.android.dubbing.adapter.DubbingSubtitleAdapter;
import com.alvivel.android.dubbing.model.DubbingSegment;
import com.alvivel.android.dubbing.util.VideoDownloadResult;
import com.alvivel.android.library.guide.core.GuideController;
import com.alvivel.android.library.guide.model.GuideBuilder;
import com.alvivel.android.library.view.recyclerview.Alo7LinearLayoutManager;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

import onboarding.GuideManager;

import java.util.ArrayList;

public class StarShowDubbingActivity extends DubbingActivity {

  /**
   * Created in onCreate and released in onDestroy; scoreRecording relies on it being set.
   */
  private SpeechEvaluator evaluator;

  @Override
  protected boolean isOperationUiMode() {
    return true;
  }

  /**
   * Mean of offsetMillis over all segments, a field this class uses to hold each segment's score;
   * a null or empty list gives 0. For example, scores 70 and 75 sum to 145, and 145 / 2 = 72.5,
   * which rounds to 73.
   */
  private int averageScore() {
    ArrayList<DubbingSegment> dubbingSegments = getSegmentList();
    float sum = 0.0F;
    if (dubbingSegments == null || dubbingSegments.isEmpty()) {
      return (int) sum;
    }
    int count = dubbingSegments.size();
    for (int i = 0; i < count; i++) {
      sum += (float) dubbingSegments.get(i).getOffsetMillis();
    }
    return Math.round(sum / count);
  }

  @Override
  protected Class getPreviewActivityClass() {
    return StarShowWorkPreviewActivity.class;
  }

  @Override
  public void openPreview(String combinedPath, VideoDownloadResult downloadResult) {
    // Passes the combined audio path, the video download result and the rounded average score;
    // request code 5 routes the result back to this activity.
    getStatusBarConfig().setTargetClass(getPreviewActivityClass())
        .putString("key_combined_audio_path", combinedPath)
        .putSerializable("key_video_download_result", downloadResult)
        .putInt("total_score", averageScore())
        .withRequestCode(5)
        .start();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    evaluator = SpeechEvaluator.create(this);
  }

  @Override
  public void onRecordingFinished(DubbingSegment segment) {
    super.onRecordingFinished(segment);
    // Marks the segment as not scored after the parent's handling; scoreRecording later moves it
    // to start, success or fail.
    segment.setScoreStatus(DubbingSegment.DubbingScoreStatus.SCORE_DISABLE);
  }

  @Override
  public void scoreRecording(String audioFilePath, int position, DubbingSegment segment, Alo7RecyclerView alo7RecyclerView, Alo7LinearLayoutManager layoutManager) {
    super.scoreRecording(audioFilePath, position, segment, alo7RecyclerView, layoutManager);
    // Scoring runs after the parent's scoreRecording, and the callbacks update the segment and its
    // row at position.
    evaluator.startEvaluation(segment.getText(), audioFilePath, new SpeechEvaluator.ScoreCallback() {

      @Override
      public void onStart() {
        // Scrolling stays off from here until 300 ms after onScore or onFail.
        layoutManager.setScrollEnabled(false);
        segment.setScoreStatus(DubbingSegment.DubbingScoreStatus.SCORE_START);
        // The holder may be off screen or of another type, so it is touched directly only when it
        // is a DubbingSegmentViewHolder; notifyItemChanged rebinds the row either way.
        RecyclerView.ViewHolder viewHolder = alo7RecyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof DubbingSegmentViewHolder) {
          ((DubbingSegmentViewHolder) viewHolder).showLoading();
        }
        alo7RecyclerView.getAdapter().notifyItemChanged(position);
      }

      @Override
      public void onScore(int score) {
        segment.setScoreStatus(DubbingSegment.DubbingScoreStatus.SCORE_SUCCESS);
        // The score is kept in offsetMillis, which averageScore later reads.
        segment.setOffsetMillis(score);
        RecyclerView.ViewHolder viewHolder = alo7RecyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof DubbingSegmentViewHolder) {
          ((DubbingSegmentViewHolder) viewHolder).updateScoreLabels();
        }
        alo7RecyclerView.postDelayed(new Runnable() {
          @Override
          public void run() {
            alo7RecyclerView.getAdapter().notifyItemChanged(position);
            layoutManager.setScrollEnabled(true);
          }
        }, 300L);
      }

      @Override
      public void onFail() {
        // A failed scoring counts as 0, which lowers the result of averageScore.
        segment.setOffsetMillis(0);
        segment.setScoreStatus(DubbingSegment.DubbingScoreStatus.SCORE_FAIL);
        RecyclerView.ViewHolder viewHolder = alo7RecyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof DubbingSegmentViewHolder) {
          ((DubbingSegmentViewHolder) viewHolder).showScoreIcons();
        }
        alo7RecyclerView.postDelayed(new Runnable() {
          @Override
          public void run() {
            alo7RecyclerView.getAdapter().notifyItemChanged(position);
            layoutManager.setScrollEnabled(true);
          }
        }, 300L);
        ToastUtils.show(getString(R.string.dubbing_score_failed));
      }
    });
  }

  @Override
  protected void onDestroy() {
    if (evaluator != null) {
      evaluator.release();
    }
    super.onDestroy();
  }

  @Override
  protected void showGuide(View guideTargetView) {
    // Both guide pages point at guideTargetView and are grouped under this label key.
    GuideManager showStrategyLGuideController = GuideManager.with(this)
        .setLabel("key_star_show_dubbing_guide");
    showStrategyLGuideController.addGuidePage(GuideBuilder.create()
        .setLayout(R.layout.great_show_dubbing_guide_1, new int[]{R.id.mask_image})
        .addView(guideTargetView))
        .addGuidePage(GuideBuilder.create()
            .setLayout(R.layout.great_show_dubbing_guide_2, new int[]{R.id.mask_image})
            .addView(guideTargetView)).show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any request code qualifies. A result of 100 is forwarded with setResult(100), so a caller
    // that checks for 100, such as StarShowVideoDetailActivity, can react to it.
    if (resultCode==100) {
      setResult(100);
      finish();
    }
  }

  @Override
  public DubbingSubtitleAdapter createSubtitleAdapter(ArrayList dubbingSegments) {
    // Uses the STAR_SHOW subtitle theme and routes row clicks to this activity.
    DubbingSubtitleAdapter subtitleAdapter = new DubbingSubtitleAdapter(dubbingSegments,
        DubbingSubtitleAdapter.SubtitleTheme.STAR_SHOW);
    subtitleAdapter.setOnItemClickListener(this);
    return subtitleAdapter;
  }
}
