/*
 * Wires MineFragment to its inflated layout. The constructor looks up the message dot and the
 * floating title background by id and stores them in the fragment's fields. It then routes clicks
 * on the scan, message and setting views to the fragment's single onClick, which must branch on
 * the clicked view's id. Every lookup is required, so a layout missing any of these ids fails
 * during binding rather than later.
 */
package com.alvivel.android.student.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;
    private View scanView;
    private View messageView;
    private View settingView;
    @UiThread
    public MineFragment_ViewBinding(MineFragment mineFragment, View view) {
        this.target = mineFragment;
        mineFragment.messageDot = Utils.findRequiredViewAsType(view, R.id.message_dot, "field 'messageDot'", TextView.class);
        mineFragment.mineFloatTitleBg = Utils.findRequiredView(view, R.id.mine_float_title_bg, "field 'mineFloatTitleBg'");
        // All three handlers wrap the call in DebouncingOnClickListener, so rapid repeat taps are
        // dropped before they reach onClick.
        this.scanView = Utils.findRequiredView(view, R.id.scan, "method 'onClick'");
        this.scanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                mineFragment.onClick(view2);
            }
        });
        this.messageView = Utils.findRequiredView(view, R.id.message, "method 'onClick'");
        this.messageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                mineFragment.onClick(view2);
            }
        });
        this.settingView = Utils.findRequiredView(view, R.id.setting, "method 'onClick'");
        this.settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                mineFragment.onClick(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        if (target == null) {
            return;
        }
        target.messageDot = null;
        target.mineFloatTitleBg = null;
        target = null;
        scanView.setOnClickListener(null);
        scanView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
