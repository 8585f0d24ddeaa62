/*
 * A lesson details card that inflates and binds its own layout. It shows a homework result badge,
 * a question count with its label, a course name with its label, and a lesson name capped at two
 * lines. Each label is shown and hidden together with its value, and callers fill the remaining
 * text and avatar views through the getters.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.HomeworkResult;

import de.hdodenhof.circleimageview.CircleImageView;

public class LessonInfoCardView extends FrameLayout {

    @BindView(R.id.avatar)
    CircleImageView avatar;

    @BindView(R.id.teacher_name)
    TextView teacherName;

    @BindView(R.id.lesson_time)
    TextView time;

    @BindView(R.id.lesson_name)
    TextView lessonName;

    @BindView(R.id.course_name)
    TextView courseName;

    @BindView(R.id.homework_count)
    TextView homeworkCount;

    @BindView(R.id.homework_count_label)
    TextView homeworkCountText;

    @BindView(R.id.course_name_label)
    TextView courseNameLabel;

    @BindView(R.id.course_medal)
    TextView courseResultMedal;

    @BindView(R.id.medal_layout)
    LinearLayout scoreLayout;

    @BindView(R.id.score_text)
    TextView scoreText;

    public LessonInfoCardView(Context context) {
        this(context, null);
    }

    public LessonInfoCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fields are bound here, before any setter can run on them.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.layout_lesson_info_card_view, this));
    }

    public void hideHomeworkCount() {
        ClickUtils.setGone(homeworkCount);
        // The label is hidden along with the count, so no label is left without a value.
        ClickUtils.setGone(homeworkCountText);
    }

    public void showFinishedScore(int selfRating) {
        // Sets the finished background and the rating number, and reveals both the medal and its
        // label.
        scoreLayout.setBackgroundResource(R.drawable.pic_finished);
        courseResultMedal.setText(String.valueOf(selfRating));
        ClickUtils.setVisible(scoreText);
        ClickUtils.setVisible(courseResultMedal);
    }

    public void setHomeworkResult(HomeworkResult homeworkResult) {
        // A missing result or a state of null or 0 counts as unfinished; any other state, for
        // example 1, shows the rounded correct rating.
        if (homeworkResult == null || homeworkResult.getState() == null || homeworkResult.getState() == 0) {
            showUnfinishedScore();
        } else {
            showFinishedScore(homeworkResult.getRoundedCorrectRating());
        }
    }

    public void showUnfinishedScore() {
        // Undoes showFinishedScore by restoring the unfinished background and hiding the number
        // and its label; the last number stays in the hidden medal text.
        scoreLayout.setBackgroundResource(R.drawable.pic_unfinished);
        ClickUtils.setGone(scoreText);
        ClickUtils.setGone(courseResultMedal);
    }

    public CircleImageView getAvatar() {
        return avatar;
    }

    public TextView getCourseName() {
        return courseName;
    }

    public TextView getHomeworkCount() {
        return homeworkCount;
    }

    public TextView getLessonName() {
        return lessonName;
    }

    public TextView getTeacherName() {
        return teacherName;
    }

    public TextView getTime() {
        return time;
    }

    public void setCourseName(String courseName) {
        ClickUtils.setVisible(this.courseName);
        // The label is made visible only here, so it keeps the visibility the layout declares
        // until a course name is set.
        ClickUtils.setVisible(this.courseNameLabel);
        this.courseName.setText(courseName);
    }

    public void setHomeworkCount(int homeworkCount) {
        // Zero hides the count and its label and returns; any other value, negatives included, is
        // shown.
        if (homeworkCount == 0) {
            hideHomeworkCount();
            return;
        }
        ClickUtils.setVisible(this.homeworkCount);
        ClickUtils.setVisible(this.homeworkCountText);
        // Example: 5 fills the format argument of question_count_text with 5.
        this.homeworkCount.setText(App.getInstance().getString(R.string.question_count_text, homeworkCount));
    }

    public void setLessonName(String lessonName) {
        this.lessonName.setText(lessonName);
        this.lessonName.setMaxLines(2);
        this.lessonName.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setVideoIcon(int videoFlag) {
        Drawable video = videoFlag == 0 ? null : ContextCompat.getDrawable(getContext(), R.drawable.ic_onlineclass);
        // The online-class icon goes at the end of the teacher name, and flag 0 clears it.
        teacherName.setCompoundDrawablesWithIntrinsicBounds(null, null, video, null);
    }

}
