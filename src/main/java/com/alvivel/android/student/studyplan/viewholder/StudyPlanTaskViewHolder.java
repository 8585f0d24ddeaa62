/*
 * Binds one study-plan task into a list row. It sets the name and icon, then shows or hides the
 * status label, finished/ongoing badge, correct-rate text and VIP icon from the task's status,
 * type, doing flag and permission. The views are injected through the matching Butter Knife
 * binding. Every branch sets visibility explicitly because recycled rows would otherwise keep the
 * previous task's state. Only a finished type 1 task shows a correct rate, built with styled
 * spans.
 */
package com.alvivel.android.student.studyplan.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.student.studyplan.model.StudyPlanTask;

public class StudyPlanTaskViewHolder extends BaseViewHolder<StudyPlanTask> {
    // 任务页每一个Item包含：icon、完成状态标签、正确率标签

    @BindView(R.id.iv_logo)
    ImageView mLogo;
    @BindView(R.id.tv_name)
    TextView mTextViewName;
    @BindView(R.id.tv_correct_rate)
    TextView mTvCorrectRate;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.iv_finished)
    ImageView mIvFinished;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;

    /**
     * Captured once in the constructor and used to resolve strings, colors and dimensions in
     * buildCorrectRateText.
     */
    private Context context;

    public StudyPlanTaskViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    /**
     * Formats the rate into the resource string, then colors, enlarges and bolds everything from
     * index 4 to the end. The formatted text must be at least four characters long, or setSpan
     * gets start greater than end.
     */
    private SpannableStringBuilder buildCorrectRateText(int correctRate) {
        String correctRateText = context.getString(R.string.study_plan_task_rate, correctRate);
        int correctRateLength = correctRateText.length();
        int grayTextPosition = 4;

        SpannableStringBuilder spannableString = new SpannableStringBuilder(correctRateText);

        int color = context.getResources().getColor(R.color.black_alpha_75);
        // EXCLUSIVE_INCLUSIVE means text later appended at the end also takes on the style, while
        // text inserted at index 4 does not.
        spannableString.setSpan(new ForegroundColorSpan(color), grayTextPosition, correctRateLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // getDimension returns pixels as a float and the cast truncates, e.g. 18.7 becomes 18. The
        // one-argument AbsoluteSizeSpan reads it as pixels.
        spannableString.setSpan(new AbsoluteSizeSpan((int) (context.getResources().getDimension(R.dimen.title_text_size))), grayTextPosition, correctRateLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), grayTextPosition, correctRateLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    @Override
    public void bindData(StudyPlanTask task) {
        mTextViewName.setText(task.getName());
        GlideImageLoader
                .with(mLogo)
                .load(task.getIconUrl())
                .placeholder(R.drawable.ic_non)
                .into(mLogo);
        // The status label shows only for unreleased tasks.
        if (task.getStatus() == StudyPlanTask.STATUS_NOT_RELEASE) {
            mTvStatus.setVisibility(View.VISIBLE);
        } else {
            mTvStatus.setVisibility(View.GONE);
        }
        // A finished task shows the finished badge with the done icon; only type 1 tasks get a
        // correct rate.
        if (task.getStatus() == StudyPlanTask.STATUS_FINISHED) {
            mIvFinished.setVisibility(View.VISIBLE);
            mIvFinished.setImageResource(R.drawable.ic_study_package_done);
            if (task.getType() == 1) {
                mTvCorrectRate.setVisibility(View.VISIBLE);
                mTvCorrectRate.setText(buildCorrectRateText(task.getCorrectRate()));
            } else {
                mTvCorrectRate.setVisibility(View.GONE);
            }
        } else if (task.getType() == 1
                && task.isDoing()) {
            mIvFinished.setImageResource(R.drawable.ic_unit_cell_card_ongoing);
            mIvFinished.setVisibility(View.VISIBLE);
            mTvCorrectRate.setVisibility(View.GONE);
        } else {
            mIvFinished.setVisibility(View.GONE);
            mTvCorrectRate.setVisibility(View.GONE);
        }
        // The VIP icon shows when the task lacks permission. The next check overrides this for
        // finished type 1 tasks: such a task without permission ends with the icon GONE.
        mIvVip.setVisibility(task.hasPermission() ? View.GONE : View.VISIBLE);
        if (task.getType() == 1 && task.getStatus() == StudyPlanTask.STATUS_FINISHED) {
            mIvVip.setVisibility(View.GONE);
        }
    }
}
