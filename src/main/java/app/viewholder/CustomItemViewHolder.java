/*
 * Fills one recycler row from a CustomItem. The constructor looks up the four views once, and bind
 * refills them each time the row is reused for another item. The cover loads asynchronously
 * through Glide. The punch-day counts go into a string resource. The status number becomes one of
 * three labels.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.commonlib.operation.model.CustomItem;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.bumptech.glide.Glide;

/**
 * One custom-zone activity row: cover, title, punch days against the days needed, and whether the
 * activity has not started, is running or has ended.
 */
public class CustomItemViewHolder extends SimpleViewHolder<CustomItem> {

    private final ImageView coverImage;
    private final TextView titleText;
    private final TextView punchDaysText;
    private final TextView statusText;

    public CustomItemViewHolder(View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.custom_item_cover);
        titleText = itemView.findViewById(R.id.custom_item_title);
        punchDaysText = itemView.findViewById(R.id.custom_item_punch_days);
        statusText = itemView.findViewById(R.id.custom_item_status);
    }

    @Override
    public void bind(CustomItem item) {
        // Glide.with(itemView) ties the request to the view's lifecycle, and loading into the same
        // ImageView cancels the request a previous binding of this reused row started.
        Glide.with(itemView).load(item.getCover()).into(coverImage);
        titleText.setText(item.getTitle());
        // The user's days fill the first placeholder and the needed days the second, so 2 and 7
        // appear in that order.
        punchDaysText.setText(itemView.getContext().getString(R.string.check_in_days_progress,
                item.getUserPunchDays(), item.getNeedPunchDays()));
        int status = item.getActivityStatus();
        // Only the sign counts: any negative value means not started, exactly 0 means in progress,
        // and any positive value means ended. For example, -1 shows not started and 3 shows ended.
        statusText.setText(status < 0 ? R.string.activity_not_started
                : status == 0 ? R.string.activity_in_progress : R.string.activity_ended);
    }
}
