/*
 * Builds one homework entry card inside a caller-supplied ViewGroup from a HomeworkDetail and
 * turns card clicks into homework launches. showHomeworkEntry chooses the card's look and click
 * handler from the unit finish rate, the hidden flags, expiry and whether a visa is required. The
 * click handlers check expiry, throttle the view, call the subclass's recordDetailView, and then
 * either go through checkVisaAndStart or call startHomework directly. startHomework picks a
 * task-URL request by type string and opens HomeworkWebViewActivity with request code 102, while
 * the visa dialogs open VisaAddActivity with request code 101.
 */
package com.alvivel.android.student.activity;

import app.base2.BaseBindingActivity;

import android.content.DialogInterface;
import android.graphics.ColorMatrixColorFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import io.reactivex.Observable;
import app.util.TextSpanUtils;
import app.util.LoadingTransformer;
import app.util.ToastUtils;
import app.ui.Dialogs;
import app.ui.ViewUtils;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.homework.HomeworkWebViewActivity;
import com.alvivel.android.student.helper.HomeworkHelper;
import com.alvivel.android.student.mine.activity.VisaAddActivity;
import com.alvivel.android.student.model.HomeworkDetail;
import com.alvivel.logcollector.LogCollector;

import org.apache.commons.lang3.StringUtils;


import java.util.Locale;

import app.base3.BaseNextObserver;

public abstract class HomeworkBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> {

  /**
   * Called on a launch click only after the expiry check and the click throttle pass, and just
   * before the visa check or the launch.
   */
  public abstract void recordDetailView(HomeworkDetail detail);

  /**
   * These are constant variables (final with literal initializers), which is what lets
   * startHomework use them as switch case labels.
   */
  public final String oralHomeworkType = "oral_homework";
  public final String normalHomeworkType = "normal_homework";
  public final String normalHomeworkRedoType = "normal_homework_redo";
  public final String normalHomeworkNewModeType = "normal_homework_new_mode";

  /**
   * Written in openWebView from the log transaction begun just before the web view opens.
   */
  protected String transactionId;
  /**
   * Set to true by a redo launch and never set back to false here, so every later launch from the
   * same activity logs under the try-again transaction name.
   */
  protected boolean tryAgain;

  /**
   * A 4x5 ColorMatrix in which each colour row uses the same weights, 0.213 + 0.715 + 0.072 = 1.0,
   * so every pixel becomes its gray level and white stays white. The alpha row keeps 0.75 of the
   * source alpha, so disabled icons are also faded.
   */
  protected float[] grayscaleMatrix = {0.213f, 0.715f, 0.072f, 0f, 0f,
      0.213f, 0.715f, 0.072f, 0f, 0f,
      0.213f, 0.715f, 0.072f, 0f, 0f,
      0f, 0f, 0f, 0.75f, 0f};

  /**
   * Used for unfinished cards whose units or course are hidden; the 1000 ms disable keeps repeated
   * taps from stacking toasts.
   */
  private void onDisabledClick(View v) {
    ViewUtils.disableClickFor(v, 1000);
    ToastUtils.show(getString(R.string.window_expire));
  }

  /**
   * Expiry is checked first, so expired homework only shows the due message and is neither
   * throttled nor recorded.
   */
  private void onNormalHomeworkClick(HomeworkDetail detail, boolean requireVisa, View v) {
    if (detail.isExpired()) {
      Dialogs.showToastMessage(getString(R.string.homework_due));
      return;
    }
    ViewUtils.disableClickFor(v, 1000);
    recordDetailView(detail);
    if (requireVisa) {
      checkVisaAndStart(detail.getId(), detail.getCourseId());
    } else {
      startHomework(normalHomeworkType, detail.getId(), detail.getCourseId());
    }
  }

  /**
   * For completed cards that are expired or hidden: an expired card gets the due message, and any
   * other card gets the window-expired toast.
   */
  private void onExpiredOrDisabledClick(HomeworkDetail detail, View v) {
    if (detail.isExpired()) {
      Dialogs.showToastMessage(getString(R.string.homework_due));
      return;
    }
    ViewUtils.disableClickFor(v, 1000);
    ToastUtils.show(getString(R.string.window_expire));
  }

  /**
   * Used for completed cards; it always launches in new-mode type and never runs the visa check.
   */
  private void onNewModeHomeworkClick(HomeworkDetail detail, View v) {
    if (detail.isExpired()) {
      Dialogs.showToastMessage(getString(R.string.homework_due));
      return;
    }
    ViewUtils.disableClickFor(v, 1000);
    recordDetailView(detail);
    startHomework(normalHomeworkNewModeType, detail.getId(), detail.getCourseId());
  }

