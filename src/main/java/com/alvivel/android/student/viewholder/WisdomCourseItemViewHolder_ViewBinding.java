/*
 * Assigns the nine view fields of a WisdomCourseItemViewHolder by resource id from a course row:
 * two teacher avatars, teacher name, time, unit name, lesson name, cover, tag and footer image.
 * Each required lookup fails with the quoted field name when its id is missing, so the row layout
 * must define all nine. The holder's initViews and bind read these fields, so they must be
 * assigned before those methods run.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class WisdomCourseItemViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public WisdomCourseItemViewHolder_ViewBinding(WisdomCourseItemViewHolder wisdomCourseItemViewHolder, View source) {
        wisdomCourseItemViewHolder.teacherFirstIcon = Utils.findRequiredViewAsType(source, R.id.teacher_first_icon, "field 'teacherFirstIcon'", ImageView.class);
        wisdomCourseItemViewHolder.teacherSecondIcon = Utils.findRequiredViewAsType(source, R.id.teacher_second_icon, "field 'teacherSecondIcon'", ImageView.class);
        wisdomCourseItemViewHolder.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
        wisdomCourseItemViewHolder.lessonTime = Utils.findRequiredViewAsType(source, R.id.lesson_time, "field 'lessonTime'", TextView.class);
        // Uses the unit_name id, the same id that UnitItemViewHolder_ViewBinding looks up; each
        // search is limited to the row view it is given.
        wisdomCourseItemViewHolder.unitName = Utils.findRequiredViewAsType(source, R.id.unit_name, "field 'unitName'", TextView.class);
        wisdomCourseItemViewHolder.lessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'lessonName'", TextView.class);
        wisdomCourseItemViewHolder.lessonCover = Utils.findRequiredViewAsType(source, R.id.lesson_cover, "field 'lessonCover'", ImageView.class);
        // videoLessonTag receives the tag background, text color and course-type text from the
        // holder.
        wisdomCourseItemViewHolder.videoLessonTag = Utils.findRequiredViewAsType(source, R.id.video_lesson_tag, "field 'videoLessonTag'", TextView.class);
        // mFooterImage is the view whose visibility setFooterVisible toggles.
        wisdomCourseItemViewHolder.mFooterImage = Utils.findRequiredViewAsType(source, R.id.course_footer_img, "field 'mFooterImage'", ImageView.class);
    }

    /**
     * Does nothing, so all nine fields stay assigned after unbind.
     */
    @Override
    public void unbind() {
    }
}
