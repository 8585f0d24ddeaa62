/*
 * Shows the user's avatar, name and studying days in a card that opens user info on every tap.
 * showGuest swaps in a guest avatar and nickname, hides the days line and centers the name
 * vertically. showUser removes that centering through resetNameAlignment before it fills in real
 * data. Both work on the name's shared RelativeLayout params, so the rule added for guests stays
 * until a real user is shown.
 */
package app.mine.card;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.mine.activity.UserInfoActivity;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.ImageLoaderUtil;

import app.ui.ViewUtils;
import base.CardHostFragment;
import analytics2.TrackingLogger;
import ui.avatar.AvatarImageLoader;

public class UserProfileCard implements Card, View.OnClickListener {
    private View cardView;
    private AvatarView avatarView;
    private TextView nameText;
    private TextView studyDaysText;
    private CardHostFragment host;

    public UserProfileCard(CardHostFragment host, View view) {
        this.host = host;
        bindViews(view);
    }

    private void bindViews(View view) {
        cardView = view.findViewById(R.id.user_info_card);
        avatarView = view.findViewById(R.id.user_head);
        nameText = view.findViewById(R.id.user_name);
        studyDaysText = view.findViewById(R.id.user_stu_time);
        cardView.setOnClickListener(this);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showGuest() {
        avatarView.setRatio(0);
        avatarView.setAvatar(ContextCompat.getDrawable(host.getContext(), R.drawable.avatar_guest_female));
        nameText.setText(R.string.avatar_guest_nickname);
        // The cast requires nameText to sit directly inside a RelativeLayout.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
        p.addRule(RelativeLayout.CENTER_VERTICAL);
        nameText.setLayoutParams(p);
        studyDaysText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setData(Object data) {
        showUser((User) data);
    }

    public void showUser(User user) {
        // Null and guest users are ignored and the card is left as it was; the guest look comes
        // only from showGuest.
        if (user == null || user.isGuest()) {
            return;
        }
        resetNameAlignment();
        // The placeholder is chosen by gender, and the avatar URL and frame decoration load over
        // it.
        AvatarImageLoader.builder().setAvatarUrl(user.getAvatarUrl())
                .setPlaceholderRes(ImageLoaderUtil.getGenderAvatarRes(user.getGender()))
                .setDecorationUrl(user.getAvatarBox())
                .apply(avatarView);
        nameText.setText(user.getDisplayName());
        studyDaysText.setVisibility(View.VISIBLE);
        studyDaysText.setText(String.format(host.getContext().getString(R.string.studying_days_format), user.getStudyingDays()));
    }

    public void resetNameAlignment() {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
        // removeRule on a rule that was never added leaves the params as they were.
        p.removeRule(RelativeLayout.CENTER_VERTICAL);
        nameText.setLayoutParams(p);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_card:
                ViewUtils.disableClickFor(v, 1000);
                // Started with request code 14 so the host can match the result.
                host.navigator().setTargetClass(UserInfoActivity.class).withRequestCode(14).start();
                TrackingLogger.logInformation();
                break;
        }
    }
}