  /**
   * The remaining trial count is coloured inside the message. The redo button starts normal
   * homework without a visa, and the left button, labelled cancel, opens the visa purchase page
   * with request code 101.
   */
  private void showInsufficientVisaDialog(int trialLeft, String homeworkId, String courseId) {
    new Alo7Dialog(this)
        .setTopImage(R.drawable.ic_without_visa)
        .setTitleText(getString(R.string.wonderland_visa_main_title))
        .setMessage(TextSpanUtils.applyColorSpan(getString(R.string.hmw_detail_redo_without_visa_popup_remaing_msg),
            ContextCompat.getColor(this, R.color.color_FCB115),
            String.valueOf(trialLeft)))
        .setRightButton(getString(R.string.skating_redo), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            startHomework(normalHomeworkType, homeworkId, courseId);
          }
        }).setLeftButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        getRouter().setTargetClass(VisaAddActivity.class).withRequestCode(101).start();
        dialog.dismiss();
      }
    }).showDefaultCloseButton().show();
  }

  public void checkVisaAndStart(String homeworkId, String courseId) {
    // The emitted value is cast to Integer; failures go to BaseNextObserver's default handling.
    HomeworkHelper.getInstance().getTrialTimes().subscribe(new BaseNextObserver(this) {

      @Override
      public void onNextValue(Object value) {
        onTrialCount((Integer) value);
      }

      private void onTrialCount(Integer trialTime) {
        // A count of zero or less offers only the purchase prompt; a positive count offers to
        // start anyway.
        if (trialTime <= 0) {
          showVisaPrompt();
        } else {
          showInsufficientVisaDialog(trialTime, homeworkId, courseId);
        }
      }
    });
  }

  /**
   * Does nothing if detail or group is null, and always renders with requireVisa false, so the
   * visa badge stays hidden and clicks skip the visa check.
   */
  public void refreshHomeworkEntry(HomeworkDetail detail, ViewGroup group) {
    if (detail != null && group != null) {
      group.removeAllViews();
      showHomeworkEntry(detail, group, false);
    }
  }

  public void showHomeworkEntry(HomeworkDetail detail, ViewGroup group, boolean requireVisa) {
    // Recite homework without a recite unit, or normal homework without a normal unit, hides the
    // whole group and adds no card.
    if (detail.isReciteHomework() && !detail.hasReciteUnit()
        || detail.isNormalHomework() && !detail.hasNormalUnit()) {
      group.setVisibility(View.GONE);
      return;
    }
    group.removeAllViews();
    group.setVisibility(View.VISIBLE);
    View view = LayoutInflater.from(this).inflate(2131493234, group, false);
    ViewGroup container = (ViewGroup) view.findViewById(2131297079);
    ImageView statusIcon = (ImageView) view.findViewById(2131297087);
    ImageView typeIcon = (ImageView) view.findViewById(2131297080);
    ImageView visaBadge = (ImageView) view.findViewById(2131297082);
    TextView titleText = (TextView) view.findViewById(2131297086);
    TextView resultText = (TextView) view.findViewById(2131297085);
    TextView firstResultText = (TextView) view.findViewById(2131297083);
    // Sets the enabled look as the baseline; the branches below only override it for grayed cards.
    container.setBackgroundResource(2131231019);
    typeIcon.clearColorFilter();
    titleText.setTextColor(ContextCompat.getColor(this, 2131099787));
    if (detail.isReciteHomework()) {
      typeIcon.setImageResource(2131231480);
      titleText.setText(2131887417);
    } else {
      typeIcon.setImageResource(2131231353);
      titleText.setText(2131886551);
    }
    // Unfinished card. It is grayed when hidden, visa-required or expired, but it stays on the
    // launch handler unless units or course are hidden. For an expired card that handler only
    // shows the due message; for a visa-required card it runs the visa check.
    if (detail.getCommonUnitFinishRate() < 100) {
      statusIcon.setImageResource(2131231541);
      if (detail.allNormalUnitsHidden() || detail.courseIsHidden() || requireVisa || detail.isExpired()) {
        container.setBackgroundResource(2131231018);
        typeIcon.setColorFilter(new ColorMatrixColorFilter(grayscaleMatrix));
        titleText.setTextColor(ContextCompat.getColor(this, 2131099777));
      }
      visaBadge.setVisibility(requireVisa ? View.VISIBLE : View.INVISIBLE);
      if (!detail.allNormalUnitsHidden() && !detail.courseIsHidden()) {
        container.setOnClickListener(v -> onNormalHomeworkClick(detail, requireVisa, v));
      } else {
        // Units or course are hidden, so the badge is hidden, a status text is shown and taps only
        // toast.
        visaBadge.setVisibility(View.INVISIBLE);
        resultText.setVisibility(View.VISIBLE);
        resultText.setTextColor(ContextCompat.getColor(this, 2131099777));
        resultText.setText(getString(2131886522));
        container.setOnClickListener(this::onDisabledClick);
      }
    } else {
      // Completed card, with a finish rate of 100 or more.
      statusIcon.setImageResource(2131231354);
      visaBadge.setVisibility(View.INVISIBLE);
      HomeworkDetail.HomeworkResult homeworkResult = detail.getHomeworkResult();
      if (!detail.allNormalUnitsHidden() && !detail.courseIsHidden() && !detail.isExpired()) {
        // Rates are shown only when the result state is 1 and correctRate is present.
        if (homeworkResult != null && homeworkResult.getState() != null
            && homeworkResult.getState().intValue() == 1) {
          Integer correctRate = homeworkResult.getCorrectRate();
          Integer firstCorrectRate = homeworkResult.getFirstCorrectRate();
          if (correctRate != null) {
            // The first-attempt line appears only when the current rate beat it. For example,
            // first 60 and current 80 shows both lines, while first 80 and current 80 hides the
            // first-attempt line.
            if (firstCorrectRate != null && correctRate.intValue() > firstCorrectRate.intValue()) {
              firstResultText.setVisibility(View.VISIBLE);
              firstResultText.setText(String.format(Locale.getDefault(), getString(2131886527), firstCorrectRate));
            } else {
              firstResultText.setVisibility(View.GONE);
            }
            String rateText = String.format(Locale.getDefault(), getString(2131886528), correctRate);
            SpannableStringBuilder builder = new SpannableStringBuilder(rateText);
            // enlarge the rate number between the fixed prefix and the trailing unit
            builder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(2131165764)), 3,
                rateText.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            resultText.setVisibility(View.VISIBLE);
            resultText.setText(builder);
          }
        }
        // A clickable completed card relaunches in new-mode type.
        container.setOnClickListener(v -> onNewModeHomeworkClick(detail, v));
      } else {
        // A completed card that is expired or has hidden units or course is grayed and shows a
        // status text instead of its rates.
        container.setBackgroundResource(2131231018);
        typeIcon.setColorFilter(new ColorMatrixColorFilter(grayscaleMatrix));
        titleText.setTextColor(ContextCompat.getColor(this, 2131099777));
        resultText.setVisibility(View.VISIBLE);
        resultText.setTextColor(ContextCompat.getColor(this, 2131099777));
        resultText.setText(getString(2131886522));
        container.setOnClickListener(v -> onExpiredOrDisabledClick(detail, v));
      }
    }
    group.addView(view);
  }

  /**
   * The type chooses which task-URL request runs, and unknown types fall back to the same request
   * as new mode. A redo sets tryAgain before its request starts, so the log name chosen in
   * openWebView reflects it.
   */
  public void startHomework(String type, final String homeworkId, final String courseId) {
    HomeworkHelper helper = HomeworkHelper.getInstance();
    Observable<String> observable = null;
    switch (type) {
      case normalHomeworkType:
      case oralHomeworkType:
        observable = helper.getTaskUrlWithoutRedo(homeworkId);
        break;
      case normalHomeworkRedoType:
        tryAgain = true;
        observable = helper.getTaskUrlForRedo(homeworkId);
        break;
      case normalHomeworkNewModeType:
        observable = helper.getTaskUrl(homeworkId);
        break;
      default:
        observable = helper.getTaskUrl(homeworkId);
    }
    // The loading indicator is shown while the URL request runs.
    observable.compose(LoadingTransformer.withLoading(HomeworkBaseActivity.this, true))
        .subscribe(
            new BaseNextObserver(this) {
              @Override
              public void onNextValue(Object value) {
                openWebView((String) value);
              }

              @Override
              public void onFailure(ApiException exception) {
                // A missing-visa error code gets its own toast; every other error goes to the
                // default handling.
                if ("homework.no_accessible_visa".equals(exception.getErrorCode())) {
                  ToastUtils.show(getString(R.string.homework_no_accessible_visa));
                } else {
                  super.onFailure(exception);
                }
              }

              private void openWebView(String url) {
                // An empty URL or course id stops here silently, so no log transaction begins and
                // no page opens.
                if (StringUtils.isEmpty(url) || StringUtils.isEmpty(courseId)) {
                  return;
                }
                transactionId =
                    LogCollector.transaction(tryAgain ? "homework_try_again.begin" : "homework.begin",
                        homeworkId, null);
                getRouter()
                    .setTargetClass(HomeworkWebViewActivity.class)
                    .putString("key_course_id", courseId)
                    .putString("sourceUrl", url)
                    .withRequestCode(102)
                    .start();
              }
            });
  }

  /**
   * The left button has no listener, so it only dismisses; the right button opens the visa
   * purchase page with request code 101.
   */
  protected void showVisaPrompt() {
    new Alo7Dialog(this).setTopImage(R.drawable.bg_no_visa)
        .setTitleText(getString(R.string.warning))
        .setMessage(getString(R.string.alert_msg_no_visa))
        .setLeftButton(getString(2131887236))
        .setRightButton(getString(R.string.go_to_buy_visa), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            getRouter().setTargetClass(VisaAddActivity.class).withRequestCode(101).start();
            dialog.dismiss();
          }
        }).show();
  }

}
