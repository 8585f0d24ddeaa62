/*
 * Shows one unit's error bank: the unit name, the error amount and the corrected amount. The
 * caller uses three separate setters to control the divider line, the corrected amount's
 * visibility by scope, and a progress view. bindUnitBank never touches those, so they keep
 * whatever the setters last applied to this recycled holder.
 */
package app.viewholder;

import android.view.View;
import android.widget.TextView;

import app.ui.ViewUtils;
import com.alvivel.android.library.view.recyclerview.TrackedViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Unit;
import com.alvivel.android.student.model.UnitErrorBank;

public class UnitErrorBankHolder extends TrackedViewHolder {

    private TextView amountText;
    private TextView unitName;
    private TextView correctedAmountText;
    private View lineView;
    private View progressView;

    public UnitErrorBankHolder(View itemView) {
        super(itemView);
        amountText = (TextView)itemView.findViewById(R.id.unit_amount_text);
        unitName = (TextView)itemView.findViewById(R.id.unit_name);
        correctedAmountText = (TextView)itemView.findViewById(R.id.corrected_amount_text);
        lineView = itemView.findViewById(R.id.line_view);
        progressView = itemView.findViewById(R.id.progress_view);
    }

    @Override
    public void bind(Object data) {
        bindUnitBank((UnitErrorBank) data);
    }

    public void bindUnitBank(UnitErrorBank errorBank) {

        // A null bank or a bank without a unit returns early and leaves all text as it was last
        // bound.
        if (errorBank == null) {
            return;
        }

        Unit unit = errorBank.getUnit();
        if (unit == null) {
            return;
        }

        unitName.setText(unit.getDisplayName());
        // Both amounts are shown as plain decimal numbers, with no resource formatting.
        amountText.setText(String.valueOf(errorBank.getAmount()));
        correctedAmountText.setText(String.valueOf(errorBank.getCorrectedAmount()));
    }

    public void setLineVisible(boolean lineVisible) {

        if (lineVisible) {
            ViewUtils.setVisible(lineView);
        }
        else {
            ViewUtils.setGone(lineView);
        }
    }

    public void setScopeVisible(String scope) {

        // Only the exact string "whole" shows the corrected amount. Any other scope, null
        // included, makes it invisible but keeps its space.
        if ("whole".equals(scope)) {
            ViewUtils.setVisible(correctedAmountText);
        }
        else {
            ViewUtils.setInvisible(correctedAmountText);
        }
    }

    public void setProgressVisible(int progress) {

        // A progress of exactly 0 shows the progress view; any other value, such as 50, removes it
        // from the layout.
        if (progress == 0) {
            ViewUtils.setVisible(progressView);
        }
        else {
            ViewUtils.setGone(progressView);
        }
    }
}
