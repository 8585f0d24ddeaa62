/*
 * Shows one class-activity message row. The constructor finds six child views and keeps the
 * listener. bind fills the title, time and content from a ClazzActivityMessage. onViewClick passes
 * the bound message to the listener.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.frameworkbase.i.DateFormatUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.i.DateUtils;
import com.alvivel.android.student.model.ClazzActivityMessage;
import com.alvivel.android.student.view.ItemClickListener;

public class MessageViewHolder extends BaseViewHolder<ClazzActivityMessage> {

    @BindView(R.id.message_icon)
    ImageView messageIcon;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.message_time)
    TextView messageTime;
    @BindView(R.id.message_content)
    TextView messageContent;
    @BindView(R.id.right_arrow)
    ImageView rightArrow;
    @BindView(R.id.click_to_view)
    TextView clickToView;

    protected ClazzActivityMessage message;

    protected ItemClickListener<ClazzActivityMessage> listener;

    public MessageViewHolder(View itemView, ItemClickListener<ClazzActivityMessage> listener) {
        super(itemView);
        messageIcon = itemView.findViewById(R.id.message_icon);
        mainTitle = itemView.findViewById(R.id.main_title);
        messageTime = itemView.findViewById(R.id.message_time);
        messageContent = itemView.findViewById(R.id.message_content);
        rightArrow = itemView.findViewById(R.id.right_arrow);
        clickToView = itemView.findViewById(R.id.click_to_view);
        this.listener = listener;

    }

    @Override
    public void bind(ClazzActivityMessage message) {
        this.message = message;
        // A null message is stored, but the views keep whatever text they held before.
        if (this.message == null) {
            return;
        }
        mainTitle.setText(this.message.getTypeName());

        String createdAt = this.message.getCreatedAt();
        // Messages created today show DateFormatUtils.formatDateTime of the parsed date. Any other
        // day falls back to DateUtils.formatRelative on the raw string.
        if (DateFormatUtils.isToday(DateFormatUtils.parseDate(createdAt).getTime())) {
            messageTime.setText(DateFormatUtils.formatDateTime(DateFormatUtils.parseDate(createdAt)));
        } else {
            messageTime.setText(DateUtils.formatRelative(createdAt));
        }

        messageContent.setText(this.message.getContent());
    }


    @OnClick
    public void onViewClick(View view) {
        // Without a listener the click does nothing. Otherwise the message from the last bind is
        // sent, and it may be null.
        if (listener != null) {
        	ClickUtils.disableClickFor(view, 1000);
            listener.onItemClick(view, this, message);
        }
    }
}
