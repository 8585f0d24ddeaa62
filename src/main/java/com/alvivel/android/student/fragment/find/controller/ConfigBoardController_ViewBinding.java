/*
 * Assigns ConfigBoardController's recycler view from its inflated view. unbind does nothing.
 */
package com.alvivel.android.student.fragment.find.controller;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ConfigBoardController_ViewBinding implements Unbinder {
    @UiThread
    public ConfigBoardController_ViewBinding(ConfigBoardController configBoardController, View view) {
        // Fails with the quoted field name when the id is missing or the view is not a
        // RecyclerView.
        configBoardController.configRecyclerView = Utils.findRequiredViewAsType(view, R.id.config_recycler_view, "field 'configRecyclerView'", RecyclerView.class);
    }

    @Override
    @UiThread
    public void unbind() {
    }
}
