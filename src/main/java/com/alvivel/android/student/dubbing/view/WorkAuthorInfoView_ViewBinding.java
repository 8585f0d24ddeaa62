/*
 * Wires a WorkAuthorInfoView to its layout. The constructor looks up the avatar, name, time and
 * like views by id in source, failing if one is missing or of the wrong type. It also hooks the
 * like box so its checked changes reach the view's onCheckedChanged. unbind undoes this once, and
 * a second call throws.
 */
package com.alvivel.android.student.dubbing.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorkAuthorInfoView_ViewBinding implements Unbinder {
    private WorkAuthorInfoView target;

    /**
     * The like view is kept here as well as in target.likeButton, so unbind can still remove the
     * listener after the target's fields are nulled.
     */
    private View likeButtonView;

    public WorkAuthorInfoView_ViewBinding(WorkAuthorInfoView target, View source) {
        this.target = target;

        View view;
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userIcon'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.like_button, "field 'likeButton' and method 'onCheckedChanged'");
        target.likeButton = Utils.castView(view, R.id.like_button, "field 'likeButton'", CheckBox.class);
        this.likeButtonView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The analytics agent records the event here, and the target's own
                // onCheckedChanged records it again before notifying its listener.
                VdsAgent.onCheckedChanged(this, button, checked);
                target.onCheckedChanged(button, checked);
            }
        });
    }

    @Override
    public void unbind() {
        WorkAuthorInfoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the exception above.
        this.target = null;

        target.userIcon = null;
        target.userName = null;
        target.time = null;
        target.likeButton = null;

        ((CompoundButton) this.likeButtonView).setOnCheckedChangeListener(null);
        this.likeButtonView = null;
    }
}
