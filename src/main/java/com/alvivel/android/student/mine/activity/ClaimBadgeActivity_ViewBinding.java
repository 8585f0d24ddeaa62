/*
 * Binds the claim badge screen: light background, receive count, badge ViewPager, container,
 * avatar and title, plus three tappable views. The receive button calls receiveBadge, back_view
 * calls back and share_view calls share, each through a debouncing listener that passes no view.
 * After the views, it reads the alo7_blue color into target.blue and the acquire_student_num
 * string into target.acquireNum. Both come from the source view's context, so they follow that
 * context's resources at bind time.
 */
package com.alvivel.android.student.mine.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;

public class ClaimBadgeActivity_ViewBinding implements Unbinder {
    @UiThread
    public ClaimBadgeActivity_ViewBinding(final ClaimBadgeActivity target, View source) {
        View view;
        target.lightBg = Utils.findRequiredView(source, R.id.light_bg, "field 'lightBg'");
        target.receiveNum = Utils.findRequiredViewAsType(source, R.id.receive_num, "field 'receiveNum'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.badge_view_pager, "field 'viewPager'", ViewPager.class);
        target.container = Utils.findRequiredView(source, R.id.container_layout, "field 'container'");
        // The field and the listener come from the same lookup; castView throws if receive_btn is
        // not a Button.
        view = Utils.findRequiredView(source, R.id.receive_btn, "field 'receiveBtn' and method 'receiveBadge'");
        target.receiveBtn = Utils.castView(view, R.id.receive_btn, "field 'receiveBtn'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.receiveBadge();
            }
        });
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatarView'", AvatarView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_claim_badge_title, "field 'titleView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'back'");
        // back_view must be an ImageView; the cast runs before the listener is set.
        target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_view, "field 'shareView' and method 'share'");
        // share_view is assigned without a cast, so any View type is accepted here.
        target.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor returns the color as an ARGB int and applies the context's theme
        // on platform levels that support themed colors.
        target.blue = ContextCompat.getColor(context, R.color.alo7_blue);
        target.acquireNum = res.getString(R.string.acquire_student_num);
    }

    @Override
    public void unbind() {
    }
}
