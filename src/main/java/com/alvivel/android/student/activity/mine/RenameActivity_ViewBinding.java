/*
 * Binds RenameActivity's editor, error text and save button to its fields, and routes debounced
 * clicks on the save button to save. The button view is also kept here so that unbind can remove
 * its listener. unbind clears all fields and throws on a second call.
 */
package com.alvivel.android.student.activity.mine;

import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

public class RenameActivity_ViewBinding implements Unbinder {
    private RenameActivity target;

    private View saveClickView;

    public RenameActivity_ViewBinding(RenameActivity target, View source) {
        this.target = target;
        target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", BaseAlo7EditText.class);
        target.errorArea = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorArea'", TextView.class);
        // The save view is both the save field and the click target, so it is found once and then
        // cast to Button.
        View view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
        this.saveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        RenameActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.textEdit = null;
            target.errorArea = null;
            target.save = null;
            // Detaching the listener stops clicks from reaching the activity after unbinding.
            this.saveClickView.setOnClickListener(null);
            this.saveClickView = null;
        }
    }
}
