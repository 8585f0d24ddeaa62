/*
 * Wires a SplashActivity to its inflated layout by looking up each required view under source by
 * id and storing it in a field of target. The time view also gets a click listener that calls
 * target.clickHandler. All lookups run in the constructor, and a missing id or wrong view type
 * fails there with the quoted field name in the message.
 */
package com.alvivel.android.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class SplashActivity_ViewBinding implements Unbinder {
    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        target.mCorpLogo = Utils.findRequiredViewAsType(source, R.id.organization_logo, "field 'mCorpLogo'", ImageView.class);
        // The time view is found once as a plain View so that the same reference serves both the
        // typed field and the click listener.
        View view = Utils.findRequiredView(source, R.id.time_view, "field 'mTimeView' and method 'clickHandler'");
        target.mTimeView = Utils.castView(view, R.id.time_view, "field 'mTimeView'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHandler(p0);
            }
        });
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.organization_ad, "field 'mAdView'", ImageView.class);
        target.mSplashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'mSplashImage'", ImageView.class);
        target.organizationGroup = Utils.findRequiredViewAsType(source, R.id.organization_activity_group, "field 'organizationGroup'", Group.class);
    }

    public void unbind() {
    }
}
