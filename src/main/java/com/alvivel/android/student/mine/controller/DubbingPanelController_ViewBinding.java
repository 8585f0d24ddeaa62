/*
 * Populates DubbingPanelController's fields from the dubbing panel view passed to
 * ButterKnife.bind: the panel itself, the switcher, title, count label, find button and flexbox
 * content. Click wiring is left to the controller. Each lookup is required, and all but the panel
 * are cast to a specific class, so a missing id or a wrong view type fails at bind time.
 */
package com.alvivel.android.student.mine.controller;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.google.android.flexbox.FlexboxLayout;

public class DubbingPanelController_ViewBinding implements Unbinder {
    @UiThread
    public DubbingPanelController_ViewBinding(DubbingPanelController dubbingPanelController, View view) {
        // The controller binds on the view found by this same id, and findViewById matches the
        // root view itself, so this lookup returns the view that was passed in.
        dubbingPanelController.mineFragmentDubbingPanel = Utils.findRequiredView(view, R.id.mine_fragment_dubbing_panel, "field 'mineFragmentDubbingPanel'");
        dubbingPanelController.switcher = Utils.findRequiredViewAsType(view, R.id.dubbing_panel_switcher, "field 'switcher'", ViewSwitcher.class);
        dubbingPanelController.dubbingPanelTitle = Utils.findRequiredViewAsType(view, R.id.dubbing_panel_title, "field 'dubbingPanelTitle'", TextView.class);
        dubbingPanelController.dubbingPanelMore = Utils.findRequiredViewAsType(view, R.id.dubbing_panel_more, "field 'dubbingPanelMore'", TextView.class);
        dubbingPanelController.dubbingPanelFind = Utils.findRequiredViewAsType(view, R.id.dubbing_panel_find, "field 'dubbingPanelFind'", Button.class);
        dubbingPanelController.dubbingPanelContent = Utils.findRequiredViewAsType(view, R.id.dubbing_panel_content, "field 'dubbingPanelContent'", FlexboxLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
