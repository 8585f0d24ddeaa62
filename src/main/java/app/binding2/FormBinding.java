/*
 * Wraps the views of the form layout so callers get typed references instead of repeated lookups.
 * Either inflate overload creates the layout and hands its root to bind, or a caller can pass an
 * already inflated root straight to bind. bind looks up seven child views by id in a fixed order
 * and builds the instance only when all of them exist; otherwise it throws before any instance is
 * created. Every reference is final, so the binding reflects the view tree as it was at bind time.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

public final class FormBinding implements androidx.viewbinding.ViewBinding {
    public final Button submitButton;
    public final BaseAlo7EditText nameInput;
    public final TextView nameLabel;
    public final BaseAlo7EditText phoneInput;
    public final BaseAlo7EditText emailInput;
    public final TextView hintText;
    public final TextView errorText;
    /**
     * Held privately and returned by getRoot typed as LinearLayout, because bind casts the root
     * view to that class.
     */
    private final LinearLayout rootView;

    private FormBinding(LinearLayout rootView, Button submitButton, BaseAlo7EditText nameInput,
            TextView nameLabel, BaseAlo7EditText phoneInput, BaseAlo7EditText emailInput,
            TextView hintText, TextView errorText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.nameLabel = nameLabel;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    public static FormBinding bind(View view) {
        int viewId;

        // Each step records the id in viewId before its lookup, so a break leaves viewId naming
        // the first missing view; for example, if submit_button is found but name_input is not,
        // the message names the name_input resource.
        missingId: {
            viewId = R.id.submit_button;
            Button submitButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.submit_button);
            if (submitButton == null) break missingId;

            viewId = R.id.name_input;
            BaseAlo7EditText nameInput = (BaseAlo7EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.name_input);
            if (nameInput == null) break missingId;

            viewId = R.id.name_label;
            TextView nameLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.name_label);
            if (nameLabel == null) break missingId;

            viewId = R.id.phone_input;
            BaseAlo7EditText phoneInput = (BaseAlo7EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.phone_input);
            if (phoneInput == null) break missingId;

            viewId = R.id.email_input;
            BaseAlo7EditText emailInput = (BaseAlo7EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.email_input);
            if (emailInput == null) break missingId;

            viewId = R.id.error_text;
            TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.error_text);
            if (hintText == null) break missingId;

            viewId = R.id.hint_text;
            TextView errorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.hint_text);
            if (errorText == null) break missingId;

            // A root that is not a LinearLayout fails here with ClassCastException rather than the
            // NullPointerException below.
            return new FormBinding((LinearLayout) view, submitButton, nameInput, nameLabel, phoneInput, emailInput, hintText, errorText);
        }

        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }

    public static FormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root itself rather
        // than the parent, which is what bind needs; the parent still supplies layout params for
        // the root.
        View view = inflater.inflate(R.layout.form, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
