/*
 * Connects a DubbingListItem to its inflated layout by finding each of its eight view fields by id
 * and casting it to the field's type. A missing id or a wrong view type makes the lookup throw,
 * and the quoted field name appears in the message. No listeners are attached here, so the publish
 * button has no click handling from this binding.
 */
package com.alvivel.android.student.dubbing.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DubbingListItem_ViewBinding implements Unbinder {
    private DubbingListItem target;

    public DubbingListItem_ViewBinding(DubbingListItem target, View source) {
        this.target = target;

        target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
        target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.likeCount = Utils.findRequiredViewAsType(source, R.id.dubbing_work_like_count, "field 'likeCount'", TextView.class);
        target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
        // findRequiredView is used without a cast because bottomDivider is declared as a plain
        // View.
        target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
        target.publishVideo = Utils.findRequiredViewAsType(source, R.id.publish_video, "field 'publishVideo'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
