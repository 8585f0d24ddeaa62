/*
 * A bar for entering a live lesson, driven by updateLessonState. That method hides the bar for
 * finished lessons, shows an enabled enter button for started ones, and for lessons not yet
 * started shows a minute countdown only when the lesson asks for the bar. For a waiting lesson,
 * the EnterClassButtonTimer is scheduled, and its onEnterClassTime callback re-runs
 * updateLessonState with the stored lesson. The enter and emergency-help taps are forwarded to
 * CourseEventListener after a one-second click lock.
 */
package com.alvivel.android.student.view;

import app.evnerex.EnterClassButtonTimer;
import com.alvivel.android.student.operation.OperationThemeManager;
import app.ui.ViewUtils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Lesson;

public class CourseCountDownView extends ConstraintLayout implements EnterClassButtonTimer.OnEnterClassTimeListener {

    protected Lesson lesson;
    protected CourseEventListener eventListener;

    ImageView emergencyIcon;
    TextView emergencyHelpText;
    Button enterButton;
    TextView liveTitleText;
    protected EnterClassButtonTimer countDownHelper;

    TextView countdownUnitText;
    TextView countdownText;

    public CourseCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseCountDownView(final Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        View view = inflate(context, R.layout.view_count_down, this);

        // This view is its own timer listener, so each timer event arrives at onEnterClassTime.
        countDownHelper = EnterClassButtonTimer.create(1, this);

        liveTitleText = view.findViewById(R.id.live_title);
        countdownText = view.findViewById(R.id.countdown);
        countdownUnitText = view.findViewById(R.id.countdown_unit);
        enterButton = view.findViewById(R.id.enter);
        emergencyIcon = view.findViewById(R.id.emergency_icon);
        emergencyHelpText = view.findViewById(R.id.emergency_help_text);

        enterButton.setOnClickListener(this::onEnterClick);
        emergencyHelpText.setOnClickListener(this::onEmergencyClick);

        // Theme colours are read once here; later changes in OperationThemeManager are not picked
        // up by an existing view.
        applyThemeColors();
    }

    private void applyThemeColors() {
        liveTitleText.setTextColor(OperationThemeManager.getInstance().getTextColor());
        countdownText.setTextColor(OperationThemeManager.getInstance().getTextColor());
        countdownUnitText.setTextColor(OperationThemeManager.getInstance().getTextColor());
        enterButton.setBackground(OperationThemeManager.getInstance().getButtonBackground());
    }

    private void onEnterClick(View view) {
        dispatchEnterClassroomClick(view);
    }

    private void onEmergencyClick(View view) {
        dispatchEmergencyHelpClick(view);
    }

    /**
     * Reads this.lesson, so it must run only after a non-null lesson is stored; both icon and text
     * need the caller's flag plus both lesson checks.
     */
    private void updateEmergencyVisibility(boolean enterClassVisible) {
        emergencyIcon.setVisibility(enterClassVisible && lesson.isLiveEnterButtonEnabled() &&
                lesson.supportShowEmergencyHelp() ? VISIBLE : GONE);
        emergencyHelpText.setVisibility(enterClassVisible && lesson.isLiveEnterButtonEnabled() &&
                lesson.supportShowEmergencyHelp() ? VISIBLE : GONE);
    }

    /**
     * Both dispatch methods lock the tapped view for 1000 ms before forwarding, and they do
     * nothing else when no listener is set.
     */
    void dispatchEmergencyHelpClick(View view) {
        ViewUtils.disableClickFor(view, 1000);
        if (null != eventListener) {
            eventListener.onEmergencyHelpClick(view);
        }
    }

    void dispatchEnterClassroomClick(View view) {
        ViewUtils.disableClickFor(view, 1000);
        if (null != eventListener) {
            eventListener.onEnterClassroomClick(view);
        }
    }

    public void updateLessonState(Lesson lesson) {
        Context context;
        // A destroyed host Activity returns before the lesson is stored, so later timer refreshes
        // keep using the previous lesson.
        if ((context = getContext()) instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        this.lesson = lesson;
        if (null == lesson) {
            setVisibility(GONE);
            return;
        }

        // Every branch cancels the pending schedule first; only the waiting-with-bar branch
        // schedules again, so at most one schedule is pending.
        if (lesson.shouldEnablePostClassContent()) {// finished
            countDownHelper.cancelScheduled();
            setVisibility(GONE);
        } else {
            if (lesson.isLessonStarted()) {// live, 进入教室
                countDownHelper.cancelScheduled();
                setVisibility(VISIBLE);
                enterButton.setEnabled(true);
                // Attend mode shows an explanatory title above the enabled button; otherwise the
                // title is hidden and cleared.
                if (this.lesson.isLiveAttendMode()) {
                    liveTitleText.setVisibility(VISIBLE);
                    liveTitleText.setText(R.string.item_course_layout_extra_invalid);
                } else {
                    liveTitleText.setVisibility(GONE);
                    liveTitleText.setText("");
                }
                countdownText.setVisibility(GONE);
                countdownUnitText.setVisibility(GONE);
                updateEmergencyVisibility(true);

            } else {// not start, 等待上课
                countDownHelper.cancelScheduled();
                if (lesson.isLiveShowEnterClassBar()) {
                    setVisibility(VISIBLE);
                    // when lesson will start, not start is here

                    double remainingSeconds = this.lesson.getLiveLessonStartRemainingSeconds();
                    // The remaining seconds are rounded up to whole minutes, with a minimum of 1.
                    // For example, 61 s gives ceil(1.02) = 2, 30 s gives 1, and 0 or a negative
                    // value also gives 1.
                    int minutes = (int) Math.ceil(remainingSeconds * 1.0 / 60.0);
                    minutes = minutes <= 0 ? 1 : minutes;
                    // Scheduling lets the timer call back into onEnterClassTime, which recomputes
                    // the minutes and state.
                    countDownHelper.scheduleEnterClassBar(this.lesson);
                    countdownText.setText(String.valueOf(minutes));
                    countdownUnitText.setText(R.string.enter_course_countdown_label_minutes);

                    if (this.lesson.isLiveAttendMode()) {
                        liveTitleText.setVisibility(VISIBLE);
                        liveTitleText.setText(R.string.enter_course_countdown_label_start_course);
                        countdownText.setVisibility(VISIBLE);
                        countdownUnitText.setVisibility(VISIBLE);
                    } else {
                        liveTitleText.setVisibility(GONE);
                        countdownText.setVisibility(GONE);
                        countdownUnitText.setVisibility(GONE);
                    }
                    // The same lesson flag both enables the button and gates the emergency-help
                    // views inside updateEmergencyVisibility.
                    enterButton.setEnabled(this.lesson.isLiveEnterButtonEnabled());
                    updateEmergencyVisibility(true);
                } else {
                    setVisibility(GONE);
                    updateEmergencyVisibility(false);
                }
            }
        }


    }

    @Override
    public void onEnterClassTime() {
        // Re-evaluates with the last stored lesson; if that lesson is null, the view is simply
        // hidden.
        updateLessonState(lesson);
    }

    public CourseEventListener getCourseEventListener() {
        return eventListener;
    }

    public void setCourseEventListener(CourseEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface CourseEventListener {
        void onEmergencyHelpClick(View view);

        void onEnterClassroomClick(View view);
    }
}
