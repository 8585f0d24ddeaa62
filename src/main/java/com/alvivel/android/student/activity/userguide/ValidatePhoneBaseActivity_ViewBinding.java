/*
 * Fills the six view fields of a ValidatePhoneBaseActivity from a root view, checking each view's
 * type, and fails with an error naming the field if an id is missing. No listeners are attached
 * here, because ValidatePhoneBaseActivity sets them up itself in setTextWatcher.
 */
package com.alvivel.android.student.activity.userguide;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

public class ValidatePhoneBaseActivity_ViewBinding implements Unbinder {
    @UiThread
    public ValidatePhoneBaseActivity_ViewBinding(ValidatePhoneBaseActivity target, View source) {
        target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
        // The prompt, error text and submit button use the same ids as in the password binding, so
        // both screens look them up in the same way.
        target.txtpromptMessage = Utils.findRequiredViewAsType(source, R.id.txt_prompt_message,
                "field 'txtpromptMessage'", TextView.class);
        target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number,
                "field 'edtPhoneNumber'", BaseAlo7EditText.class);
        target.edtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_verification_code,
                "field 'edtVerificationCode'", BaseAlo7EditText.class);
        target.errorArea = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorArea'", TextView.class);
        // Binding this button does not enable it; setDisplayText later switches it off until both
        // inputs have text.
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btnSubmit'", Button.class);
    }

    /**
     * Clears nothing, so all six fields keep their views after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
