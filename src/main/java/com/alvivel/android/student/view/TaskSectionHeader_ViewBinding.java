/*
 * Binds the title and subtitle of TaskSectionHeader and sends subtitle clicks to its clickHandler
 * method.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class TaskSectionHeader_ViewBinding implements Unbinder {
    @UiThread
    public TaskSectionHeader_ViewBinding(final TaskSectionHeader taskSectionHeader, View view) {
        taskSectionHeader.sectionTitle = Utils.findRequiredViewAsType(view, R.id.section_title, "field 'sectionTitle'", TextView.class);
        // The subtitle is looked up once as a plain View, so the same object can be cast into the
        // field and also given the click listener; the description names both uses for the error
        // message.
        View subtitleView = Utils.findRequiredView(view, R.id.section_subtitle, "field 'sectionSubtitle' and method 'clickHandler'");
        taskSectionHeader.sectionSubtitle = Utils.castView(subtitleView, R.id.section_subtitle, "field 'sectionSubtitle'", TextView.class);
        // DebouncingOnClickListener ignores a click that comes before its reset has been posted to
        // the main thread, so a quick double tap calls clickHandler only once.
        subtitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Calls the captured header, which is why the parameter is final, and passes the
                // clicked view through.
                taskSectionHeader.clickHandler(view);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
