/*
 * Binds DubbingGridItem's cover image and title text fields by id, casting them to ImageView and
 * TextView, and nulls both on unbind. A second unbind throws IllegalStateException because target
 * is already null.
 */
package com.alvivel.android.student.dubbing.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class DubbingGridItem_ViewBinding implements Unbinder {
    private DubbingGridItem target;

    public DubbingGridItem_ViewBinding(DubbingGridItem target, View source) {
        this.target = target;

        // Both lookups throw with the quoted field name if source lacks the id.
        target.gridViewCover = Utils.findRequiredViewAsType(source, R.id.grid_video_cover, "field 'gridViewCover'", ImageView.class);
        target.gridViewName = Utils.findRequiredViewAsType(source, R.id.grid_video_name, "field 'gridViewName'", TextView.class);
    }

    @Override
    public void unbind() {
        DubbingGridItem target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.gridViewCover = null;
            target.gridViewName = null;
        }
    }

}
