/*
 * Attaches the unit row's views to an ErrorBankItemViewHolder by resource id: the mistake-count,
 * unit-name and corrected-count text views, plus two plain views for the spacer and the full line.
 * It fails with an exception naming the field when an id is absent.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ErrorBankItemViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ErrorBankItemViewHolder_ViewBinding(ErrorBankItemViewHolder target, View source) {
        target.mistakeAmount = Utils.findRequiredViewAsType(source, R.id.text_mistake_amount, "field 'mistakeAmount'", TextView.class);
        target.unitName = Utils.findRequiredViewAsType(source, R.id.unit_name, "field 'unitName'", TextView.class);
        target.rightAmount = Utils.findRequiredViewAsType(source, R.id.text_right_amount, "field 'rightAmount'", TextView.class);
        target.emptySpace = Utils.findRequiredView(source, R.id.empty_space, "field 'emptySpace'");
        target.fullLine = Utils.findRequiredView(source, R.id.full_line, "field 'fullLine'");
    }

    /**
     * Fields are not cleared on unbind.
     */
    @Override
    public void unbind() {
    }
}
