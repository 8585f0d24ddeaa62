package com.alvivel.android.library.activity;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Lets the app bar of a title screen be dragged only while the screen allows it to expand
 * (AbsTitleCompatActivity.isAppbarExpandable).
 */
public class AppbarDragCallback extends AppBarLayout.Behavior.DragCallback {

    private final AbsTitleCompatActivity activity;

    public AppbarDragCallback(AbsTitleCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        return activity.isAppbarExpandable();
    }
}
