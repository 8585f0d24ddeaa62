/*
 * Shows a student task row with an icon, name, course, relative publish time and status line. The
 * icon, publish time and finished flag come from the task itself, and everything else comes from
 * its business payload. A task without a payload leaves the whole row as it was last bound.
 */
package app.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DateUtil;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.StudentTask;
import com.bumptech.glide.Glide;

public class StudentTaskHolder extends SimpleViewHolder {

    private Context context;
    private ImageView cover;
    private TextView nameText;
    private TextView courseText;
    private TextView timeText;
    private TextView statusText;

    public StudentTaskHolder(View itemView) {
        super(itemView);
        // The context is captured once from the row view and reused for Glide, date formatting and
        // string lookups.
        context = itemView.getContext();
        cover = itemView.findViewById(R.id.cover);
        nameText = itemView.findViewById(R.id.name_text);
        courseText = itemView.findViewById(R.id.course_text);
        timeText = itemView.findViewById(R.id.time_text);
        statusText = itemView.findViewById(R.id.status_text);
    }

    @Override
    public void bind(Object data) {
        bindTask((StudentTask) data);
    }

    /**
     * The task is dereferenced before any check, so it must not be null.
     */
    public void bindTask(StudentTask task) {
        StudentTask.BusinessPayload businessPayload = task.getBusinessPayload();

        // Returns before any view is updated, the icon included.
        if (businessPayload == null) {
            return;
        }
        // No placeholder is set; a failed load shows the white background drawable.
        Glide.with(context)
                .load(task.getIcon())
                .error(R.drawable.white_background).into(cover);

        nameText.setText(businessPayload.getName());

        courseText.setText(businessPayload.getCourseName());

        // Passes false as the third argument, whereas the class-message holder passes true for its
        // timestamps.
        String timeStr = DateUtil.formatRelativeDay(context, task.getPublishTime(), false);
        timeText.setText(timeStr);

        // Hidden exercises override the correct rate whether or not the task is finished.
        if (businessPayload.isAllExercisesHidden()) {
            statusText.setText(context.getString(R.string.task_exercises_hidden));
        }
        else {
            // An unfinished task gets null, which clears any rate text left by a previous binding
            // of this row.
            String correctRateText = task.hasFinished()
                    ? context.getString(R.string.student_task_correct_rate, businessPayload.getCorrectRate())
                    : null;

            statusText.setText(correctRateText);
        }
    }
}
