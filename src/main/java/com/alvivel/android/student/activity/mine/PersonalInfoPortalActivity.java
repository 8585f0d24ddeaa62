/*
 * Profile card for a user, showing avatar, name, gold count and medals. onCreate reads the
 * key_identity extra. For "value_myself" it fills the card from the current user and uses the
 * own-medal title. For anyone else it hides the info view and uses the other-person medal title.
 * The first badge always shows the no-badge image.
 */
package com.alvivel.android.student.activity.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.ImageLoader2;

public class PersonalInfoPortalActivity extends BaseActivity2 {

    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.jinbei_count)
    TextView jinbeiCount;

    @BindView(R.id.badge_view1)
    ImageView badgeView1;
    @BindView(R.id.badge_view2)
    ImageView badgeView2;

    @BindView(R.id.info_view)
    TextView infoView;

    @BindView(R.id.badge_title)
    TextView badgeTitle;

    /**
     * A null or guest user gets the unknown portrait, the please-login text and a gold count of 0.
     */
    private void bindUserInfo() {
        User user = App.getCurrentUser();
        int defaultImg = 0;
        int jinbei = 0;

        if (user != null && !user.isGuest()) {
            // Gender "M" or "F" picks the boy or girl portrait, and any other value keeps the
            // unknown one; the chosen image serves as both placeholder and error image for the
            // avatar load.
            defaultImg = R.drawable.portrait_unknown;
            if ("M".equals(user.getGender())) {
                defaultImg = R.drawable.portrait_boy;
            } else if ("F".equals(user.getGender())) {
                defaultImg = R.drawable.portrait_girl;
            }

            ImageLoader2.loadImage(user.getAvatarUrl(), userIcon, Bitmap.Config.ARGB_8888, defaultImg, defaultImg);
            userName.setText(user.getDisplayName());
            jinbei = user.getGold();
        } else {
            userIcon.setImageResource(R.drawable.portrait_unknown);
            userName.setText(R.string.please_login);
        }
        jinbeiCount.setText(String.valueOf(jinbei));

        // setCompoundDrawables uses the drawable's own bounds, so the bounds are first set to a
        // square of the dimen size, which places the icon left of the number.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_jinbei_new);
        int jinbeiSize = getResources().getDimensionPixelSize(R.dimen.text_left_jinbei_size);
        drawable.setBounds(0, 0, jinbeiSize, jinbeiSize);
        jinbeiCount.setCompoundDrawables(drawable, null, null, null);
    }

    @OnClick
    void open() {
        navigator().setTargetClass(UserInfoActivity.class).start();
    }

    @OnClick
    void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_portal);
        headerView.setVisibility(View.GONE);
        if ("value_myself".equals(getIntent().getStringExtra("key_identity"))) {
            bindUserInfo();
            badgeTitle.setText(getString(R.string.my_medal));
        } else {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            infoView.setVisibility(View.INVISIBLE);
            badgeTitle.setText(getString(R.string.his_medal));
        }
        badgeView1.setImageResource(R.drawable.badge_none);
    }
}
