/*
 * Binds FindFragment's pull-to-refresh layout, recycler view and status bar placeholder from the
 * inflated view, and clears them again on unbind.
 */
package com.alvivel.android.student.fragment.find;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class FindFragment_ViewBinding implements Unbinder {
    private FindFragment target;

    @UiThread
    public FindFragment_ViewBinding(FindFragment findFragment, View view) {
        this.target = findFragment;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted field name goes into that error message.
        findFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.find_ptr_layout, "field 'refreshLayout'", PtrClassicLayout.class);
        findFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.find_recyclerView, "field 'recyclerView'", Alo7RecyclerView.class);
        findFragment.mViewStatusBar = Utils.findRequiredView(view, R.id.dummy_status_bar, "field 'mViewStatusBar'");
    }

    @Override
    public void unbind() {
        FindFragment target = this.target;
        // A second unbind is harmless: the first call nulled the target, so later calls return
        // here.
        if (target == null) {
            return;
        }
        this.target = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.mViewStatusBar = null;
    }
}
