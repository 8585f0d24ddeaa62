/*
 * Connects a DubbingVideoDetailView to its inflated layout. It finds the expand check box and
 * gives it a change listener, then finds the title, description and two tags. Last, it finds the
 * wrapper and gives it a click listener. Each lookup throws when the id is missing or the view has
 * the wrong type, and the quoted names appear in the message. The check box change reaches
 * onExpandCheckBoxChecked, and the wrapper click reaches onExpandCheckBoxWrapperClick.
 */
package com.alvivel.android.student.dubbing.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class DubbingVideoDetailView_ViewBinding implements Unbinder {
    private DubbingVideoDetailView target;

    private View expandCheckBoxView;

    private View expandCheckBoxWrapperView;

    public DubbingVideoDetailView_ViewBinding(final DubbingVideoDetailView target, View source) {
        this.target = target;

        // One lookup serves both the field and the listener, so the message names both.
        View view =
                Utils.findRequiredView(source, R.id.expand_check_box, "field 'expandCheckBox' and method 'onExpandCheckBoxChecked'");
        // castView throws if the view with this id is not a CheckBox.
        target.expandCheckBox = Utils.castView(view, R.id.expand_check_box, "field 'expandCheckBox'", CheckBox.class);

        // The check box is kept here as well as in the target's field.
        expandCheckBoxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The GrowingIO agent is told about the change first, and then the view's handler
                // runs.
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                target.onExpandCheckBoxChecked(buttonView, isChecked);
            }
        });
        target.textVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'textVideoTitle'", TextView.class);
        target.textVideoDesc = Utils.findRequiredViewAsType(source, R.id.video_desc, "field 'textVideoDesc'", TextView.class);
        target.tagSubtitleCount =
                Utils.findRequiredViewAsType(source, R.id.subtitle_count, "field 'tagSubtitleCount'", VideoTag.class);
        target.tagDifficulty = Utils.findRequiredViewAsType(source, R.id.video_difficulty, "field 'tagDifficulty'", VideoTag.class);

        // Reuses the local view variable for the wrapper; the check box was already stored.
        view = Utils.findRequiredView(source, R.id.video_detail_check_box_wrapper, "field 'expandCheckBoxWrapper' " + "and method " + "'onExpandCheckBoxWrapperClick'");
        target.expandCheckBoxWrapper = Utils.castView(view, R.id.video_detail_check_box_wrapper,
                "field " + "'expandCheckBoxWrapper'", ViewGroup.class);
        expandCheckBoxWrapperView = view;
        // Clicks that arrive in quick succession are dropped before they reach
        // onExpandCheckBoxWrapperClick.
        expandCheckBoxWrapperView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onExpandCheckBoxWrapperClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
