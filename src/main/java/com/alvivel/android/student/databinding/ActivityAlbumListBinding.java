/*
 * Binds the activity_album_list layout: a FrameLayout root with a PtrClassicLayout and an
 * Alo7RecyclerView. The inflate overloads hand the inflated root to bind. bind finds both children
 * by ID and returns them together with the root, or throws a NullPointerException naming whichever
 * child is missing first.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public final class ActivityAlbumListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Alo7RecyclerView albumRecyclerView;

    @NonNull
    public final PtrClassicLayout ptrLayout;

    private ActivityAlbumListBinding(@NonNull FrameLayout rootView,
        @NonNull Alo7RecyclerView albumRecyclerView, @NonNull PtrClassicLayout ptrLayout) {
        this.rootView = rootView;
        this.albumRecyclerView = albumRecyclerView;
        this.ptrLayout = ptrLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind needs.
        // Attaching, if asked for, follows through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_album_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // album_recycler_view is checked before ptr_layout. If both are absent, only
        // album_recycler_view is reported.
        missingId: {
            id = R.id.album_recycler_view;
            Alo7RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (albumRecyclerView == null) {
                break missingId;
            }

            id = R.id.ptr_layout;
            PtrClassicLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
            if (ptrLayout == null) {
                break missingId;
            }

            // Requires a FrameLayout root; any other root type throws ClassCastException here.
            return new ActivityAlbumListBinding((FrameLayout) rootView, albumRecyclerView,
                ptrLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
