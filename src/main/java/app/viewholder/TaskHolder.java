/*
 * Shows a generic task row. bind casts its data to StudentTask and hands it to bindTask, which
 * callers can also use directly. The icon loads through Glide and the publish day is formatted
 * relative to today. Name and course come from the business payload and are cleared when it is
 * absent.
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

/**
 * Task row for the business types without a layout of their own: icon, name, course and the
 * publish day.
 */
public class TaskHolder extends SimpleViewHolder {

    private Context context;
    private ImageView cover;
    private TextView nameText;
    private TextView courseText;
    private TextView timeText;

    public TaskHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        cover = itemView.findViewById(R.id.cover);
        nameText = itemView.findViewById(R.id.name_text);
        courseText = itemView.findViewById(R.id.course_text);
        timeText = itemView.findViewById(R.id.time_text);
    }

    @Override
    public void bind(Object data) {
        // Data must be a StudentTask; anything else fails the cast.
        bindTask((StudentTask) data);
    }

    public void bindTask(StudentTask task) {
        StudentTask.BusinessPayload businessPayload = task.getBusinessPayload();
        Glide.with(context)
                .load(task.getIcon())
                .error(R.drawable.white_background).into(cover);
        // The publish day is set before the payload check, so it still shows when the payload is
        // null. The third argument is false here, where CustomTaskHolder passes true.
        timeText.setText(DateUtil.formatRelativeDay(context, task.getPublishTime(), false));
        if (businessPayload == null) {
            nameText.setText(null);
            courseText.setText(null);
            // Returning here skips the payload reads below, which would otherwise dereference
            // null.
            return;
        }
        nameText.setText(businessPayload.getName());
        courseText.setText(businessPayload.getCourseName());
    }
}
