/*
 * Binds the badge list screen: the flexbox of badges, the month badge area, the student avatar,
 * the total badge count, the scroll view, and the dummy title with its background. Back taps go to
 * target.onBackClick(), and one dimension resource is read into target.textPadding. Lookups are
 * required and typed, so a missing id or a wrong widget class stops construction with an
 * exception.
 */
package com.alvivel.android.student.mine.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;
import com.google.android.flexbox.FlexboxLayout;

public class BadgeListActivity_ViewBinding implements Unbinder {
    @UiThread
    public BadgeListActivity_ViewBinding(final BadgeListActivity target, View source) {
        View view;
        target.badgeListLayout = Utils.findRequiredViewAsType(source, R.id.badge_list, "field 'badgeListLayout'", FlexboxLayout.class);
        target.monthBadgeTitle = Utils.findRequiredViewAsType(source, R.id.month_badge_title, "field 'monthBadgeTitle'", TextView.class);
        target.monthBadgeLayout = Utils.findRequiredViewAsType(source, R.id.month_badge_layout, "field 'monthBadgeLayout'", LinearLayout.class);
        target.studentIcon = Utils.findRequiredViewAsType(source, R.id.student_icon, "field 'studentIcon'", AvatarView.class);
        target.badgeCount = Utils.findRequiredViewAsType(source, R.id.total_badge_hint, "field 'badgeCount'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollView'", NestedScrollView.class);
        target.dummyTitle = Utils.findRequiredViewAsType(source, R.id.dummy_title, "field 'dummyTitle'", TextView.class);
        target.dummyBg = Utils.findRequiredView(source, R.id.dummy_title_bg, "field 'dummyBg'");
        // Back is the only click target on this screen, and no field is kept for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        // Resources come from the source view's context. getDimensionPixelSize converts
        // alo7_content_big to whole pixels for the current density and rounds so that a nonzero
        // size is at least one pixel.
        Resources res = source.getContext().getResources();
        target.textPadding = res.getDimensionPixelSize(R.dimen.alo7_content_big);
    }

    @Override
    public void unbind() {
    }
}
