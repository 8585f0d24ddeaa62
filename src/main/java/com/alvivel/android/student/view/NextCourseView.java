/*
 * A themed card that shows the next lesson or, when there is none, a greeting with the student's
 * name. The constructor inflates and binds the layout, then applyTheme loads theme images into the
 * backgrounds and decorations. bindCourse stores the NextAwjLesson and switches between the
 * greeting layout and the video layout. It fills in the name, teacher avatar, countdown and time
 * text. onContentClick hands the stored course to an OnCourseClickListener.
 */
package com.alvivel.android.student.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.android.library.util.CourseTimeUtils;
import com.alvivel.android.library.util.StatusBarHelper;
import com.alvivel.android.student.R;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.student.model.AwjLesson;
import com.alvivel.android.student.model.NextAwjLesson;
import com.alvivel.android.student.operation.OperationThemeManager;
import com.alvivel.android.student.util.ErrorBankUtil;
import com.alvivel.android.utils.date.DateTimeUtils;
import com.alvivel.android.utils.view.ButtonStateUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import org.apache.commons.lang3.StringUtils;

public class NextCourseView extends FrameLayout {
  ImageView nextCourseBg;

  ImageView nextCourseAvatar;

  ImageView nextCourseBgLayer;

  TextView nameView;

  TextView hintView;

  TextView courseName;

  ImageView rightDecorateView;

  TextView courseTime;

  ImageView courseLastTagImg;

  ImageView leftDecorateView;
  View courseLayout;

  View videoLayout;

  ImageView teacherIcon;

  CourseCountDownView countDownView;
  ImageView videoBgView;
  ImageView videoBgLayerView;
  ImageView videoBgLeftView;
  ImageView videoBgRightView;
  protected OnCourseClickListener onCourseClickListener;
  /**
   * All-corner rounding built once in applyTheme; bindCourse reuses it for the video background
   * when no countdown shows.
   */
  private RoundedCorners roundedCorners;

  public NextCourseView(Context context) {
    this(context, null);
  }

