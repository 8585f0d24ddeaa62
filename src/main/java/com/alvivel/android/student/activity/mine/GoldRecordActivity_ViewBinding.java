/*
 * Connects a GoldRecordActivity to the views in its layout. The constructor looks up the record
 * list, the empty layout and the hint bar by id and stores them in the activity's fields. unbind
 * later sets those fields back to null, and it can only be called once.
 */
package com.alvivel.android.student.activity.mine;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class GoldRecordActivity_ViewBinding implements Unbinder {
    private GoldRecordActivity target;

    public GoldRecordActivity_ViewBinding(GoldRecordActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.record_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.hintBar = Utils.findRequiredView(source, R.id.hint_bar, "field 'hintBar'");
    }

    @CallSuper
    public void unbind() {
        GoldRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target before the fields makes a second unbind call hit the exception above
            // instead of clearing again.
            this.target = null;
            target.recyclerView = null;
            target.emptyLayout = null;
            target.hintBar = null;
        }
    }
}
