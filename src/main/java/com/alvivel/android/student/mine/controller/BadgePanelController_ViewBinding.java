/*
 * Filled in by ButterKnife.bind from BadgePanelController's constructor, using the panel's view.
 * It looks up the title, count label, switcher and flexbox content by id and assigns them to the
 * controller's package-private fields. Each lookup is required and typed, so a missing id or a
 * view of another class fails at bind time.
 */
package com.alvivel.android.student.mine.controller;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.google.android.flexbox.FlexboxLayout;

public class BadgePanelController_ViewBinding implements Unbinder {
    @UiThread
    public BadgePanelController_ViewBinding(BadgePanelController badgePanelController, View view) {
        badgePanelController.badgePanelTitle = Utils.findRequiredViewAsType(view, R.id.badge_panel_title, "field 'badgePanelTitle'", TextView.class);
        badgePanelController.badgePanelMore = Utils.findRequiredViewAsType(view, R.id.badge_panel_more, "field 'badgePanelMore'", TextView.class);
        badgePanelController.switcher = Utils.findRequiredViewAsType(view, R.id.badge_panel_switcher, "field 'switcher'", ViewSwitcher.class);
        badgePanelController.badgePanelContent = Utils.findRequiredViewAsType(view, R.id.badge_panel_content, "field 'badgePanelContent'", FlexboxLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