  public NextCourseView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NextCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Binding must finish before applyTheme, which writes into the bound image views.
    ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.next_course_item, this));
    applyTheme();
  }

  /** Applies the operation theme images and backgrounds to the card views. */
  private void applyTheme() {
    // The radius is the pixel size of rectangle_button_bg_radius. CenterCrop runs before the
    // rounding, so the corners are cut from the cropped image.
    roundedCorners = new RoundedCorners(getContext().getResources().getDimensionPixelSize(R.dimen.rectangle_button_bg_radius));
    GlideImageLoader.with(getContext())
        .load(OperationThemeManager.getInstance().getNextCourseBg())
        .transform(new MultiTransformation<>(new CenterCrop(), roundedCorners))
        .into(nextCourseBg);
    nextCourseBgLayer.setBackground(OperationThemeManager.getInstance().getNextCourseBgLayer());
    GlideImageLoader.with(getContext())
        .load(OperationThemeManager.getInstance().getLeftDecorate())
        .transform(roundedCorners)
        .into(leftDecorateView);
    rightDecorateView.setImageDrawable(OperationThemeManager.getInstance().getRightDecorate());
    nextCourseAvatar.setImageDrawable(OperationThemeManager.getInstance().getNextCourseAvatar());
    videoBgLayerView.setBackground(OperationThemeManager.getInstance().getVideoBgLayer());
    videoBgLeftView.setImageDrawable(OperationThemeManager.getInstance().getVideoBgLeft());
    videoBgRightView.setImageDrawable(OperationThemeManager.getInstance().getVideoBgRight());
  }

  public CourseCountDownView getCountDownView() {
    return countDownView;
  }

  public NextAwjLesson getCourse() {
    return course;
  }

  public OnCourseClickListener getOnCourseClickListener() {
    return onCourseClickListener;
  }

  /**
   * Calls disableClickFor on the tapped view, and also on videoLayout when the tap did not come
   * from video_course_layout. The listener gets the last bound course, which is null if bindCourse
   * has not run or was given null.
   */
  protected void onContentClick(View v) {
    ButtonStateUtils.disableClickFor(v, 1000);
    if (R.id.video_course_layout != v.getId()) {
      ButtonStateUtils.disableClickFor(videoLayout, 1000);
    }
    if (onCourseClickListener != null) {
      onCourseClickListener.onCourseClicked(v, course);
    }
  }

  public void setOnCourseClickListener(OnCourseClickListener onCourseClickListener) {
    this.onCourseClickListener = onCourseClickListener;
  }

  /**
   * Set by bindCourse and read by getCourse and onContentClick; null until bound.
   */
  protected NextAwjLesson course;

  public void bindCourse(NextAwjLesson nextCourse, boolean usePlaceHolder) {
    // course is stored before the destroyed-Activity check, so getCourse returns the new value
    // even when the views are left unchanged.
    course = nextCourse;
    AwjLesson awjLesson = course == null ? null : course.getAwjLesson();
    // When the host Activity is already destroyed, no view or image load is touched.
    if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) return;
    // A null NextAwjLesson, or one without an AwjLesson, shows the greeting layout instead of the
    // video layout.
    if (awjLesson == null) {
      videoLayout.setVisibility(View.GONE);
      courseLayout.setVisibility(View.VISIBLE);
      hintView.setText(OperationThemeManager.getInstance().getNextCourseHint());
      String name = ErrorBankUtil.getStudentName();
      nameView.setText(getContext().getString(R.string.student_name, name));
    } else {
      courseLayout.setVisibility(View.GONE);
      videoLayout.setVisibility(View.VISIBLE);
      courseName.setText(awjLesson.getAwjCourseUnitName());
      // A visible countdown switches the background to the countdown image with only the top
      // corners rounded. Otherwise the regular video image gets the all-corner rounding.
      if (nextCourse.isVisible()) {
        // imageCornerDP holds a pixel size from getDimensionPixelSize. Inside this block, the
        // local roundedCorners hides the field of the same name.
        int imageCornerDP = getContext().getResources().getDimensionPixelSize(R.dimen.rectangle_button_bg_radius);
        // 上方2个角圆角，底部角0.
        GranularRoundedCorners roundedCorners = new GranularRoundedCorners(imageCornerDP, imageCornerDP, 0, 0);
        GlideImageLoader.with(getContext())
            .load(OperationThemeManager.getInstance().getCountDownVideoBg())
            .placeholder(OperationThemeManager.getInstance().getCountDownVideoBg())
            .transform(new CenterCrop(), roundedCorners)
            .into(videoBgView);
      } else {
        GlideImageLoader.with(getContext())
            .load(OperationThemeManager.getInstance().getVideoBg())
            .placeholder(OperationThemeManager.getInstance().getVideoBg())
            .transform(new MultiTransformation<>(new CenterCrop(), roundedCorners))
            .into(videoBgView);
      }
      // The countdown is bound with the course even while it is hidden.
      countDownView.setVisibility(nextCourse.isVisible() ? View.VISIBLE : GONE);
      countDownView.bindCourse(nextCourse);

      GlideImageLoader.with(getContext())
          .load(awjLesson.getTeacherAvatar())
          .genderPlaceholder(awjLesson.getTeacherGender())
          .into(teacherIcon);
      StatusBarHelper.applyTo(getContext(), courseTime);
      // A long course shows its split start time, a space, then the begin string. Any other course
      // shows its formatted start, a dash, then getEndTime parsed and formatted with
      // next_course_end_time_format. StringUtils.join adds no separator of its own.
      if (awjLesson.isLongCourse()) {
        courseTime.setText(
            StringUtils.join(CourseTimeUtils.formatTime(getContext(), awjLesson.getSplitStartTime(), true), " ",
                getContext().getString(R.string.begin)));
      } else {
        String endTime =
            DateTimeUtils.format(DateTimeUtils.parse(awjLesson.getEndTime()),
                getContext().getString(R.string.next_course_end_time_format));
        courseTime.setText(
            StringUtils.join(
                CourseTimeUtils.formatTime(getContext(), awjLesson.getStartTime(), true), "-", endTime));
      }
      // The last-lesson tag is set to GONE for any other lesson, so a card bound again does not
      // keep it.
      courseLastTagImg.setVisibility(awjLesson.isLastClassLesson() ? View.VISIBLE : View.GONE);
    }
  }

  public interface OnCourseClickListener {
    void onCourseClicked(View view, NextAwjLesson course);
  }
}
