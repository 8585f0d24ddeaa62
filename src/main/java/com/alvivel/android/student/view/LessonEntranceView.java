/*
 * Card view that shows one lesson (time, name, teacher, course, type) and switches its enter
 * button, live-attend text, help row and status icon to match the lesson's state. bindLesson is
 * the one place that writes the views, and both refresh and the timer callback onEnterClassTime
 * call it again with the stored lesson. Before a live lesson starts, bindLesson schedules the
 * EnterClassButtonTimer with the lesson, and the timer's callback rebinds so the card can move to
 * the started state. Clicks on the card, enter button, avatar and help row all go through
 * dispatchClick to a single LessonClickListener.
 */
package com.alvivel.android.student.view;

import app.evnerex.EnterClassButtonTimer;
import com.alvivel.android.student.glide.GlideImageLoader;
import app.ui.ViewUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.model.Teacher;
import com.alvivel.logcollector.LogCollector;

import de.hdodenhof.circleimageview.CircleImageView;

public class LessonEntranceView extends ConstraintLayout implements EnterClassButtonTimer.OnEnterClassTimeListener {
    protected EnterClassButtonTimer liveCountdown;
    TextView timeView;
    LinearLayout helpLayout;
    TextView nameView;
    TextView lessonTypeView;
    TextView courseNameView;
    CircleImageView avatarView;
    TextView teacherNameView;
    TextView liveAttendText;
    Button enterButton;
    ImageView statusIcon;
    ImageView lastLessonIcon;

    protected Lesson lesson;

    private LessonClickListener clickListener;

    public LessonEntranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(2131493424, this);
        setBackground(ContextCompat.getDrawable(getContext(), 2131231213));
        // The view itself is the timer's listener, so onEnterClassTime runs bindLesson on this
        // instance.
        liveCountdown = EnterClassButtonTimer.create(1, this);
        timeView = rootView.findViewById(R.id.time_text);
        helpLayout = rootView.findViewById(R.id.lesson_help_layout);
        nameView = rootView.findViewById(R.id.lesson_name);
        lessonTypeView = rootView.findViewById(R.id.lesson_type_text);
        courseNameView = rootView.findViewById(R.id.course_name);
        avatarView = rootView.findViewById(R.id.teacher_avatar);
        teacherNameView = rootView.findViewById(R.id.teacher_name);
        liveAttendText = rootView.findViewById(R.id.live_attend_text);
        enterButton = rootView.findViewById(R.id.enter_class_btn);
        statusIcon = rootView.findViewById(R.id.lesson_status_icon);
        lastLessonIcon = rootView.findViewById(R.id.last_lesson_icon);

