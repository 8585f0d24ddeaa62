/*
 * Binds the class list's RecyclerView and makes the title bar's right text call target.addClazz
 * with the tapped view.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ClazzListActivity_ViewBinding implements Unbinder {
    @UiThread
    public ClazzListActivity_ViewBinding(final ClazzListActivity target, View source) {
        View view;
        target.clazzListRecyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'clazzListRecyclerView'", RecyclerView.class);
        // Uses the shared lib_title_right_text id, so the activity layout must include that title
        // bar or construction throws; no field is kept for it.
        view = Utils.findRequiredView(source, R.id.lib_title_right_text, "method 'addClazz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addClazz(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
