/*
 * Binds CheckMoreView's text field to the child with the text id and clears it on unbind. Each
 * instance can be unbound once, and a second call throws IllegalStateException.
 */
package com.alvivel.android.student.dubbing.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class CheckMoreView_ViewBinding implements Unbinder {
    private CheckMoreView target;

    public CheckMoreView_ViewBinding(CheckMoreView target, View source) {
        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckMoreView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulled before the field is cleared, so the check above catches any repeat call.
            this.target = null;

            target.text = null;
        }
    }

}
