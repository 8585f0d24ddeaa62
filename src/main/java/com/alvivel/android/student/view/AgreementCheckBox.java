package com.alvivel.android.student.view;

import android.view.View;
import android.widget.TextView;

import com.alvivel.android.student.activity.ConfirmButtonListener;

import java.util.List;

/**
 * Joins the inputs of a form to its confirm button: a click clears the error text, checks each
 * input against its rule (unless the screen checks them itself), shows the first failure in the
 * error text and otherwise hands the click to the listener.
 */
public class AgreementCheckBox {

    private final List<? extends BaseAlo7EditText> inputs;
    private final TextView errorView;
    private final ConfirmButtonListener listener;
    private final boolean selfValidating;

    public AgreementCheckBox(List<? extends BaseAlo7EditText> inputs, TextView confirmButton,
            TextView errorView, ConfirmButtonListener listener) {
        this(inputs, confirmButton, errorView, listener, false);
    }

    public AgreementCheckBox(List<? extends BaseAlo7EditText> inputs, TextView confirmButton,
            TextView errorView, ConfirmButtonListener listener, boolean selfValidating) {
        this.inputs = inputs;
        this.errorView = errorView;
        this.listener = listener;
        this.selfValidating = selfValidating;
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick(v);
            }
        });
    }

    private void onConfirmClick(View v) {
        errorView.setText("");
        if (!selfValidating) {
            for (BaseAlo7EditText input : inputs) {
                if (!input.isValid()) {
                    input.setErrorState();
                    errorView.setText(input.getErrorMessage());
                    return;
                }
            }
        }
        listener.onConfirmButtonClick(v);
    }
}
