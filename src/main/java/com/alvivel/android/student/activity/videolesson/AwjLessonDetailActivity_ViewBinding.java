/*
 * Binds an AwjLessonDetailActivity: it stores its course, lesson, teacher, report and status views
 * in fields and sends clicks from three views to two handlers. The evaluate-teacher card is both
 * stored as an IconTextCard and wired to onClick, while the back and about views are wired to
 * onViewClick and never stored. Every listener is a DebouncingOnClickListener, so a rapid second
 * tap is dropped.
 */
package com.alvivel.android.student.activity.videolesson;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.CourseCountDownView;
import com.alvivel.android.student.view.IconTextCard;
import com.alvivel.android.student.view.PtrLayout;

public class AwjLessonDetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public AwjLessonDetailActivity_ViewBinding(final AwjLessonDetailActivity target, View source) {
    // Reused for each lookup that needs a listener; it is reassigned before each
    // setOnClickListener call.
    View view;
    target.courseCountDownView = Utils.findRequiredViewAsType(source, R.id.time_count_down_view, "field 'courseCountDownView'", CourseCountDownView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrLayout.class);
    target.knowledgePointPreviewCard = Utils.findRequiredViewAsType(source, R.id.knowledge_point_preview_card, "field 'knowledgePointPreviewCard'", IconTextCard.class);
    target.knowledgePointKJCard = Utils.findRequiredViewAsType(source, R.id.knowledge_point_kj_card, "field 'knowledgePointKJCard'", IconTextCard.class);
    target.exerciseLayout = Utils.findRequiredViewAsType(source, R.id.exercise_layout, "field 'exerciseLayout'", FrameLayout.class);
    // dividerLine, awjLessonTag and infoCard are kept as plain View objects, found without a type
    // check.
    target.dividerLine = Utils.findRequiredView(source, R.id.horizontal_divider_line, "field 'dividerLine'");
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name_view, "field 'courseName'", TextView.class);
    target.lessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name_view, "field 'lessonName'", TextView.class);
    target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacher_icon_view, "field 'teacherIcon'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name_view, "field 'teacherName'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.reportContainer = Utils.findRequiredViewAsType(source, R.id.report_container, "field 'reportContainer'", LinearLayout.class);
    // The card is found once as a plain View and then cast under the same id, so that one lookup
    // serves both the field and the listener; a view of another type fails the cast with an error
    // naming evaluateTeacherViewGroup.
    view = Utils.findRequiredView(source, R.id.icontextcard_evaluate_teacher, "field 'evaluateTeacherViewGroup' and method 'onClick'");
    target.evaluateTeacherViewGroup = Utils.castView(view, R.id.icontextcard_evaluate_teacher, "field 'evaluateTeacherViewGroup'", IconTextCard.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.attendStatus = Utils.findRequiredViewAsType(source, R.id.attend_status, "field 'attendStatus'", ImageView.class);
    target.awjLessonTag = Utils.findRequiredView(source, R.id.awj_lesson_tag, "field 'awjLessonTag'");
    target.infoCard = Utils.findRequiredView(source, R.id.info_card, "field 'infoCard'");
    // Back and about both pass their own view to onViewClick, so p0 is the only thing that tells
    // the two taps apart.
    view = Utils.findRequiredView(source, R.id.lesson_detail_back, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lesson_detail_about, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears nothing, so the fields and the three listeners remain after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
