/*
 * Shows a video's detail block: a keyword line, the title, a row of tag labels and an introduction
 * that can be collapsed. The constructor inflates the layout and reads dimensions once. bindVideo
 * fills everything and uses bindMeta to build the keyword line; setVideo calls it with no media
 * source. The expand checkbox drives the description's line limit, and tapping its wrapper flips
 * that checkbox, so the wrapper and the box share one state.
 */
package com.alvivel.android.dubbing.view;

import subtitle.MediaSource;

import screen.ScreenUtil;

import app.ui.ViewUtils;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Video;

import java.util.List;

import app.util.NumberFormatter;

import org.apache.commons.lang3.StringUtils;

public class DubbingVideoDetailView extends FrameLayout {

  ViewGroup checkBoxWrapper;
  CheckBox expandCheckBox;
  TextView titleView;
  LinearLayout tagLayout;
  TextView keywordsView;
  TextView descView;
  /**
   * Pixel padding that createTagView applies to each tag label, loaded from dimension resources at
   * the end of initViews.
   */
  int tagHorizontalPadding;
  int tagVerticalPadding;
  /**
   * Line cap applied while the expand checkbox is checked, and also the line count above which
   * bindVideo shows the toggle.
   */
  int descMaxLines;

  public DubbingVideoDetailView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DubbingVideoDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  /**
   * Builds one tag label with blue text at the alo7_label_big pixel size, the tag padding and the
   * tag background drawable; bindVideo supplies its layout params and margins.
   */
  private View createTagView(String tag) {
    TextView textView = new TextView(getContext());
    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.alo7_blue));
    textView.setText(tag);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alo7_label_big));
    textView.setPadding(tagHorizontalPadding, tagVerticalPadding, tagHorizontalPadding, tagVerticalPadding);
    textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.video_tag_bg));
    return textView;
  }

  private void initViews() {
    // Inflating with this view as root attaches the layout's children here, so the findViewById
    // calls below resolve inside it.
    LayoutInflater.from(getContext()).inflate(R.layout.dubbing_video_detail, this);
    expandCheckBox = findViewById(R.id.expand_check_box);
    titleView = findViewById(R.id.video_title);
    keywordsView = findViewById(R.id.video_keywords);
    descView = findViewById(R.id.video_desc);
    tagLayout = findViewById(R.id.video_tag_layout);
    checkBoxWrapper = findViewById(R.id.video_detail_check_box_wrapper);
    // Clicks anywhere on the wrapper go through toggleExpand, so the whole area flips the
    // checkbox, not only the box itself.
    checkBoxWrapper.setOnClickListener(this::onCheckBoxWrapperClick);
    expandCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked caps the description at descMaxLines; unchecked lifts the cap with
        // Integer.MAX_VALUE.
        descView.setMaxLines(isChecked ? descMaxLines : Integer.MAX_VALUE);
      }
    });
    tagHorizontalPadding = (int) getResources().getDimension(R.dimen.video_tag_horizontal_padding);
    tagVerticalPadding = (int) getResources().getDimension(R.dimen.video_tag_vertical_padding);
    descMaxLines = getResources().getInteger(R.integer.video_desc_max_lines);
  }

  private void onCheckBoxWrapperClick(View v) {
    toggleExpand(v);
  }

  void toggleExpand(View v) {
    // Hands the clicked view and 1000 to ViewUtils.disableClickFor, then flips the checkbox, whose
    // listener changes the description's line limit.
    ViewUtils.disableClickFor(v, 1000);
    expandCheckBox.setChecked(!expandCheckBox.isChecked());
  }

  public void setVideo(Video video) {
    bindVideo(video, null);
  }

  /**
   * A null video leaves every view unchanged. Otherwise the keyword line is filled first, then the
   * title, tags and introduction; a null data only omits the subtitle count.
   */
  public void bindVideo(Video video, MediaSource data) {
    if (video == null) {
      return;
    }
    bindMeta(video, data);
    titleView.setText(video.getTitle());

    // Old labels are removed first so that rebinding with another video does not stack tags.
    tagLayout.removeAllViews();
    List<String> videoLabels = video.getVideoLabels();
    if (videoLabels == null || videoLabels.isEmpty()) {
      tagLayout.setVisibility(GONE);
    } else {
      tagLayout.setVisibility(VISIBLE);
      for (int i = 0; i < videoLabels.size(); i++) {
        View tag = createTagView(videoLabels.get(i));
        MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The first tag gets no start margin and each later one gets normal_margin_length, so
        // three tags give two gaps.
        layoutParams.setMarginStart(i == 0 ? 0 : getResources().getDimensionPixelSize(R.dimen.normal_margin_length));
        tagLayout.addView(tag, layoutParams);
      }
    }
    String introduction = video.getIntroduction();
    if (StringUtils.isNotEmpty(introduction)) {
      checkBoxWrapper.setVisibility(VISIBLE);
      descView.setVisibility(VISIBLE);
      // Estimates the description's text width as the screen width minus longer_margin_length on
      // each side, rather than measuring descView itself.
      int descWidth = ScreenUtil.getScreenWidth() -
          2 * getResources().getDimensionPixelSize(R.dimen.longer_margin_length);

      // Measure the full text to decide whether the expand toggle is needed
      StaticLayout layout = new StaticLayout(introduction, descView.getPaint(), descWidth,
          Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);

      descView.setText(introduction);
      // Compares the unconstrained line count with descMaxLines. With a limit of 3, a five-line
      // introduction shows the toggle, while a three-line one leaves it INVISIBLE, which keeps its
      // space in the layout.
      expandCheckBox.setVisibility(layout.getLineCount() <= descMaxLines ? View.INVISIBLE : View.VISIBLE);
    } else {
      // The wrapper and descView are hidden, and the old text cleared, when the introduction is
      // empty.
      checkBoxWrapper.setVisibility(GONE);
      descView.setText("");
      descView.setVisibility(GONE);
    }
  }

  /**
   * Builds the keyword line from parts joined by " / ": an optional subtitle count, the difficulty
   * label, then the reading count. The video must be non-null; bindVideo checks this before
   * calling.
   */
  public void bindMeta(Video video, MediaSource data) {
    StringBuilder keywords = new StringBuilder();
    // A null or unrecognised difficulty value falls back to the ordinary label.
    int difficultyStrRes = R.string.video_difficulty_ordinary;
    String difficulty = video.getDifficulty();
    if (difficulty != null) {
      switch (difficulty) {
        case "introduction":
          difficultyStrRes = R.string.video_difficulty_introduction;
          break;
        case "commonly":
          difficultyStrRes = R.string.video_difficulty_commonly;
          break;
        case "difficulty":
          difficultyStrRes = R.string.video_difficulty_difficulty;
          break;
        case "challenge":
          difficultyStrRes = R.string.video_difficulty_challenge;
          break;
        case "ordinary":
          difficultyStrRes = R.string.video_difficulty_ordinary;
          break;
        default:
          break;
      }
    }
    // Without a media source the line starts directly with the difficulty.
    if (data != null) {
      keywords.append(getContext().getString(R.string.video_subtitle_number, data.getSubtitleCount()));
      keywords.append(" / ");
    }
    keywords.append(getContext().getString(R.string.video_difficulty, getContext().getString(difficultyStrRes)));
    keywords.append(" / ");
    // With the play-count flag on, NumberFormatter formats the count inside the play_count string.
    // Otherwise counts under 1000 appear as is, and larger ones are shown in thousands with one
    // decimal, so 2500 becomes "2.5K".
    if (config.AppConfig.INSTANCE.isPlayCountLabelEnabled()) {
      keywords.append(getContext().getString(R.string.play_count, NumberFormatter.formatCount(video.getReadingCount())));
    } else if (video.getReadingCount() < 1000) {
      keywords.append(video.getReadingCount());
    } else {
      // String.format uses the default locale, so the decimal separator may be a comma.
      keywords.append(String.format("%.1f", video.getReadingCount() / 1000.0));
      keywords.append("K");
    }
    keywordsView.setText(keywords.toString());
  }
}
