/*
 * Shows a study-plan task row. The name, relative time, finished icon and cover are set first for
 * every task. The business type then chooses the layout: "STUDY_PLAN_COURSE" shows a progress bar
 * with count text and hides the course name, while "STUDY_PLAN" shows the course name and hides
 * the progress. Any other type changes neither, so the row keeps whichever layout its previous
 * binding left.
 */
package app.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DateUtil;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.StudentTask;
import com.bumptech.glide.Glide;

public class StudentTaskProgressHolder extends SimpleViewHolder {

    private Context context;
    private ImageView cover;
    private ImageView finishedIcon;
    private LinearLayout progressContainer;
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView nameText;
    private TextView courseText;
    private TextView timeText;
    private TextView countText;

    public StudentTaskProgressHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        cover = itemView.findViewById(R.id.cover);
        finishedIcon = itemView.findViewById(R.id.finished_icon);
        progressContainer = itemView.findViewById(R.id.progress_container);
        progressBar = itemView.findViewById(R.id.progress_bar);
        progressText = itemView.findViewById(R.id.progress_text);
        nameText = itemView.findViewById(R.id.name_text);
        courseText = itemView.findViewById(R.id.course_text);
        timeText = itemView.findViewById(R.id.time_text);
        countText = itemView.findViewById(R.id.count_text);
    }

    @Override
    public void bind(Object data) {
        bindTask((StudentTask) data);
    }

    public void bindTask(StudentTask task) {

        // The task must not be null, because it is dereferenced here without a check.
        StudentTask.BusinessPayload businessPayload = task.getBusinessPayload();

        // A null payload returns before anything is set, including the finished icon and the
        // cover.
        if (businessPayload == null) {
            return;
        }

        nameText.setText(businessPayload.getName());

        String timeStr = DateUtil.formatRelativeDay(context, task.getPublishTime(), false);
        timeText.setText(timeStr);

        // INVISIBLE keeps the icon's space, so neighbouring views do not shift between finished
        // and unfinished tasks.
        finishedIcon.setVisibility(task.hasFinished() ? View.VISIBLE : View.INVISIBLE);

        Glide.with(context)
                .load(task.getIcon())
                .error(R.drawable.white_background).into(cover);

        String businessType = task.getBusinessType();

        if ("STUDY_PLAN_COURSE".equals(businessType)) {
            progressContainer.setVisibility(View.VISIBLE);
            courseText.setVisibility(View.GONE);

            // The max is set before the progress, so the progress is clamped against this task's
            // total rather than the previous row's. For example, 3 of 10 gives max 10 and progress
            // 3.
            progressBar.setMax(businessPayload.getTotalCount());
            progressBar.setProgress(businessPayload.getCompletedCount());

            // Both counts are passed as strings, to match the format arguments of the resource.
            String text = context.getString(R.string.student_task_count_format,
                    String.valueOf(businessPayload.getCompletedCount()),
                    String.valueOf(businessPayload.getTotalCount()));


            SpannableStringBuilder spanText = new SpannableStringBuilder(text);
            // The span covers as many leading characters as the completed count has digits, so it
            // colors the count only if the resource puts that count first. With 12 completed,
            // characters 0 and 1 get the main font color.
            spanText.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.main_font_color)),
                    0, String.valueOf(businessPayload.getCompletedCount()).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            progressText.setText(spanText);
        }
        else if ("STUDY_PLAN".equals(businessType)) {
            progressContainer.setVisibility(View.GONE);
            courseText.setVisibility(View.VISIBLE);
            courseText.setText(businessPayload.getCourseName());
        }
    }
}
