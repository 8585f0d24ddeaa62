/*
 * Shows one class-activity message in a list row. The constructor looks up the row's child views
 * and installs a single click handler, and bindMessage fills those views and stores the message in
 * the message field. The click handler reads that field when the click happens, so the listener
 * gets whatever message was bound last. The message's main type chooses the icon, and also whether
 * the row is clickable and shows its arrow.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ViewUtils;
import app.util.DateUtil;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.ClazzActivityMessage;

public class ClazzActivityMessageHolder extends SimpleViewHolder {

    ImageView typeIcon;
    TextView titleText;
    TextView timeText;
    TextView contentText;
    ImageView arrowIcon;
    View unreadView;

    protected ClazzActivityMessage message;
    protected OnItemClickListener clickListener;

    public ClazzActivityMessageHolder(View itemView, OnItemClickListener clickListener) {
        super(itemView);
        typeIcon = itemView.findViewById(R.id.im_icon);
        titleText = itemView.findViewById(R.id.title_text);
        timeText = itemView.findViewById(R.id.message_time_text);
        contentText = itemView.findViewById(R.id.content_text);
        arrowIcon = itemView.findViewById(R.id.arrow_icon);
        unreadView = itemView.findViewById(R.id.dot_view);

        this.clickListener = clickListener;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the listener check, so the row gets throttled for 1000 ms even when
                // no listener was supplied.
                ViewUtils.disableClickFor(itemView, 1000);

                if (ClazzActivityMessageHolder.this.clickListener != null) {
                    // Passes the clicked view, this holder and the currently bound message, which
                    // is null if null was the last thing bound.
                    ClazzActivityMessageHolder.this.clickListener.onItemClick(v, ClazzActivityMessageHolder.this, message);
                }
            }
        });
    }

    @Override
    public void bind(Object data) {
        bindMessage((ClazzActivityMessage) data);
    }

    public void bindMessage(ClazzActivityMessage msg) {

        // Stored before the null check, so binding null clears the message a later click reports,
        // while the views keep their previous contents.
        this.message = msg;

        if (msg == null) {
            return;
        }

        unreadView.setVisibility(message.isRead() ? View.GONE : View.VISIBLE);

        titleText.setText(message.getTitle());

        timeText.setText(DateUtil.formatRelativeDay(App.getContext(),
                message.getCreatedAt(), true));

        contentText.setText(message.getContent());

        // A String switch throws NullPointerException if getMainType returns null. "system" and
        // unknown types turn clicks off and make the arrow invisible, keeping its space. "course"
        // and "interactive" turn clicks back on, which resets a recycled row that previously held
        // a non-clickable type.
        switch (message.getMainType()) {
            case "system":
                typeIcon.setImageResource(R.drawable.im_notification_bell);
                itemView.setClickable(false);
                ViewUtils.setInvisible(arrowIcon);
                break;
            case "course":
                typeIcon.setImageResource(R.drawable.icon_homewrok);
                itemView.setClickable(true);
                ViewUtils.setVisible(arrowIcon);
                break;
            case "interactive":
                typeIcon.setImageResource(R.drawable.chat);
                itemView.setClickable(true);
                ViewUtils.setVisible(arrowIcon);
                break;
            default:
                typeIcon.setImageResource(R.drawable.im_certificate_bell);
                itemView.setClickable(false);
                ViewUtils.setInvisible(arrowIcon);
                break;
        }
    }
}
