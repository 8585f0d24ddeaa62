/*
 * Gives typed access to the view_feed_back_vote layout: a title plus two text views,
 * vote_inuse_view and vote_unuse_view, under a ConstraintLayout root. Instances come only from
 * bind, which runs after inflate or on a view the caller already has. bind checks each child in
 * turn and returns only when all three exist.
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

public final class ViewFeedBackVoteBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView voteInuseView;

    public final TextView voteTitle;

    public final TextView voteUnuseView;

    public static ViewFeedBackVoteBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewFeedBackVoteBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.view_feed_back_vote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private and reached only from bind, so none of the three text views stored here is ever
     * null.
     */
    private ViewFeedBackVoteBinding(final ConstraintLayout rootView,
                                  final TextView voteInuseView,
                                  final TextView voteTitle,
                                  final TextView voteUnuseView
                                  ) {
        this.rootView = rootView;
        this.voteInuseView = voteInuseView;
        this.voteTitle = voteTitle;
        this.voteUnuseView = voteUnuseView;
    }

    /**
     * Checks run vote_inuse_view, then vote_title, then vote_unuse_view. If, say, vote_title is
     * missing, id still holds its value at the break and the message names it, while
     * vote_unuse_view is never looked up.
     */
    public static ViewFeedBackVoteBinding bind(final View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.vote_inuse_view;
            final TextView voteInuseView = ViewBindings.findChildViewById(rootView, id);
            if (voteInuseView == null) {
                break missingId;
            }

            id = R.id.vote_title;
            final TextView voteTitle = ViewBindings.findChildViewById(rootView, id);
            if (voteTitle == null) {
                break missingId;
            }

            id = R.id.vote_unuse_view;
            final TextView voteUnuseView = ViewBindings.findChildViewById(rootView, id);
            if (voteUnuseView == null) {
                break missingId;
            }

            return new ViewFeedBackVoteBinding((ConstraintLayout) rootView, voteInuseView, voteTitle, voteUnuseView);
        }
        // id is always set before any break, so this reads the ID of the view that failed.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
