/*
 * Shows an AwjLesson in a list row: teacher avatar and name, unit and course names, cover and
 * start time, plus a fixed video lesson tag. The constructor stores the listener and the item
 * view, then runs initViews, which styles the tag and sets one row click handler. bindData stores
 * the bound task in currentTask, which that handler passes on. The avatar gets its own click
 * handler on every bind, and it opens the teacher's info for that lesson.
 */
package com.alvivel.android.student.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.library.util.TimeFormatUtils;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.library.view.recyclerview.ItemClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.videolesson.TeacherInfoActivity;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.student.model.AwjLesson;
import com.alvivel.android.student.model.ITask;
import com.alvivel.android.student.util.ImageLoader;
import com.alvivel.android.utils.view.ButtonStateUtils;

public class AwjLessonItemViewHolder extends BaseViewHolder<ITask> {

  ImageView teacherIcon;

  TextView teacherName;

  TextView lessonTime;

  TextView unitName;

  TextView lessonName;

  ImageView lessonCover;

  TextView videoLessonTag;

  ImageView mFooterImage;

  /**
   * The last lesson bound successfully, or null when the last bind got null or an ITask that is
   * not an AwjLesson; the row click reports this value.
   */
  protected ITask currentTask;

  protected ItemClickListener<ITask> itemClickListener;

  private View view;

  /**
   * initViews dereferences videoLessonTag, so the bound view fields must already be set when super
   * returns.
   */
  public AwjLessonItemViewHolder(View itemView, ItemClickListener listener) {
    super(itemView);
    this.itemClickListener = listener;
    this.view = itemView;
    initViews();
  }

  protected void initViews() {
    videoLessonTag.setBackground(
        ContextCompat.getDrawable(videoLessonTag.getContext(), R.drawable.awj_lesson_tag_bg));
    videoLessonTag.setTextColor(
        ContextCompat.getColor(videoLessonTag.getContext(), R.color.awj_lesson_tag_text_color));
    videoLessonTag.setText(R.string.video_lesson);

    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Nothing happens without a listener. With one, the clicked view goes to
            // ButtonStateUtils.disableClickFor with 1000 before onItemClick receives the current
            // task, which may be null.
            if (itemClickListener != null) {
              ButtonStateUtils.disableClickFor(v, 1000);
              itemClickListener.onItemClick(v, AwjLessonItemViewHolder.this, currentTask);
            }
          }
        });
  }

  @Override
  public void bindData(ITask entity) {
    // A task that is not an AwjLesson throws ClassCastException here; it is caught and printed,
    // awjLesson stays null and the method returns below, leaving the row's earlier content in
    // place. A null entity casts to null and takes the same early return.
    AwjLesson awjLesson = null;
    try {
      awjLesson = (AwjLesson) entity;
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.currentTask = awjLesson;
    if (currentTask == null) return;

    final Context context = view.getContext();
    GlideImageLoader.with(context)
        .load(awjLesson.getTeacherAvatar())
        .genderPlaceholder(awjLesson.getTeacherGender())
        .into(teacherIcon);

    // A final copy lets the avatar listener capture this bind's lesson; the listener is replaced
    // on each bind, so a recycled row opens the current lesson.
    final AwjLesson lesson = awjLesson;
    teacherIcon.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            TeacherInfoActivity.start(context, lesson);
          }
        });

    this.teacherName.setText(awjLesson.getAwjTeacherFullName());
    // Line breaks in the unit name become spaces, so "Unit 1\nAnimals" shows as "Unit 1 Animals"
    // on one line.
    this.unitName.setText(awjLesson.getAwjCourseUnitName().replaceAll("\n", " "));
    this.lessonName.setText(awjLesson.getAwjCourseName());

    // A null icon shows the album placeholder; otherwise the icon is loaded with img_book_online
    // passed as the third argument.
    if (awjLesson.getIcon() == null) {
      ImageLoader.display(R.drawable.album_cover_holder, lessonCover);
    } else {
      ImageLoader.display(awjLesson.getIcon(), lessonCover, R.drawable.img_book_online);
    }

    lessonTime.setText(TimeFormatUtils.formatTime(context, awjLesson.getStartTime(), !awjLesson.isLessonComplete()));
  }

  public void setFooterVisible(boolean visible) {
    mFooterImage.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