        // The four handlers only forward to dispatchClick, which tells the source apart by
        // identity or id.
        setOnClickListener((e) -> {
            onRootClick(e);
        });
        enterButton.setOnClickListener((e) -> {
            onButtonClick(e);
        });
        avatarView.setOnClickListener((e) -> {
            onAvatarClick(e);
        });
        helpLayout.setOnClickListener((e) -> {
            onHelpClick(e);
        });
    }

    private void onRootClick(View view) {
        dispatchClick(view);
    }

    private void onButtonClick(View view) {
        dispatchClick(view);
    }

    private void onAvatarClick(View view) {
        dispatchClick(view);
    }

    private void onHelpClick(View view) {
        dispatchClick(view);
    }

    /**
     * Nothing happens while no listener is set. Otherwise the clicked view is passed to
     * ViewUtils.disableClickFor with 1000 before the callback runs. The root view, matched by
     * identity, maps to onLessonClick, and the children map by id; any other id is ignored. The
     * help row passes only lesson.getResourceId(), not the lesson.
     */
    private void dispatchClick(View view) {
        if (clickListener == null) {
            return;
        }

        ViewUtils.disableClickFor(view, 1000);
        if (view == this) {
            clickListener.onLessonClick(lesson);
        } else {
            switch (view.getId()) {
                case R.id.enter_class_btn:
                    clickListener.onEnterClassClick(lesson);
                    break;
                case R.id.lesson_help_layout:
                    clickListener.onResourceClick(lesson.getResourceId());
                    break;
                case R.id.teacher_avatar:
                    clickListener.onAvatarClick(lesson);
                    break;
            }
        }
    }

    /**
     * Rebinds with the stored lesson. The null check covers a timer that fires after the view was
     * bound to null.
     */
    @Override
    public void onEnterClassTime() {
        if (lesson != null) {
            bindLesson(lesson);
        }
    }

    /**
     * Passes the stored field as it is, so refreshing a view whose lesson is null hides it.
     */
    public void refresh() {
        bindLesson(lesson);
    }

    public void bindLesson(Lesson lesson) {
        // Returns before storing the lesson, so nothing changes, not even the field, once the
        // hosting Activity is destroyed. This also keeps Glide from starting a load for a
        // destroyed Activity.
        if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
            return;
        }

        this.lesson = lesson;
        // A null lesson hides the whole card, and the stored field is null afterwards.
        if (lesson == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        TextViewCompat.setAutoSizeTextTypeWithDefaults(timeView, 1);
        // With a step of 4 between 16 and 20, the time text can only take the sizes 16 or 20.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(timeView, 16, 20, 4, 1);
        timeView.setText(lesson.getDisplayTimeDesc(getContext()));
        nameView.setText(lesson.getDisplayName());
        Teacher teacher = lesson.getTeacher();
        // Without a teacher, the name and avatar keep whatever an earlier bind put there.
        if (teacher != null) {
            teacherNameView.setText(teacher.getDisplayName());
            GlideImageLoader.with(getContext())
                    .load(teacher.getAvatar())
                    .genderPlaceholder(teacher.getGender())
                    .into(avatarView);
        }

        // Three states are checked in this order: post-class content, then started, then not yet
        // started. Each branch cancels any scheduled timer first, so only the not-started branch
        // can leave one pending.
        if (lesson.shouldEnablePostClassContent()) {
            liveCountdown.cancelScheduled();
            liveAttendText.setVisibility(GONE);
            enterButton.setVisibility(GONE);
            helpLayout.setVisibility(GONE);
        } else if (lesson.isLessonStarted()) {
            liveCountdown.cancelScheduled();
            if (lesson.isLiveAttendMode()) {
                liveAttendText.setVisibility(VISIBLE);
                liveAttendText.setText(getContext().getString(2131886545));
            } else {
                liveAttendText.setVisibility(GONE);
            }
            // The enter button is re-enabled and the show event is logged on every bind in this
            // state, including rebinds from refresh.
            enterButton.setEnabled(true);
            LogCollector.event2("nextclass_button_show", null);
            enterButton.setVisibility(VISIBLE);
            helpLayout.setVisibility(lesson.supportShowEmergencyHelp() ? View.VISIBLE : View.GONE);
        } else {
            liveCountdown.cancelScheduled();
            if (lesson.isLiveShowEnterClassBar()) {
                // Remaining seconds are rounded up to whole minutes for the attend text: 61 s
                // gives ceil(1.02) = 2, and 60 s gives 1. Zero or negative time gives 0 or less,
                // which the next line raises to 1.
                int minutes = (int) Math.ceil(lesson.getLiveLessonStartRemainingSeconds() * 1.0 / 60);
                minutes = minutes > 0 ? minutes : 1;
                // Schedules with the field, which equals the argument after the assignment above.
                liveCountdown.scheduleEnterClassBar(this.lesson);
                enterButton.setVisibility(lesson.isLiveEnterButtonEnabled() ? VISIBLE : GONE);
                // The help row needs both an enabled enter button and emergency-help support.
                helpLayout.setVisibility(lesson.isLiveEnterButtonEnabled() && lesson.supportShowEmergencyHelp() ? View.VISIBLE : View.GONE);
                if (lesson.isLiveAttendMode()) {
                    liveAttendText.setText(getContext().getString(2131886546, minutes));
                    liveAttendText.setVisibility(VISIBLE);
                } else {
                    liveAttendText.setVisibility(GONE);
                }
            } else {
                liveAttendText.setVisibility(GONE);
                enterButton.setVisibility(GONE);
                helpLayout.setVisibility(GONE);
            }
        }
        // The status icon appears only for post-class content. Absent and leaved, absent and not
        // leaved, and present each get their own drawable.
        if (lesson.shouldEnablePostClassContent()) {
            statusIcon.setVisibility(VISIBLE);
            if (lesson.isAbsent()) {
                statusIcon.setImageResource(lesson.isLeaved() ? 2131231381 : 2131231539);
            } else {
                statusIcon.setImageResource(2131231296);
            }
        } else {
            statusIcon.setVisibility(GONE);
        }

        // An empty type or course text hides its view rather than showing a blank label.
        if (TextUtils.isEmpty(lesson.getLessonTypeDesc())) {
            lessonTypeView.setVisibility(GONE);
        } else {
            lessonTypeView.setVisibility(VISIBLE);
            lessonTypeView.setBackgroundResource(2131231044);
            lessonTypeView.setText(lesson.getLessonTypeDesc());
        }

        if (TextUtils.isEmpty(lesson.getCourseName())) {
            courseNameView.setVisibility(GONE);
        } else {
            courseNameView.setVisibility(VISIBLE);
            courseNameView.setText(lesson.getCourseName());
        }
        if (lesson.isTheLastLesson()) {
            lastLessonIcon.setVisibility(View.VISIBLE);
        } else {
            lastLessonIcon.setVisibility(View.GONE);
        }
    }

    public void setLessonClickListener(LessonClickListener listener) {
        clickListener = listener;
    }

    /**
     * Callbacks for the card's four click targets; each runs only after dispatchClick's listener
     * check.
     */
    public interface LessonClickListener {
        void onLessonClick(Lesson lesson);

        void onEnterClassClick(Lesson lesson);

        void onAvatarClick(Lesson lesson);

        void onResourceClick(String resourceId);
    }
}
