/*
 * Renders a received file-integration message and, when the message is starred, adds a title row
 * naming the conversation, the sender and the time. setMessageItem lets the parent bind the
 * message first and then calls setStarredMessage. That method uses the messenger's session to
 * choose between the group row and the contact row. It relies on the views looked up in initViews.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.BuddyNameUtil;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.TimeUtil;
import us.zoom.videomeetings.R;

public class MMMessageFileIntegrationFromView extends MMMessageFileIntegrationView {
    private LinearLayout contactLinear;
    private TextView contactNameView;
    private LinearLayout groupLinear;
    private TextView groupNameView;
    private TextView groupContactView;
    private TextView timeView;
    private LinearLayout titleLinear;

    public MMMessageFileIntegrationFromView(Context context) {
        super(context);
    }

    public MMMessageFileIntegrationFromView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.zm_mm_message_file_integration_from, this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.titleLinear = (LinearLayout) findViewById(R.id.zm_starred_message_list_item_title_linear);
        this.contactLinear = (LinearLayout) findViewById(R.id.zm_starred_message_list_item_contact_linear);
        this.contactNameView = (TextView) findViewById(R.id.zm_starred_message_list_item_contact_name);
        this.groupLinear = (LinearLayout) findViewById(R.id.zm_starred_message_list_item_group_linear);
        this.groupContactView = (TextView) findViewById(R.id.zm_starred_message_list_item_group_contact);
        this.groupNameView = (TextView) findViewById(R.id.zm_starred_message_list_item_group_name);
        this.timeView = (TextView) findViewById(R.id.zm_starred_message_list_item_time);
    }

    @Override
    protected Drawable getMesageBackgroudDrawable() {
        // The fourth constructor argument is true in every case except a starred message of
        // session type 11, which gets false.
        if (this.messageItem == null || !this.messageItem.starred || this.messageItem.sessionType != 11) {
            return new MessageBackgroundDrawable(getContext(), 0, this.messageItem.bubbleStyle, true, 0, 0, 0, 0);
        }
        return new MessageBackgroundDrawable(getContext(), 0, this.messageItem.bubbleStyle, false, 0, 0, 0, 0);
    }

    @Override
    public void setMessageItem(MMMessageItem messageItem) {
        super.setMessageItem(messageItem);
        setStarredMessage(messageItem);
    }

    public void setStarredMessage(MMMessageItem messageItem) {
        // Unstarred messages only hide the title row and keep the screen name as the parent set
        // it.
        if (messageItem.starred) {
            this.titleLinear.setVisibility(View.VISIBLE);
            // The screen name is hidden because the title row shows the sender instead.
            this.screenNameView.setVisibility(View.GONE);
            ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
            // These early returns leave the title row visible with whatever text it held before,
            // since nothing below runs.
            if (zoomMessenger == null) {
                return;
            }
            ZoomBuddy myBuddy = zoomMessenger.getMyself();
            if (myBuddy == null) {
                return;
            }
            ZoomChatSession session = zoomMessenger.getSessionById(messageItem.sessionId);
            if (session == null) {
                return;
            }
            // Group chats show the group row with the group name; other chats show the contact
            // row.
            if (messageItem.isGroupChat) {
                this.contactLinear.setVisibility(View.GONE);
                this.groupLinear.setVisibility(View.VISIBLE);
                ZoomGroup group = session.getSessionGroup();
                if (group != null) {
                    this.groupNameView.setText(group.getGroupName());
                }
            } else {
                this.contactLinear.setVisibility(View.VISIBLE);
                this.groupLinear.setVisibility(View.GONE);
                ZoomBuddy sessionBuddy = session.getSessionBuddy();
                if (sessionBuddy != null) {
                    this.groupNameView.setText(BuddyNameUtil.getMyDisplayName(sessionBuddy));
                } else if (TextUtils.equals(messageItem.sessionId, myBuddy.getJid())) {
                    this.groupNameView.setText(BuddyNameUtil.getMyDisplayName(myBuddy));
                }
            }
            // The timestamp is formatted for the context's locale and settings.
            this.timeView.setText(TimeUtil.formatDateTime(getContext(), messageItem.timestamp));
            // Shows the localized "you" label when the sender jid matches your own, otherwise the
            // stored sender name. Both name views get it, so whichever row is visible shows the
            // sender.
            String senderName = StringUtil.isSameString(myBuddy.getJid(), messageItem.senderJid) ? getContext().getString(R.string.zm_lbl_content_you) : messageItem.senderName;
            this.groupContactView.setText(senderName);
            this.contactNameView.setText(senderName);
            return;
        }
        this.titleLinear.setVisibility(View.GONE);
    }
}
