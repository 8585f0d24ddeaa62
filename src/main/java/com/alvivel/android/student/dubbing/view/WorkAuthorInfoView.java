/*
 * Shows a dubbing work's author avatar, name and publish time, plus a like checkbox, all filled in
 * by bindWork from a Work. The constructors inflate the layout into this view and bind the child
 * fields, so the fields are usable once construction finishes. When the like box changes,
 * onCheckedChanged passes the change to the single listener set through
 * setOnLikeCheckChangedListener. startLikeAnimation and stopLikeAnimation drive an animation on
 * the same box.
 */
package com.alvivel.android.student.dubbing.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.model.DubbingUser;
import com.alvivel.android.student.dubbing.model.Work;
import com.alvivel.android.student.util.DateUtils;
import com.alvivel.android.student.util.ImageLoader2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorkAuthorInfoView extends FrameLayout {

    @BindView(R.id.user_avatar)
    CircleImageView userIcon;

    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.publish_time)
    TextView time;

    @BindView(R.id.like_button)
    CheckBox likeButton;

    /**
     * Only one listener is held: setting a new one replaces the old, and null silences like
     * events.
     */
    OnLikeCheckChangedListener onLikeCheckChangedListener;

    public WorkAuthorInfoView(@NonNull Context context) {
        this(context, null);
    }

    public WorkAuthorInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkAuthorInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout and returns this view, so the bind
        // call below fills this view's own fields.
        View view = LayoutInflater.from(context).inflate(R.layout.work_author_info_view, this);
        ButterKnife.bind(view);
    }


    public void startLikeAnimation() {
        ClickUtils.startAnimation(likeButton);
    }

    public void bindWork(Work work) {
        // A null work blanks the avatar and texts and shows 0 on the like box, but leaves the
        // box's checked and clickable state as they were.
        if (work == null) {
            this.userIcon.setImageDrawable(null);
            this.userName.setText("");
            this.time.setText("");
            this.likeButton.setText(String.valueOf(0));
        } else {
            // An already-liked work gets a checked box that cannot be clicked, so it cannot be
            // un-liked here; otherwise the box is reset to unchecked and clickable, which matters
            // when this view is reused for another work.
            if (work.isHasLiked()) {
                likeButton.setClickable(false);
                // setChecked fires the box's checked-change listener whenever the state actually
                // changes, so onCheckedChanged and any like listener also run during binding.
                likeButton.setChecked(true);
            }else {
                likeButton.setClickable(true);
                likeButton.setChecked(false);
            }
            DubbingUser user = work.getUser();
            // With no user, the avatar and name keep whatever was shown before.
            if (user != null) {
                ImageLoader2.loadImage(user.getAvatarUrl(), this.userIcon);
                this.userName.setText(user.getName());
            }
            this.time.setText(DateUtils.formatTime(work.getCreatedAt()));
            likeButton.setText(work.getShowingLikeCount());
        }
    }


    public void stopLikeAnimation() {
        ClickUtils.stopAnimation(likeButton);
    }

    public OnLikeCheckChangedListener getOnLikeCheckChangedListener() {
        return onLikeCheckChangedListener;
    }

    @OnCheckedChanged(R.id.like_button)
    @Instrumented
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The GrowingIO analytics agent records the change before it is passed on.
        VdsAgent.onCheckedChanged(this, button, checked);
        if (onLikeCheckChangedListener != null) {
            onLikeCheckChangedListener.onLikeChanged(likeButton, checked);
        }

    }

    public void setOnLikeCheckChangedListener(OnLikeCheckChangedListener onLikeCheckChangedListener) {
        this.onLikeCheckChangedListener = onLikeCheckChangedListener;
    }

    /**
     * Callback for like changes; it receives the like checkbox and its new checked state.
     */
    public interface OnLikeCheckChangedListener {
        void onLikeChanged(CheckBox view, boolean checked);
    }

}
