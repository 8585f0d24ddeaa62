/*
 * Shows a live course item as a row with its cover, unit, lesson name, start time and one or two
 * teachers, and passes row clicks to an OnItemClickListener. The constructor sets up the tag style
 * and the row click handler once. bind then casts the task to WisdomCourse, stores it as
 * currentTask for that handler, and uses the task type to choose single-teacher or dual-teacher
 * layout. Tapping a teacher avatar builds a TeacherParcel and starts TeacherInfoActivity with it.
 */
package com.alvivel.android.student.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.library.util.TimeFormatter;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.videolesson.TeacherInfoActivity;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.student.model.ITask;
import com.alvivel.android.student.model.TeacherParcel;
import com.alvivel.android.student.model.WisdomCourse;
import com.alvivel.android.student.model.WisdomCourseTeacher;
import com.alvivel.android.student.util.ImageLoader;
import com.alvivel.android.utils.view.ButtonStateUtils;

public class WisdomCourseItemViewHolder extends BaseViewHolder<ITask> {

    ImageView teacherFirstIcon;

    ImageView teacherSecondIcon;

    TextView teacherName;

    TextView lessonTime;

    TextView unitName;

    TextView lessonName;

    ImageView lessonCover;

    TextView videoLessonTag;

    ImageView mFooterImage;
    
    /**
     * May be null; the row click handler then does nothing.
     */
    protected OnItemClickListener<ITask> listener;
    /**
     * Set on every bind and read by the row click handler, so a click always reports the most
     * recently bound task.
     */
    protected ITask currentTask;

    private View rootView;

    /**
     * initViews uses videoLessonTag and rootView, so both must be set before it runs. rootView is
     * assigned on the line above, and the view fields must already be filled.
     */
    public WisdomCourseItemViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        this.rootView = itemView;

