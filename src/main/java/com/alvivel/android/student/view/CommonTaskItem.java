/*
 * A task row showing a day and month tag, a title, a subtitle and a status line. One setData
 * overload binds a Lesson and the other binds a CustomTask. Only the CustomTask path restyles the
 * title and subtitle and fills the status, so a reused item keeps whatever styling and status text
 * the last CustomTask bind gave it. Both paths leave the previous content in place when the input
 * is null or the date string is empty.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import date.DateParser;
import org.joda.time.DateTime;
import app.util.DateUtil;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.CustomTask;
import com.alvivel.android.student.model.Lesson;

public class CommonTaskItem extends RelativeLayout {
    private TextView dayText;

    private TextView monthText;

    private TextView titleText;

    private TextView subtitleText;

    private TextView statusText;

    public CommonTaskItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTaskItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.view_common_task_2, this);

        dayText = findViewById(R.id.day);
        monthText = findViewById(R.id.month);
        titleText = findViewById(R.id.title);
        subtitleText = findViewById(R.id.subtitle);
        statusText = findViewById(R.id.status);

        // Applies the same 16dp padding on all four sides, which replaces any padding set in XML.
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16_dp);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * A null lesson returns early, so the item keeps its previous content.
     */
    public void setData(Lesson lesson) {
        if (lesson == null) {
            return;
        }
        subtitleText.setText(lesson.getDisplayName());
        titleText.setText(lesson.getCourseName());

        // When the display time is empty, the day and month texts are not touched and may show an
        // earlier binding's date.
        if (!TextUtils.isEmpty(lesson.getDisplayTime())) {
            DateTime beginDateTime = DateParser.parse(lesson.getDisplayTime());
            int month = beginDateTime.getMonthOfYear();
            int day = beginDateTime.getDayOfMonth();
            // Days 1 to 9 go through the day-label string resource with the day as its argument,
            // while days 10 and up are shown as the plain number (for example, 12 becomes "12").
            if (day < 10) {
                dayText.setText(getContext().getString(R.string.common_task_tag_day_label, Integer.valueOf(day)));
            } else {
                dayText.setText(String.valueOf(day));
            }
            // Joda's getMonthOfYear is 1-based, so January passes 1 to the month-label format.
            monthText.setText(getContext().getResources().getString(R.string.common_task_tag_month_label, Integer.valueOf(month)));
        }
    }

    /**
     * Returns without changes when either the task or its detail is null.
     */
    public void setData(CustomTask task) {
        if (task == null || task.getTaskDetail() == null) {
            return;
        }
        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_474D66));
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        // The size is in sp, because the single-argument setTextSize uses scaled pixels.
        titleText.setTextSize(16);

        subtitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_888CA6));
        subtitleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        subtitleText.setTextSize(13);

        CustomTask.Detail taskDetail = task.getTaskDetail();
        titleText.setText(taskDetail.getName());
        // The end time is shown through DateUtil.formatRelativeDay, wrapped in the end-time format
        // string.
        subtitleText.setText(getContext().getString(R.string.custom_task_end_time_format, DateUtil.formatRelativeDay(getContext(), taskDetail.getEndTime(), true)));
        if (!TextUtils.isEmpty(taskDetail.getPublishTime())) {
            DateTime publishDateTime = DateParser.parse(taskDetail.getPublishTime());
            int month = publishDateTime.getMonthOfYear();
            int day = publishDateTime.getDayOfMonth();
            if (day < 10) {
                dayText.setText(getContext().getString(R.string.common_task_tag_day_label, Integer.valueOf(day)));
            } else {
                dayText.setText(String.valueOf(day));
            }
            monthText.setText(getContext().getResources().getString(R.string.common_task_tag_month_label, Integer.valueOf(month)));
        }

        statusText.setVisibility(VISIBLE);
        statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_888CA6));
        if (CustomTask.Status.END.name().equalsIgnoreCase(task.getTaskStatus())) {
            statusText.setText(getContext().getString(R.string.custom_task_status_END));
        } else if (CustomTask.Status.FINISHED_DELAY.name().equalsIgnoreCase(task.getTaskStatus())) {
            statusText.setText(getContext().getString(R.string.custom_task_status_FINISHED_DELAY));
        } else if (CustomTask.Status.MARKED.name().equalsIgnoreCase(task.getTaskStatus())) {
            statusText.setText(getContext().getString(R.string.custom_task_status_MARKED));
        } else if (CustomTask.Status.FINISHED.name().equalsIgnoreCase(task.getTaskStatus())) {
            statusText.setText(getContext().getString(R.string.custom_task_status_FINISHED));
        } else if (CustomTask.Status.TODO_DELAY.name().equalsIgnoreCase(task.getTaskStatus())) {
            statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_FF6D6D));
            statusText.setText(getContext().getString(R.string.custom_task_status_TODO_DELAY));
        } else if (CustomTask.Status.EXPIRED.name().equalsIgnoreCase(task.getTaskStatus())) {
            statusText.setText(getContext().getString(R.string.custom_task_status_EXPIRED));
        } else if (CustomTask.Status.TODO.name().equalsIgnoreCase(task.getTaskStatus())) {
            statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_FF6D6D));
            statusText.setText(getContext().getString(R.string.custom_task_status_TODO));
        } else {
            statusText.setText(null);
        }
    }
}
