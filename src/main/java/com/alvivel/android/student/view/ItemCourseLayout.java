/*
 * A course list row with a cover, name, type description and an optional time range. setData loads
 * the cover with Glide, using the same default drawable as placeholder and on error. The time is
 * shown only for courses whose source is "AOT" or that are lesson plans, and showTime then also
 * requires both a start and an end time.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.LearningCourse;
import com.bumptech.glide.Glide;

public class ItemCourseLayout extends RelativeLayout {

  ImageView coverImage;

  TextView nameText;
  TextView typeText;
  TextView timeText;

  public ItemCourseLayout(Context context) {
    this(context, null);
  }

  public ItemCourseLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ItemCourseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inflate(context, R.layout.item_course, this);

    coverImage = this.findViewById(R.id.course_cover_image);
    nameText = findViewById(R.id.name_text);

    typeText = findViewById(R.id.type_text);

    timeText = findViewById(R.id.course_time_text);

    // Applies the same spacing_32 pixel padding to all four sides.
    int padding = getResources().getDimensionPixelSize(R.dimen.spacing_32);
    setPadding(padding, padding, padding, padding);
  }

  private void showTime(LearningCourse learningCourse) {
    if (learningCourse == null) {
      timeText.setVisibility(GONE);
      return;
    }

    // If either time is empty the row is hidden rather than showing half a range.
    if (!TextUtils.isEmpty(learningCourse.getStartTime()) && !TextUtils.isEmpty(
        learningCourse.getEndTime())) {
      timeText.setText(LearningCourse.getTimeDesc(getContext(), learningCourse.getStartTime(),
          learningCourse.getEndTime()));
      timeText.setVisibility(View.VISIBLE);
    } else {
      timeText.setVisibility(GONE);
    }
  }

  public void setData(LearningCourse course) {
    Glide.with(this)
        .load(course.getCourseCover())
        .placeholder(R.drawable.course_list_cover_default)
        .error(R.drawable.course_list_cover_default)
        .into(coverImage);

    nameText.setText(course.getCourseName());

    // The constant is compared first, so a null source falls through to the lesson plan check.
    if ("AOT".equals(course.getSource())) {
      showTime(course);
    } else {
      if (course.isLessonPlan()) {
        showTime(course);
      } else {
        timeText.setVisibility(GONE);
      }
    }

    typeText.setText(course.getCourseTypeDesc());
  }
}
