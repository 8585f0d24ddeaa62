/*
 * A lesson summary card that inflates and binds its own layout and is then filled by callers
 * through setters and direct access to its views. setHomework drives the score badge and the
 * question count together from a Homework: no homework hides the badge, an unstarted or unfinished
 * result shows the unfinished background without a number, and a finished one shows the rounded
 * rating.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.ImageLoader2;
import com.alvivel.android.student.model.Homework;
import com.alvivel.android.student.model.HomeworkResult;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.StringUtils;

public class LessonCard extends ConstraintLayout {

    @BindView(R.id.red_dot)
    ImageView redDot;

    @BindView(R.id.score_layout)
    LinearLayout scoreLayout;

    @BindView(R.id.score)
    TextView score;

    @BindView(R.id.score_text)
    TextView scoreText;

    @BindView(R.id.teacher_avatar)
    CircleImageView teacherAvatar;

    @BindView(R.id.teacher_name)
    TextView teacherName;

    @BindView(R.id.clazz_name)
    TextView clazzName;

    @BindView(R.id.lesson_name)
    TextView lessonName;

    @BindView(R.id.unit_cover)
    ImageView unitGroupCover;

    @BindView(R.id.book_name)
    TextView bookName;

    @BindView(R.id.homework_count)
    TextView homeworkCount;

    public LessonCard(Context context) {
        this(context, null);
    }

    public LessonCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Binding must finish here, since every setter touches the bound fields.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.layout_lesson_card, this));
    }

    public void setHomework(Homework homework) {
        // This stays null when homework is null, so the count below is hidden in that case.
        Integer homewkCount = null;
        if (homework == null) {
            ClickUtils.setGone(scoreLayout);
        } else {
            ClickUtils.setVisible(scoreLayout);
            homewkCount = homework.getExerciseCount();
            HomeworkResult result = homework.getHomeworkResult();
            // A state of null or 0 is treated as not finished; any other state shows the score.
            if (result == null || result.getState() == null || result.getState() == 0) {
                showUnfinishedScore();
            } else {
                showFinishedScore(result.getRoundedCorrectRating());
            }

        }

        // This covers both a missing exercise count and zero. setHomeworkCount would also hide on
        // zero, but its int parameter cannot take null.
        if (homewkCount == null || homewkCount == 0) {
            hideHomeworkCount();
        } else {
            setHomeworkCount(homewkCount);
        }

    }

    public void setRedDotVisible(boolean visible) {
        // INVISIBLE keeps the dot's space in the layout, unlike the GONE used elsewhere on this
        // card.
        redDot.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void hideHomeworkCount() {
        ClickUtils.setGone(homeworkCount);
    }

    public void showFinishedScore(int selfRating) {
        // This swaps the badge background and reveals the number and its label, which
        // showUnfinishedScore hides again.
        scoreLayout.setBackgroundResource(R.drawable.pic_finished);
        score.setText(String.valueOf(selfRating));
        ClickUtils.setVisible(scoreText);
        ClickUtils.setVisible(score);
    }

    public void setUnitCover(String url) {
        // isNotEmpty is false for both null and an empty string, so either one hides the cover.
        if (StringUtils.isNotEmpty(url)) {
            ClickUtils.setVisible(unitGroupCover);
            ImageLoader2.loadImage(url, unitGroupCover, R.drawable.img_no_book);
        } else {
            ClickUtils.setGone(unitGroupCover);
        }
    }

    public void showUnfinishedScore() {
        scoreLayout.setBackgroundResource(R.drawable.pic_unfinished);
        ClickUtils.setGone(scoreText);
        ClickUtils.setGone(score);
    }

    public CircleImageView getAvatar() {
        return teacherAvatar;
    }

    public TextView getClazzNameView() {
        return clazzName;
    }

    public TextView getCourseNameView() {
        return bookName;
    }

    public ImageView getRedDot() {
        return redDot;
    }

    public TextView getTeacherNameView() {
        return teacherName;
    }


    public void setCourseName(String courseName) {
        ClickUtils.setVisible(bookName);
        this.bookName.setText(courseName);
    }

    public void setHomeworkCount(int homeworkCount) {
        if (homeworkCount == 0) {
            hideHomeworkCount();
            return;
        }
        ClickUtils.setVisible(this.homeworkCount);
        // The count fills the format argument of question_count_text; for example, 12 is inserted
        // as 12.
        this.homeworkCount.setText(App.getInstance().getString(R.string.question_count_text, homeworkCount));
    }

    public void setLessonName(String lessonName) {
        this.lessonName.setText(lessonName);
        // The name is capped at two lines with a trailing ellipsis each time it is set.
        this.lessonName.setMaxLines(2);
        this.lessonName.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setVideoIcon(int videoFlag) {
        // Any non-zero flag shows the online-class icon at the start of the class name, and 0
        // removes it.
        Drawable video = videoFlag == 0 ? null : ContextCompat.getDrawable(getContext(), R.drawable.ic_onlineclass);
        clazzName.setCompoundDrawablesWithIntrinsicBounds(video, null, null, null);
    }

}
