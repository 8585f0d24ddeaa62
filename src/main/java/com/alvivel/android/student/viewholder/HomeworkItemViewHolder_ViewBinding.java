/*
 * Attaches the homework card's views to a HomeworkItemViewHolder by resource id: teacher avatar
 * and name, publish time, unit text, course name, cover, tag and footer image. Each lookup throws
 * an exception quoting the field name if the id is missing or the view has another type. A layout
 * that drops any of these ids therefore fails here rather than later in bindData.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class HomeworkItemViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public HomeworkItemViewHolder_ViewBinding(HomeworkItemViewHolder target, View source) {
        target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacher_icon, "field 'teacherIcon'", ImageView.class);
        target.teacherNameView = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherNameView'", TextView.class);
        target.lessonTime = Utils.findRequiredViewAsType(source, R.id.lesson_time, "field 'lessonTime'", TextView.class);
        target.unitName = Utils.findRequiredViewAsType(source, R.id.unit_name, "field 'unitName'", TextView.class);
        target.lessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'lessonName'", TextView.class);
        target.lessonCover = Utils.findRequiredViewAsType(source, R.id.lesson_cover, "field 'lessonCover'", ImageView.class);
        target.videoLessonTag = Utils.findRequiredViewAsType(source, R.id.video_lesson_tag, "field 'videoLessonTag'", TextView.class);
        target.mFooterImage = Utils.findRequiredViewAsType(source, R.id.course_footer_img, "field 'mFooterImage'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
