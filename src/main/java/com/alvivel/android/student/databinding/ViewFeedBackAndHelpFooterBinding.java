/*
 * Wraps the view_feed_back_and_help_footer layout: a ConstraintLayout root with one required text
 * view, footer_view. inflate creates the view, adds it to a parent only on request, and always
 * finishes in bind. bind checks that the child exists and builds the binding.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewFeedBackAndHelpFooterBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView footerView;

    public static ViewFeedBackAndHelpFooterBinding inflate(final LayoutInflater inflater) {
        // Detached inflation: the returned root has no parent until the caller adds it.
        return inflate(inflater, null, false);
    }

    public static ViewFeedBackAndHelpFooterBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Passing parent lets the inflater size the root from parent's layout parameters. A null
        // parent with attachToParent set to true fails at addView.
        final View root = inflater.inflate(R.layout.view_feed_back_and_help_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ViewFeedBackAndHelpFooterBinding(final ConstraintLayout rootView,
                                           final TextView footerView) {
        this.rootView = rootView;
        this.footerView = footerView;
    }

    public static ViewFeedBackAndHelpFooterBinding bind(final View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.footer_view;
            final TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // Only reached once footerView was found. A root that is not a ConstraintLayout fails
            // this cast.
            return new ViewFeedBackAndHelpFooterBinding((ConstraintLayout) rootView, footerView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