        initViews();
    }

    /**
     * Used for task type 4: sets the course tag, hides the second avatar and binds the single
     * teacher's name, avatar and tap handler.
     */
    private void bindSingleTeacher(Context context, WisdomCourse wisdomCourse) {
        videoLessonTag.setText(R.string.wisdom_course);
        // The listener is replaced on every bind and captures this course, so a recycled row opens
        // the teacher it currently shows.
        teacherFirstIcon.setOnClickListener(
          view ->
              openTeacherInfo(
                  context,
                  wisdomCourse.getTeacherName(),
                  wisdomCourse.getTeacherGender(),
                  wisdomCourse.getAvatarUrl()));
        teacherSecondIcon.setVisibility(View.GONE);
        teacherName.setText(wisdomCourse.getTeacherName());
        // The avatar image comes from getTeacherAvatarUrl, while the tap handler above passes
        // getAvatarUrl to the detail screen.
        GlideImageLoader.with(context)
            .load(wisdomCourse.getTeacherAvatarUrl())
            .genderPlaceholder(wisdomCourse.getTeacherGender())
            .into(teacherFirstIcon);
    }
    
    /**
     * Protected so subclasses can change the one-time setup; it runs from the constructor, before
     * any bind.
     */
    protected void initViews() {
        videoLessonTag.setBackground(ContextCompat.getDrawable(videoLessonTag.getContext(), R.drawable.aofc_lesson_tag_bg));
        videoLessonTag.setTextColor(ContextCompat.getColor(videoLessonTag.getContext(), R.color.aofc_lesson_tag_text_color));
        
        // Registered once per holder; the task passed to the listener is read from currentTask
        // when the tap happens, not when the handler is registered.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The tapped view is throttled through ButtonStateUtils for 1000 before the
                    // listener is called.
                    ButtonStateUtils.disableClickFor(v, 1000);
                    listener.onItemClick(v, WisdomCourseItemViewHolder.this, currentTask);
                }
            }
        });
    }
    
    @Override
    public void bind(ITask task) {
        WisdomCourse wisdomCourse = null;
        // A task that is not a WisdomCourse throws ClassCastException here. It is caught and
        // printed, and wisdomCourse stays null.
        try {
            wisdomCourse = (WisdomCourse) task;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Assigned before the null check, so after a failed cast currentTask is null and a later
        // row click sends null to the listener.
        this.currentTask = wisdomCourse;
        if (wisdomCourse == null) {
            return;
        }

        Context context = rootView.getContext();

        unitName.setText(wisdomCourse.getDisplayUnitName());
        lessonName.setText(wisdomCourse.getDisplayCourseName());

        String courseCover = wisdomCourse.getDisplayCoverUrl();
        // A null cover loads the local holder drawable. Otherwise the URL is loaded with
        // img_book_online as the fallback drawable argument.
        if (courseCover == null) {
            ImageLoader.load(R.drawable.album_cover_holder, lessonCover);
        } else {
            ImageLoader.load(
                wisdomCourse.getDisplayCoverUrl(), lessonCover, R.drawable.img_book_online);
        }
        lessonTime.setText(TimeFormatter.format(context, wisdomCourse.getStartDateTime(), false));

        // Type 4 gets the single-teacher layout and type 5 the dual-teacher layout. Any other type
        // leaves the teacher views, tag and tap handlers from the previous bind.
        if (4 == task.getTaskType()) {
            bindSingleTeacher(context, wisdomCourse);
        } else if (5 == task.getTaskType()) {
            bindDualTeacher(context, wisdomCourse);
        }
    }

    /**
     * Used for task type 5: shows the first teacher and, when present, the second, and joins both
     * names into one line.
     */
    private void bindDualTeacher(Context context, WisdomCourse wisdomCourse) {
        videoLessonTag.setText(R.string.dual_teacher_course);

        WisdomCourseTeacher firstTeacher = wisdomCourse.getFirstTeacher();
        WisdomCourseTeacher secondTeacher = wisdomCourse.getSecondTeacher();
        
        GlideImageLoader.with(context)
            .load(firstTeacher.getTeacherAvatarUrl())
            .genderPlaceholder(firstTeacher.getTeacherGender())
            .into(teacherFirstIcon);
        teacherFirstIcon.setOnClickListener(
            view ->
                openTeacherInfo(
                    context,
                    firstTeacher.getTeacherName(),
                    firstTeacher.getTeacherGender(),
                    firstTeacher.getTeacherAvatarUrl()));
        teacherName.setText(firstTeacher.getTeacherName());

        // Without a second teacher the row shows only the first avatar and name. The second avatar
        // keeps any earlier tap handler, but it is hidden.
        if (secondTeacher != null) {
            teacherSecondIcon.setVisibility(View.VISIBLE);
            GlideImageLoader.with(context)
                .load(secondTeacher.getTeacherAvatarUrl())
                .genderPlaceholder(secondTeacher.getTeacherGender())
                .into(teacherSecondIcon);
            teacherSecondIcon.setOnClickListener(
                view ->
                    openTeacherInfo(
                        context,
                        secondTeacher.getTeacherName(),
                        secondTeacher.getTeacherGender(),
                        secondTeacher.getTeacherAvatarUrl()));
            // The sign_between_placeholder resource receives the two names as its format
            // arguments, first teacher then second.
            teacherName.setText(
                String.format(context.getString(R.string.sign_between_placeholder),
                    firstTeacher.getTeacherName(), secondTeacher.getTeacherName()));
        } else {
            teacherSecondIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Called from outside the holder; bind never changes the footer, so it keeps its last setting
     * across rebinds.
     */
    public void setFooterVisible(boolean isVisible) {
        mFooterImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies the three values into a new TeacherParcel and starts the detail screen from the given
     * context.
     */
    private void openTeacherInfo(
        Context context, String teacherName, String teacherGender, String teacherIcon) {
        TeacherParcel teacherParcel = new TeacherParcel();
        teacherParcel.name = teacherName;
        teacherParcel.gender = teacherGender;
        teacherParcel.avatarUrl = teacherIcon;

        TeacherInfoActivity.start(context, teacherParcel);
    }
}
