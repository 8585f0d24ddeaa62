/*
 * Binds ColumnGroupLayout's inner layout field to the child with the layout id and clears it on
 * unbind. unbind may run only once per instance; a second call throws IllegalStateException.
 */
package com.alvivel.android.student.dubbing.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ColumnGroupLayout_ViewBinding implements Unbinder {

    private ColumnGroupLayout target;

    public ColumnGroupLayout_ViewBinding(ColumnGroupLayout target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ColumnGroupLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulled first so that a second unbind is rejected by the check above.
            this.target = null;

            target.layout = null;
        }
    }
}
