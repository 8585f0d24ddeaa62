/*
 * Binds PersonalInfoPortalActivity's avatar, name, gold count, badge and title views to its
 * fields, and wires two debounced clicks: the info view calls open and the back view calls back.
 * The click views are kept so that unbind can remove their listeners. After unbind all fields are
 * null, and a second call throws IllegalStateException.
 */
package com.alvivel.android.student.activity.mine;

import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class PersonalInfoPortalActivity_ViewBinding implements Unbinder {
    private PersonalInfoPortalActivity target;

    private View infoClickView;

    private View backView;

    public PersonalInfoPortalActivity_ViewBinding(PersonalInfoPortalActivity target, View source) {
        this.target = target;
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.jinbeiCount = Utils.findRequiredViewAsType(source, R.id.jinbei_count, "field 'jinbeiCount'", TextView.class);
        target.badgeView1 = Utils.findRequiredViewAsType(source, R.id.badge_view1, "field 'badgeView1'", ImageView.class);
        target.badgeView2 = Utils.findRequiredViewAsType(source, R.id.badge_view2, "field 'badgeView2'", ImageView.class);
        // info_view is both a field and a click target, so it is looked up once and then cast to
        // TextView.
        View view = Utils.findRequiredView(source, R.id.info_view, "field 'infoView' and method 'open'");
        target.infoView = Utils.castView(view, R.id.info_view, "field 'infoView'", TextView.class);
        this.infoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.open();
            }
        });
        target.badgeTitle = Utils.findRequiredViewAsType(source, R.id.badge_title, "field 'badgeTitle'", TextView.class);
        // back_view is bound only for its click and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.back_view, "method 'back'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @CallSuper
    public void unbind() {
        PersonalInfoPortalActivity target = this.target;
        // A null target means this binding has already been undone.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.userIcon = null;
            target.userName = null;
            target.jinbeiCount = null;
            target.badgeView1 = null;
            target.badgeView2 = null;
            target.infoView = null;
            target.badgeTitle = null;
            // The listeners are detached so these views no longer call into the activity once it
            // is unbound.
            this.infoClickView.setOnClickListener(null);
            this.infoClickView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}
