/*
 * Fills five view fields of an AbilityEvaluationEntryActivity from its layout with ButterKnife
 * lookups. No click listeners are attached here, and unbind leaves the fields set.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class AbilityEvaluationEntryActivity_ViewBinding implements Unbinder {
    @UiThread
    public AbilityEvaluationEntryActivity_ViewBinding(AbilityEvaluationEntryActivity target, View source) {
        // Each lookup is required, so a missing id throws. The typed lookups also throw if the
        // view is not a Button or TextView; the other three fields stay plain View.
        target.viewHistoryViewGroup = Utils.findRequiredView(source, R.id.layout_view_evaluation_history, "field 'viewHistoryViewGroup'");
        target.btnStartEvaluation = Utils.findRequiredViewAsType(source, R.id.btn_start_evaluation, "field 'btnStartEvaluation'", Button.class);
        target.hintView = Utils.findRequiredViewAsType(source, R.id.evaluation_hint, "field 'hintView'", TextView.class);
        target.vipView = Utils.findRequiredView(source, R.id.vip_icon, "field 'vipView'");
        target.btnEvaluationHistory = Utils.findRequiredView(source, R.id.btn_view_evaluation_history, "field 'btnEvaluationHistory'");
    }

    @Override
    public void unbind() {
    }
}
