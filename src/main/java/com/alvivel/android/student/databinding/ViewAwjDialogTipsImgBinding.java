/*
 * Binds the view_awj_dialog_tips_img layout, whose ConstraintLayout root carries a single required
 * image view, tips_img_cover. inflate creates the tree, adds it to a parent only on request, and
 * then delegates to bind. bind is the only place an instance is made.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAwjDialogTipsImgBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView tipsImgCover;

    public static ViewAwjDialogTipsImgBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewAwjDialogTipsImgBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // The inflater gets parent only for layout parameters. Attaching is left to the addView
        // call, so bind always receives the layout's own root, not the parent.
        final View root = inflater.inflate(R.layout.view_awj_dialog_tips_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ViewAwjDialogTipsImgBinding(final ConstraintLayout rootView,
                                      final ImageView tipsImgCover
                                      ) {
        this.rootView = rootView;
        this.tipsImgCover = tipsImgCover;
    }

    public static ViewAwjDialogTipsImgBinding bind(final View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.tips_img_cover;
            final ImageView tipsImgCover = ViewBindings.findChildViewById(rootView, id);
            if (tipsImgCover == null) {
                break missingId;
            }

            // Reached only when tipsImgCover is non-null. A root of any other type fails this cast
            // with ClassCastException.
            return new ViewAwjDialogTipsImgBinding((ConstraintLayout) rootView, tipsImgCover);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
