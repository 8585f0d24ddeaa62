/*
 * Renders one exam as a card whose layout depends on the exam's integer state. State 0 shows the
 * start time with a countdown to it, state 1 shows the end time with a countdown to it, and state
 * 2 hides the countdown and shows a result built from the string state and the close time. setData
 * binds an exam and stores it, so onAttachedToWindow can recompute the remaining time from
 * ServerClock through getDateTime, which makes the same choice between start and end time. When
 * the countdown finishes, the view posts a CountdownFinishEvent on the default EventBus. A click
 * hands the bound exam to the registered listener.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import event.CountdownFinishEvent;

import com.alvivel.android.library.view.CountdownView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Exam;
import com.alvivel.android.student.util.ImageLoaderUtil;

import java.util.Calendar;

import org.joda.time.DateTime;

import app.ui.ViewUtils;
import appbase.ServerClock;
import date.DateParser;
import org.greenrobot.eventbus.EventBus;

public class ExamItemView extends ConstraintLayout implements CountdownView.OnCountDownFinishListener {

  ImageView coverImage;

  TextView examNameText;

  TextView timeText;

  View divider;

  CountdownView countdownView;

  TextView statusText;

  TextView scoreText;

  RelativeLayout countdownLayout;

  private ExamItemClickListener clickListener;

  /**
   * Date patterns are loaded once from string resources and passed to Joda's DateTime.toString.
   * formatDate picks between them by year, while close dates always use the short one.
   */
  private String fullDateFormat;
  private String shortDateFormat;

  /**
   * Holds the last exam given to setData and is null before that. While it is null, getDateTime
   * returns null and onAttachedToWindow leaves the countdown alone.
   */
  private Exam exam;

  public ExamItemView(Context context) {
    this(context, null);
  }

  public ExamItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ExamItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View layout = LayoutInflater.from(getContext()).inflate(R.layout.item_exam, this, true);

    coverImage = layout.findViewById(R.id.cover_image);
    examNameText = layout.findViewById(R.id.exam_name_text);
    timeText = layout.findViewById(R.id.time_text);
    divider = layout.findViewById(R.id.divider);
    countdownView = layout.findViewById(R.id.countdown_view);
    statusText = layout.findViewById(R.id.status_text);
    scoreText = layout.findViewById(R.id.score_text);
    countdownLayout = layout.findViewById(R.id.countdown_layout);

    countdownView.setCountdownTextColor(getResources().getColor(R.color.blue));

    fullDateFormat = getResources().getString(R.string.exam_full_date_format);
    shortDateFormat = getResources().getString(R.string.exam_short_date_format);
  }

  /**
   * Compares against the device calendar's current year, not ServerClock. A date in this year uses
   * the short pattern, and any other year, past or future, uses the full one.
   */
  private String formatDate(DateTime dateTime) {
    Calendar calendar = Calendar.getInstance();
    int thisYear = calendar.get(Calendar.YEAR);
    if (thisYear == dateTime.getYear()) {
      return dateTime.toString(shortDateFormat);
    } else {
      return dateTime.toString(fullDateFormat);
    }
  }

  private String formatScore(float score) {
    // Whole values drop the decimal part, so 90.0 becomes "90" while 87.5 stays "87.5". The length
    // of this text also sets how many leading characters buildScoreSpan emphasizes.
    if (score % 1.0 == 0) {
      return String.valueOf((int) score);
    } else {
      return String.valueOf(score);
    }
  }

  /**
   * Builds the score text from actual and total score and grays all of it. It then colors black
   * and enlarges as many leading characters as the formatted actual score has, so the emphasis
   * falls on the score only while the exam_score format puts it first. For 87.5 out of 100,
   * characters 0 to 4 are styled.
   */
  private SpannableString buildScoreSpan(Exam exam) {
    String scoreStr =
        getResources()
            .getString(
                R.string.exam_score, formatScore(exam.getActualScore()), formatScore(exam.getTotalScore()));

    SpannableString span = new SpannableString(scoreStr);

    // The gray span is set first, so the later black span over the same starting range overrides
    // it for the score characters.
    span.setSpan(
        new ForegroundColorSpan(getResources().getColor(R.color.gray66)),
        0,
        span.length(),
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

    ForegroundColorSpan darkColorSpan =
        new ForegroundColorSpan(getResources().getColor(R.color.black));
    AbsoluteSizeSpan largeSizeSpan =
        new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_24));

    span.setSpan(darkColorSpan, 0, formatScore(exam.getActualScore()).length(),
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    span.setSpan(largeSizeSpan, 0, formatScore(exam.getActualScore()).length(),
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

    return span;
  }

  private void onItemClick(Exam exam, View view) {
    if (clickListener != null) {
      // With no listener, clicks do nothing. With one, ViewUtils.disableClickFor is called with
      // 1000 on this view before the listener runs.
      ViewUtils.disableClickFor(this, 1000);
      clickListener.onExamClick(exam);
    }
  }

  private void startCountdown(DateTime dateTime) {
    // The remaining time is the target minus the server clock's now. A start at 10:30 seen at
    // server time 10:00 gives 1,800,000 ms, and a target already past gives a negative value.
    countdownView.setTimestamp(dateTime.getMillis() - ServerClock.now().getMillis());
    countdownView.start();
    // Sets the tick interval to 30,000 ms, half of DateUtils.MINUTE_IN_MILLIS.
    countdownView.setInterval(DateUtils.MINUTE_IN_MILLIS / 2);
    countdownView.setOnCountDownFinishListener(this);
  }

  @Nullable
  private DateTime getDateTime() {
    DateTime dateTime = null;

    if (exam != null) {
      // Only states 0 and 1 carry a countdown target; state 2 or any other value yields null.
      switch (exam.getExamState()) {
        case 0:
          dateTime = DateParser.parse(exam.getStartTime());
          break;
        case 1:
          dateTime = DateParser.parse(exam.getEndTime());
          break;
      }
    }
    return dateTime;
  }

  private void setExamResult(Exam exam) {
    // With no close time the method changes nothing, so the score and time texts keep what they
    // showed before.
    if (!TextUtils.isEmpty(exam.getCloseTime())) {
      // The close date always uses the short pattern, even when its year is not the current one.
      String date = DateParser.parse(exam.getCloseTime()).toString(shortDateFormat);

      // A state string other than these three leaves both texts unchanged.
      switch (exam.getState()) {
        case "unmarked":
          scoreText.setTextColor(getResources().getColor(R.color.gray66));
          scoreText.setText(getResources().getString(R.string.item_exam_unmarked));

          timeText.setText(getResources().getString(R.string.exam_close_time_desc, date));
          break;
        case "unfinished":
          scoreText.setTextColor(getResources().getColor(R.color.gray904));
          scoreText.setText(getResources().getString(R.string.item_exam_unfinished));
          timeText.setText(getResources().getString(R.string.exam_unfinished_time_desc, date));
          break;
        case "finished":
          // No text color is set in this case; the span's foreground colors cover the whole score
          // text.
          scoreText.setText(buildScoreSpan(exam));
          timeText.setText(getResources().getString(R.string.exam_close_time_desc, date));
          break;
      }
    }
  }

  @Override
  public void onCountdownFinish() {
    EventBus.getDefault().post(new CountdownFinishEvent());
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Resets the remaining time against the server clock each time the view is attached. It
    // neither starts nor stops the countdown.
    DateTime endTime = getDateTime();

    if (endTime != null) {
      countdownView.setTimestamp(endTime.getMillis() - ServerClock.now().getMillis());
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  public void setData(Exam exam) {
    // Stops any countdown from a previously bound exam before rebinding. For state 2, nothing
    // restarts it.
    countdownView.stop();
    this.exam = exam;

    ImageLoaderUtil.loadImageWithSize(exam.getCover(), coverImage,
        R.drawable.exam_default_cover_corner, R.drawable.exam_default_cover_corner);
    examNameText.setText(exam.getExamName());

    switch (exam.getExamState()) {
      case 0:
        divider.setVisibility(VISIBLE);
        countdownLayout.setVisibility(VISIBLE);

        statusText.setText(getContext().getString(R.string.unfinished));

        DateTime dateTime = DateParser.parse(exam.getStartTime());
        timeText.setText(getContext().getString(R.string.exam_open_time_desc, formatDate(dateTime)));
        countdownView.setCountdownPrefix(getContext().getString(R.string.exam_starting_in));
        startCountdown(dateTime);

        statusText.setBackgroundResource(R.drawable.exam_item_status_bg_yellow);

        break;
      case 1:
        statusText.setBackgroundResource(R.drawable.exam_item_status_bg_red);
        countdownLayout.setVisibility(VISIBLE);
        divider.setVisibility(VISIBLE);

        DateTime endTime = DateParser.parse(exam.getEndTime());
        timeText.setText(getContext().getString(R.string.exam_end_time_desc, formatDate(endTime)));

        statusText.setText(getContext().getString(R.string.unfinished));
        countdownView.setCountdownPrefix(getContext().getString(R.string.exam_ending_in));

        startCountdown(endTime);
        break;
      case 2:
        countdownLayout.setVisibility(GONE);
        divider.setVisibility(GONE);
        // State 2 hides the countdown and divider, and the time and score texts come from
        // setExamResult.
        setExamResult(exam);
        break;
    }

    // The lambda captures this call's exam, so a click reports the exam bound most recently.
    setOnClickListener(v -> onItemClick(exam, v));
  }

  public void setExamItemClickListener(ExamItemClickListener listener) {
    this.clickListener = listener;
  }

  public interface ExamItemClickListener {

    void onExamClick(Exam exam);
  }
}
