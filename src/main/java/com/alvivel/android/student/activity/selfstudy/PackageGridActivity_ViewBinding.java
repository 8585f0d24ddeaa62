/*
 * Binds the package grid's Alo7RecyclerView, found under the id pacakge_recyclerview, into
 * PackageGridActivity.recyclerView and clears it on unbind.
 */
package com.alvivel.android.student.activity.selfstudy;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class PackageGridActivity_ViewBinding implements Unbinder {
    private PackageGridActivity target;

    @UiThread
    public PackageGridActivity_ViewBinding(final PackageGridActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pacakge_recyclerview, "field 'recyclerView'", Alo7RecyclerView.class);
    }

    @Override
    public void unbind() {
        PackageGridActivity target = this.target;
        // A repeated call returns quietly, because target was nulled by the first call.
        if (target == null) return;
        this.target = null;
        target.recyclerView = null;
    }
}
