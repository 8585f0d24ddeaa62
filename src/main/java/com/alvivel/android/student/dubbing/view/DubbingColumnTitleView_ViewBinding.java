/*
 * Fills DubbingColumnTitleView's three child fields by id, casting each to ImageView or TextView,
 * and clears them on unbind. The description field is bound to the colume_desc id. unbind works
 * once; after it target is null and any further call throws IllegalStateException.
 */
package com.alvivel.android.student.dubbing.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class DubbingColumnTitleView_ViewBinding implements Unbinder {
    private DubbingColumnTitleView target;

    public DubbingColumnTitleView_ViewBinding(DubbingColumnTitleView target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing from source.
        target.voiceIcon = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field 'voiceIcon'", ImageView.class);
        target.columnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'columnName'", TextView.class);
        target.columnDesc = Utils.findRequiredViewAsType(source, R.id.colume_desc, "field 'columnDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        DubbingColumnTitleView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.voiceIcon = null;
            target.columnName = null;
            target.columnDesc = null;
        }
    }

}
