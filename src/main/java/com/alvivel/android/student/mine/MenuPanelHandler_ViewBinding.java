/*
 * Wires the menu panel's views to a MenuPanelHandler through ButterKnife. The constructor looks up
 * seven menu ids under source and stores the test entry into target.menuTest. Each item gets a
 * DebouncingOnClickListener that forwards the tapped view to target.onClick, which switches on its
 * id. Every lookup is required, so a layout missing any of these ids makes construction throw
 * before later listeners are set. unbind does nothing, so the listeners and the field stay in
 * place.
 */
package com.alvivel.android.student.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class MenuPanelHandler_ViewBinding implements Unbinder {
    @UiThread
    public MenuPanelHandler_ViewBinding(final MenuPanelHandler target, View source) {
        View view;
        // menu_test is both stored and made clickable; castView throws if the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.menu_test, "field 'menuTest' and method 'onClick'");
        target.menuTest = Utils.castView(view, R.id.menu_test, "field 'menuTest'", TextView.class);
        // ButterKnife's debouncing listener drops a click that arrives while another is still
        // being handled. This sits on top of the 1000 throttle that onClick applies.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining six items are only click targets and no field is kept for them. All of
        // them funnel into the same onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.menu_ability, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_activity, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_class, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_visa, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_mistake_book, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_feedback, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
