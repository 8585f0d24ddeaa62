/*
 * A vertical bottom bar with two buttons, a middle view and an optional top area held in a
 * ViewStub. The constructor styles the bar, inflates its children and looks them up. A tap on
 * either button reaches onClick, which maps the button id to a Pos and passes it to the
 * OnFeedbackClickListener. setJustOne trims the bar down to one button, and inflateTopContainer
 * swaps the stub for a caller's layout once.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alvivel.android.student.R;
import com.alvivel.android.aoc.utils.DisplayUtils;
import com.alvivel.android.utils.view.ButtonStateUtils;

public class FeedbackBottomView extends LinearLayout implements View.OnClickListener {

  /**
   * Names which of the two buttons was tapped, or which one setJustOne keeps.
   */
  public enum Pos {
    FIRST,
    SECOND
  }

  private OnFeedbackClickListener feedbackClickListener;

  /**
   * Instance initializers run after super() returns and before the constructor body, so these
   * pixel values are ready for setPadding.
   */
  private int paddingLeft = DisplayUtils.dpToPx(16f);
  private int paddingTop = DisplayUtils.dpToPx(10f);
  private int paddingRight = DisplayUtils.dpToPx(16f);
  private int paddingBottom = DisplayUtils.dpToPx(10f);

  private ViewStub topContainer;
  private Button firstButton, secondButton;
  private View middleView;

  public FeedbackBottomView(Context context) {
    this(context, null);
  }

  public FeedbackBottomView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FeedbackBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setOrientation(LinearLayout.VERTICAL);
    setBackground(ContextCompat.getDrawable(context, R.drawable.layer_list_bg_f7f7f7_top_offset_black));
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    // The inflated children are looked up in onFinishInflate, which runs here too, as a bar built in
    // code gets no such call.
    LinearLayout.inflate(context, R.layout.view_feed_back_bottomview, this);
    onFinishInflate();
  }

  /**
   * indexOfChild checks only direct children. While the stub is still one, it gets the layout and
   * is inflated. ViewStub.inflate removes the stub from this bar, so a second call finds -1 and
   * throws.
   */
  public View inflateTopContainer(@LayoutRes int layoutResId) {
    if (indexOfChild(topContainer) == -1) {
      throw new IllegalStateException("you can't set it twice because it's container is ViewStub");
    }
    topContainer.setLayoutResource(layoutResId);
    return topContainer.inflate();
  }

  @Override
  public void onClick(View v) {
    if (feedbackClickListener == null) {
      return;
    }
    // Calls disableClickFor on the whole bar, not just the tapped button, and only once a listener
    // exists.
    ButtonStateUtils.disableClickFor(this, 1000);
    if (v.getId() == R.id.bottomview_first) {
      feedbackClickListener.onClick(Pos.FIRST);
    } else if (v.getId() == R.id.bottomview_second) {
      feedbackClickListener.onClick(Pos.SECOND);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    topContainer = (ViewStub) findViewById(R.id.bottomview_top_container);
    firstButton = (Button) findViewById(R.id.bottomview_first);
    secondButton = (Button) findViewById(R.id.bottomview_second);
    middleView = findViewById(R.id.bottomview_middle);

    firstButton.setOnClickListener(this);
    secondButton.setOnClickListener(this);
  }

  /**
   * Only hides views: the middle view always, plus the button not named. A null position hides
   * just the middle view, and nothing is ever made visible again.
   */
  public void setJustOne(Pos targetPos) {
    middleView.setVisibility(GONE);
    if (targetPos == Pos.FIRST) {
      secondButton.setVisibility(GONE);
    } else if (targetPos == Pos.SECOND) {
      firstButton.setVisibility(GONE);
    }
  }

  public void setOnFeedbackClicklistener(OnFeedbackClickListener feedbackClickListener) {
    this.feedbackClickListener = feedbackClickListener;
  }

  public interface OnFeedbackClickListener {
    void onClick(Pos pos);
  }
}
