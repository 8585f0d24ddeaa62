/*
 * Looks up the seven views that a PasswordBaseActivity needs in a root view and stores each one in
 * the activity's matching field, checking its type as it goes. The reset-password and set-password
 * bindings call this constructor first and then attach their own click handlers.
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

public class PasswordBaseActivity_ViewBinding implements Unbinder {
    @UiThread
    public PasswordBaseActivity_ViewBinding(PasswordBaseActivity target, View source) {
        target.txtPromptMessage = Utils.findRequiredViewAsType(source, R.id.txt_prompt_message, "field 'txtPromptMessage'", TextView.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", BaseAlo7EditText.class);
        target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", BaseAlo7EditText.class);
        target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", BaseAlo7EditText.class);
        // The submit button sits under the btn_next_step id, and both subclass bindings look up
        // that same id again to attach their listener.
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btnSubmit'", Button.class);
        target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
        target.errorArea = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorArea'", TextView.class);
    }

    /**
     * Clears nothing, so the activity keeps every view field after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
