/*
 * Shows the star show preview screen. It replaces the inherited video notice with a score panel
 * that shows the video title and the "total_score" intent extra, next to a retry button and a
 * submit button. Submit marks the work as released, starts the inherited upload and logs a publish
 * event with the source id. Retry asks for confirmation first. Confirming finishes with result
 * code 100, and cancelling only closes the dialog.
 */
package com.alvivel.android.dubbing.starshow;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.activity.DubbingWorkPreviewActivity;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import app.util.TextSpanUtils;

public class StarShowWorkPreviewActivity extends DubbingWorkPreviewActivity {
  @Override
  protected boolean isOperationUiMode() {
    return true;
  }

  @Override
  public Integer getSubmitType() {
    // The submit type is the same "total_score" extra that the score panel displays, and it is 0
    // when the extra is absent.
    return getIntent().getIntExtra("total_score", 0);
  }

  @Override
  protected Class getShareActivityClass() {
    return StarShowWorkShareActivity.class;
  }

  @Override
  public void showVideoNotice(final LinearLayout layout, Video video) {
    super.showVideoNotice(layout, video);

    // Clears whatever the superclass just added to the layout. Inflating with attachToRoot true
    // returns the layout itself, so the lookups below search the new panel.
    layout.removeAllViews();
    View view = LayoutInflater.from(this)
        .inflate(R.layout.view_score_preview_content, layout, true);
    TextView contentTitle = (TextView) view.findViewById(R.id.content_title);
    TextView contentScore = (TextView) view.findViewById(R.id.content_score);
    Button dubbingAgain = (Button) view.findViewById(R.id.dubbing_again);
    Button dubbingSubmit = (Button) view.findViewById(R.id.dubbing_submit);

    contentTitle.setText(video.getTitle());
    String scoreString = getString(R.string.dubbing_work_score);
    int textSize =
        getResources().getDimensionPixelSize(R.dimen.dubbing_score_size);
    String score = String.valueOf(getIntent().getIntExtra("total_score", 0));
    // Passes the score format string, the pixel size from dubbing_score_size and the score text
    // (for example "85") to TextSpanUtils.
    contentScore.setText(TextSpanUtils.applyAbsoluteSizeSpan(scoreString, textSize, score));

    dubbingAgain.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showTryAgainDialog();
      }
    });
    dubbingSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // releaseStatus is set before prepareUpload, so the upload starts with the work already
        // marked "released".
        releaseStatus = "released";
        prepareUpload();
        LogDataMap data = new LogDataMap();
        data.put("activity_id", sourceId);
        LogCollector.event(getPageName() + ".publish_voice", null, data);
      }
    });
  }

  private void showTryAgainDialog() {
    Alo7Dialog dialog = new Alo7Dialog(this);
    dialog.setMessage(getString(R.string.dubbing_score_try_again_content))
        .setLeftButton(getString(R.string.cancel),
            (d, i) -> dismissDialog(dialog, d, i))
        .setRightButton(getString(R.string.confirm),
            (d, i) -> confirmRetry(dialog, d, i))
        .show();
  }

  private void confirmRetry(Alo7Dialog dialog, DialogInterface d, int which) {
    dialog.dismiss();

    // Result code 100 goes to the launching activity before this screen closes, and that caller
    // decides how to handle a retry.
    setResult(100);
    finish();
  }

  /**
   * Cancel handler: it dismisses the dialog and leaves the preview open.
   */
  private static void dismissDialog(Alo7Dialog dialog, DialogInterface d,
      int which) {
    dialog.dismiss();
  }
}
