/*
 * Binds the organization screen's logo, name, description and phone views into
 * OrganizationActivity fields and sends clicks on the back image to onBackClick. Neither the
 * target nor the back view is stored, so unbind does nothing and the fields and the listener stay
 * set.
 */
package com.alvivel.android.student.activity.organization;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class OrganizationActivity_ViewBinding implements Unbinder {

    @UiThread
    public OrganizationActivity_ViewBinding(final OrganizationActivity target, View source) {
        target.imgOrgLogo = Utils.findRequiredViewAsType(source, R.id.img_org_logo, "field 'imgOrgLogo'", ImageView.class);
        target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
        target.tvOrgDesc = Utils.findRequiredViewAsType(source, R.id.tv_org_desc, "field 'tvOrgDesc'", TextView.class);
        target.tvOrgPhone = Utils.findRequiredViewAsType(source, R.id.tv_org_phone, "field 'tvOrgPhone'", TextView.class);
        // The back view is looked up and given its listener in one expression, and the description
        // names the handler for the error raised if the id is missing.
        Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
