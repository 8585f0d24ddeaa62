/*
 * Fills the user panel on the mine screen with either a guest look or the signed-in user's avatar,
 * name and study days. showGuestView centers the name vertically and hides the extras line.
 * showData removes that centering before writing user data, so the two states can follow each
 * other in either order. A click on the panel, routed here by the view binding, opens the user
 * info page for a result.
 */
package com.alvivel.android.student.mine.controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alvivel.android.library.navigation.Navigator;
import com.alvivel.android.library.view.AvatarLoader;
import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.statistics.tracker.StatisticsTracker;
import com.alvivel.android.student.mine.activity.UserInfoActivity;
import com.alvivel.android.student.model.User;
import com.alvivel.android.utils.view.ClickUtil;

public class UserPanelController implements PanelController<User> {

    AvatarView studentIcon;
    TextView studentName;
    TextView studentExtras;

    private PanelHost host;


    public UserPanelController(PanelHost host, View view) {
        this.host = host;
        ButterKnife.bind(this, view.findViewById(R.id.mine_fragment_user_panel));
    }

    @Override
    public void showGuestView() {
        studentIcon.setRatio(0);
        studentIcon.setAvatar(ContextCompat.getDrawable(host.getContext(), R.drawable.portrait_unknown));
        studentName.setText(R.string.please_login);
        // The name's parent must be a RelativeLayout, or this cast throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) studentName.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        studentName.setLayoutParams(layoutParams);
        studentExtras.setVisibility(View.INVISIBLE);
    }

    /**
     * The placeholder state keeps whatever the panel already shows.
     */
    @Override
    public void showPlaceholder() {
        // No impl
    }

    public void resetNameAlignment() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) studentName.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        studentName.setLayoutParams(layoutParams);
    }

    /**
     * Only the panel's own id is handled; clicks are debounced for 1000 ms before the page starts
     * with request code 14.
     */
    public void onClick(View view) {
        if (view.getId() != R.id.mine_fragment_user_panel) {
            return;
        }
        ClickUtil.preventRepeatClick(view, 1000);
        Navigator router = host.newNavigator();
        router.target(UserInfoActivity.class);
        router.requestCode(14);
        router.start();
        StatisticsTracker.trackUserInfoClick();
    }

    @Override
    public void showData(User user) {

        // Null or guest users leave the panel as it is, so a guest view set earlier stays.
        if (user == null || user.isGuest()) {
            return;
        }
        resetNameAlignment();
        AvatarLoader.Builder builder = AvatarLoader.builder();
        builder.url(user.getAvatarUrl());
        builder.placeholder(com.alvivel.android.student.util.AvatarUtil.placeholderFor(user.getGender()));
        builder.avatarBox(user.getAvatarBox());
        builder.into(studentIcon);

        studentName.setText(user.getDisplayName());
        studentExtras.setVisibility(View.VISIBLE);

        // The number of study days fills the format placeholder in the localized string.
        String studyDays = String.format(host.getContext().getString(R.string.study_duration_extend_placeholder),
                user.getStudyingDays());
        studentExtras.setText(studyDays);
    }
}
