/*
 * Shows a custom task row from either of two sources. bind picks the source by type. A CustomTask
 * supplies name and end time from its task detail plus its own status. Any other data is taken as
 * a StudentTask and supplies all three from its business payload. Both paths go through bindRow,
 * which formats the deadline and sets the status colour and label via statusLabel. When the detail
 * or payload is null, all three texts are cleared so a recycled row shows nothing of its previous
 * task.
 */
package app.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DateUtil;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.CustomTask;
import com.alvivel.android.student.model.StudentTask;

/**
 * Custom task row: the task's name, its deadline and its status. Binds a custom task itself or a
 * student task of business type CUSTOM_TASK.
 */
public class CustomTaskHolder extends SimpleViewHolder {

    /**
     * Kept from the item view for string and colour lookups on every bind.
     */
    private Context context;
    private TextView nameText;
    private TextView timeText;
    private TextView statusText;

    public CustomTaskHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        nameText = itemView.findViewById(R.id.name_text);
        timeText = itemView.findViewById(R.id.time_text);
        statusText = itemView.findViewById(R.id.status_text);
    }

    @Override
    public void bind(Object data) {
        if (data instanceof CustomTask) {
            CustomTask.Detail detail = ((CustomTask) data).getTaskDetail();
            if (detail != null) {
                bindRow(detail.getName(), detail.getEndTime(), ((CustomTask) data).getTaskStatus());
            } else {
                // Clearing is needed because the row is reused; without it, the previous task's
                // texts would stay.
                nameText.setText(null);
                timeText.setText(null);
                statusText.setText(null);
            }
        } else {
            // Data that is not a CustomTask must be a StudentTask; any other type fails this cast
            // with a ClassCastException.
            StudentTask.BusinessPayload payload = ((StudentTask) data).getBusinessPayload();
            if (payload != null) {
                bindRow(payload.getName(), payload.getEndTime(), payload.getCustomTaskStatus());
            } else {
                nameText.setText(null);
                timeText.setText(null);
                statusText.setText(null);
            }
        }
    }

    private void bindRow(String name, String endTime, String status) {
        nameText.setText(name);
        // The end time string goes through DateUtil.formatRelativeDay, and its result fills the
        // placeholder of the end-time format string.
        timeText.setText(context.getString(R.string.custom_task_end_time_format,
                DateUtil.formatRelativeDay(context, endTime, true)));
        // Tasks still to hand in are shown in red.
        boolean todo = "TODO".equalsIgnoreCase(status) || "TODO_DELAY".equalsIgnoreCase(status);
        statusText.setTextColor(ContextCompat.getColor(context, todo ? R.color.clr_FF6D6D : R.color.clr_888CA6));
        statusText.setText(statusLabel(status));
    }

    /**
     * Upper-casing first lets lower-case values match, so "finished_delay" gets the FINISHED_DELAY
     * label. A null or unknown status such as "PENDING" returns null, which blanks the status
     * text.
     */
    private String statusLabel(String status) {
        if (status == null) {
            return null;
        }
        switch (status.toUpperCase()) {
            case "TODO":
                return context.getString(R.string.custom_task_status_TODO);
            case "TODO_DELAY":
                return context.getString(R.string.custom_task_status_TODO_DELAY);
            case "FINISHED":
                return context.getString(R.string.custom_task_status_FINISHED);
            case "FINISHED_DELAY":
                return context.getString(R.string.custom_task_status_FINISHED_DELAY);
            case "MARKED":
                return context.getString(R.string.custom_task_status_MARKED);
            case "END":
                return context.getString(R.string.custom_task_status_END);
            case "EXPIRED":
                return context.getString(R.string.custom_task_status_EXPIRED);
            default:
                return null;
        }
    }
}
