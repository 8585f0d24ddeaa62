/*
 * Fills a check-in activity row from a CheckInActivityItem. The constructor finds the four text
 * views once, and bind writes the title, the introduction, the start and end times, and the day
 * counts into them.
 */
package app.viewholder;

import android.view.View;
import android.widget.TextView;

import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.CheckInActivityItem;

import app.util.DateUtil;

/**
 * One check-in activity row: title, introduction, time window and the days checked in so far.
 */
public class CheckInItemViewHolder extends SimpleViewHolder<CheckInActivityItem> {

    private final TextView titleText;
    private final TextView introText;
    private final TextView timeText;
    private final TextView daysText;

    public CheckInItemViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.check_in_title);
        introText = itemView.findViewById(R.id.check_in_introduction);
        timeText = itemView.findViewById(R.id.check_in_time);
        daysText = itemView.findViewById(R.id.check_in_days);
    }

    @Override
    public void bind(CheckInActivityItem item) {
        titleText.setText(item.getTitle());
        introText.setText(item.getIntroduction());
        // One date pattern from resources formats both the start time and the end time.
        String format = itemView.getContext().getString(R.string.checkin_data_format);
        timeText.setText(itemView.getContext().getString(R.string.check_in_time_range,
                DateUtil.formatDateString(item.getStartTime(), format), DateUtil.formatDateString(item.getEndTime(), format)));
        // The student's check-in days and the value of getDay fill the two placeholders of the
        // progress string, in that order.
        daysText.setText(itemView.getContext().getString(R.string.check_in_days_progress,
                item.getStudentCheckInDays(), item.getDay()));
    }
}
