/*
 * Binds UnitListActivity's unit list and notice layout, and sends clicks on the title bar's right
 * area to chooseCourse and clicks on the close view to closeNotice. Neither clickable view is
 * stored, so unbind clears only the two fields and both listeners stay attached. A second unbind
 * throws IllegalStateException.
 */
package com.alvivel.android.student.activity.selfstudy;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class UnitListActivity_ViewBinding implements Unbinder {
    private UnitListActivity target;

    @UiThread
    public UnitListActivity_ViewBinding(final UnitListActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.unit_recyclerview, "field 'recyclerView'", Alo7RecyclerView.class);
        target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", LinearLayout.class);
        // chooseCourse receives the clicked view, while closeNotice below takes no argument,
        // matching the two handler signatures on the activity.
        Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'chooseCourse'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chooseCourse(view);
            }
        });
        // The close view is required even though no field keeps it, so a layout without this id
        // makes binding throw.
        Utils.findRequiredView(source, R.id.close, "method 'closeNotice'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.closeNotice();
            }
        });
    }

    @Override
    public void unbind() {
        UnitListActivity target = this.target;
        // Because this throws on a repeated call, unbind must run exactly once after each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.noticeLayout = null;
    }
}
