/*
 * Renders one homework card and reports taps on it. The constructor stores the listener and
 * context, then registers a row click handler that forwards this holder and the last bound task.
 * bindData casts the task to Homework and remembers it for that handler. It then fills the teacher
 * avatar and name, an oral-homework tag, the unit text, the publish time, the course name and the
 * cover. videoLessonTag must already be set when the constructor calls setupClickListener.
 */
package com.alvivel.android.student.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.library.util.TimeFormatUtils;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.videolesson.TeacherInfoActivity;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.student.image.ImageLoader;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.Homework;
import com.alvivel.android.student.model.ITask;
import com.alvivel.android.student.model.Teacher;
import com.alvivel.android.student.model.TeacherParcel;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.view.ButtonStateUtils;

public class HomeworkItemViewHolder extends BaseViewHolder<ITask> {

  ImageView teacherIcon;

  TextView teacherNameView;

  TextView lessonTime;

  TextView unitName;

  TextView lessonName;

  ImageView lessonCover;

  TextView videoLessonTag;

  ImageView mFooterImage;

  /**
   * The constructor takes a raw OnItemClickListener, so its element type is not checked; a null
   * listener makes row taps do nothing.
   */
  private OnItemClickListener<ITask> listener;

  private Context context;

  /**
   * Holds the last bound task, or null after binding a non-Homework element; the row click passes
   * this value to the listener.
   */
  protected ITask homework;

  private View rootView;

  public HomeworkItemViewHolder(View view, OnItemClickListener listener) {
    super(view);
    this.listener = listener;
    this.rootView = view;
    this.context = view.getContext();
    setupClickListener();
  }

  protected void setupClickListener() {
    videoLessonTag.setVisibility(View.GONE);
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          ButtonStateUtils.disableClickFor(v, 1000);
          listener.onItemClick(v, HomeworkItemViewHolder.this, homework);
        }
      }
    });
  }


  @Override
  public void bindData(ITask element) {
    Homework homework = null;
    // A task that is not a Homework throws ClassCastException here, which is caught and logged,
    // leaving homework null so binding stops below. A null element casts to null and takes the
    // same exit.
    try {
      homework = (Homework) element;
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.homework = homework;
    if (homework == null) {
      return;
    }
    Teacher teacher = homework.getTeacher();
    // With no teacher, the name and avatar URL are empty and the placeholder gender defaults to
    // "M".
    String name = teacher == null ? "" : teacher.getDisplayName();
    String avatarUrl = teacher == null ? "" : teacher.getAvatarUrl();
    String gender = teacher == null ? "M" : teacher.getGender();
    GlideImageLoader.with(itemView.getContext())
        .load(avatarUrl)
        .genderPlaceholder(gender)
        .into(teacherIcon);

    // These final copies let the anonymous listener capture the values, so the teacher screen gets
    // what was bound at this call.
    final String finalName = name;
    final String finalGender = gender;
    final String finaleAvatarUrl = avatarUrl;
    teacherIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TeacherParcel teacher = new TeacherParcel();
        teacher.name = finalName;
        teacher.gender = finalGender;
        teacher.avatarUrl = finaleAvatarUrl;
        TeacherInfoActivity.start(rootView.getContext(), teacher);}
    });

    // Oral homework reuses the tag view with oral styling and text; every other homework hides it,
    // matching the hidden state set at construction.
    if (homework.isOralHomework()) {
      videoLessonTag.setBackground(ContextCompat
          .getDrawable(videoLessonTag.getContext(), R.drawable.oral_lesson_tag_bg));
      videoLessonTag.setTextColor(ContextCompat
          .getColor(videoLessonTag.getContext(), R.color.oral_lesson_tag_text_color));
      videoLessonTag.setText(Utils.getContext().getString(R.string.top_oral));
      videoLessonTag.setVisibility(View.VISIBLE);
    } else {
      videoLessonTag.setVisibility(View.GONE);
    }

    teacherNameView.setText(name);
    CourseBook course = homework.getCourse();
    unitName.setText(homework.getHomeworkDisplayText(false, ","));
    lessonTime.setText(TimeFormatUtils.formatTime(context, homework.getPublishedAt(), false));
    lessonName.setText(course != null ? course.getName() : "");

    // A null icon shows the album cover placeholder directly; a non-null icon is loaded with the
    // offline book image passed as the fallback.
    if (homework.getIcon() == null) {
      ImageLoader.loadResource(R.drawable.album_cover_holder, lessonCover);
    } else {
      ImageLoader.loadImageWithFallback(homework.getIcon(), lessonCover, R.drawable.img_book_offline);
    }
  }

  public void setFooterImageVisible(boolean visible) {
    mFooterImage.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
