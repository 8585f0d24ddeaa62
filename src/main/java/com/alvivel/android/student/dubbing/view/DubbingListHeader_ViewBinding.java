/*
 * Connects a DubbingListHeader to the views of its inflated layout. Each field is found by id and
 * cast to its declared type, and the back view gets a click listener that calls target.back.
 * findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong type,
 * and the quoted field or method name appears in the error message.
 */
package com.alvivel.android.student.dubbing.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class DubbingListHeader_ViewBinding implements Unbinder {
    private DubbingListHeader target;

    /**
     * The back view has no field on the target, so the binding holds it here.
     */
    private View backView;

    public DubbingListHeader_ViewBinding(DubbingListHeader target, View source) {
        this.target = target;

        target.titleBkg = Utils.findRequiredViewAsType(source, R.id.title_bkg, "field 'titleBkg'", ImageView.class);
        target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", TextView.class);
        target.videoNumber = Utils.findRequiredViewAsType(source, R.id.video_number, "field 'videoNumber'", TextView.class);
        backView = Utils.findRequiredView(source, R.id.back, "method 'back'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, and only the
        // one it accepts reaches back().
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
