/*
 * Connects a DubbingEntryHeader to its children. The first tile, the second tile and the
 * check-more view are each found by id, cast, stored in the target's field and given a
 * DebouncingOnClickListener. That listener calls clickFirst, clickSecond or checkMore with no
 * arguments. unbind, allowed once, nulls those fields and removes the three listeners.
 */
package com.alvivel.android.student.dubbing.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class DubbingEntryHeader_ViewBinding implements Unbinder {

    private DubbingEntryHeader target;

    private View firstView;
    private View secondView;
    /**
     * Holds the same view as target.checkMoreView, so its listener can still be removed after that
     * field is nulled.
     */
    private View checkMoreView;

    public DubbingEntryHeader_ViewBinding(DubbingEntryHeader target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.first, "field 'first' and method 'clickFirst'");
        target.first = Utils.castView(view, R.id.first, "field 'first'", DubbingGridItem.class);
        firstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFirst();
            }
        });
        view = Utils.findRequiredView(source, R.id.second, "field 'second' and method 'clickSecond'");
        target.second = Utils.castView(view, R.id.second, "field 'second'", DubbingGridItem.class);
        secondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSecond();
            }
        });
        // Like the tiles, this view is both a stored field and a click target here.
        view = Utils.findRequiredView(source, R.id.check_more, "field 'checkMoreView' and method 'checkMore'");
        target.checkMoreView = Utils.castView(view, R.id.check_more, "field 'checkMoreView'", CheckMoreView.class);
        checkMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkMore();
            }
        });
    }

    @Override
    public void unbind() {
        DubbingEntryHeader target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so a second unbind throws instead of calling setOnClickListener on
            // null views.
            this.target = null;

            target.first = null;
            target.second = null;
            target.checkMoreView = null;

            firstView.setOnClickListener(null);
            firstView = null;
            secondView.setOnClickListener(null);
            secondView = null;
            checkMoreView.setOnClickListener(null);
            checkMoreView = null;
        }
    }
}
