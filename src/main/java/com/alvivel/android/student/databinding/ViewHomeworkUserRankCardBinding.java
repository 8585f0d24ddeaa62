/*
 * Binds the view_homework_user_rank_card layout. Its ConstraintLayout root holds a top icon, a
 * divider, a notice text and an inner ConstraintLayout container. It also holds three parallel
 * groups for first, second and third place, each made of a RelativeLayout container, a frame
 * image, a name text and an AvatarView. inflate builds the tree and passes its root to bind, which
 * resolves all sixteen children by ID before the private constructor stores them. Every public
 * field is therefore non-null once a binding exists, and any absent child aborts with a
 * NullPointerException naming that ID.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHomeworkUserRankCardBinding implements ViewBinding {
    /**
     * The outer layout root. It is distinct from rankViewContainer, which bind finds as a child by
     * its own ID.
     */
    private final ConstraintLayout rootView;

    public final ImageView rankCardTopIcon;

    public final View rankDivider;

    public final ImageView rankFirstFrame;

    public final TextView rankFirstName;

    /**
     * AvatarView comes from com.alvivel.android.library.view. bind requires the view under
     * rank_first_view to be assignable to it.
     */
    public final AvatarView rankFirstView;

    /**
     * One of three parallel place groups. The second and third groups below repeat the same four
     * kinds of view.
     */
    public final RelativeLayout rankFirstViewContainer;

    public final TextView rankNoticeView;

    public final ImageView rankSecondFrame;

    public final TextView rankSecondName;

    public final AvatarView rankSecondView;

    public final RelativeLayout rankSecondViewContainer;

    public final ImageView rankThirdFrame;

    public final TextView rankThirdName;

    public final AvatarView rankThirdView;

    public final RelativeLayout rankThirdViewContainer;

    /**
     * A nested ConstraintLayout inside the root, looked up by ID like the other children rather
     * than cast from rootView.
     */
    public final ConstraintLayout rankViewContainer;

    public static ViewHomeworkUserRankCardBinding inflate(final LayoutInflater inflater) {
        // Inflates with no parent and leaves the card detached, so its root gets no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    public static ViewHomeworkUserRankCardBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Attaching is done by hand below rather than by the inflater. The View passed to bind is
        // therefore always the card's own root, so the cast in bind can succeed. Setting
        // attachToParent to true needs a non-null parent.
        final View root = inflater.inflate(R.layout.view_homework_user_rank_card, parent, false);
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
     * Parameter order matches the field order and the argument order in bind. Many parameters
     * share types, so swapping two same-typed arguments here would still compile but would mix up
     * the places.
     */
    private ViewHomeworkUserRankCardBinding(final ConstraintLayout rootView,
                                          final ImageView rankCardTopIcon,
                                          final View rankDivider,
                                          final ImageView rankFirstFrame,
                                          final TextView rankFirstName,
                                          final AvatarView rankFirstView,
                                          final RelativeLayout rankFirstViewContainer,
                                          final TextView rankNoticeView,
                                          final ImageView rankSecondFrame,
                                          final TextView rankSecondName,
                                          final AvatarView rankSecondView,
                                          final RelativeLayout rankSecondViewContainer,
                                          final ImageView rankThirdFrame,
                                          final TextView rankThirdName,
                                          final AvatarView rankThirdView,
                                          final RelativeLayout rankThirdViewContainer,
                                          final ConstraintLayout rankViewContainer) {
        this.rootView = rootView;
        this.rankCardTopIcon = rankCardTopIcon;
        this.rankDivider = rankDivider;
        this.rankFirstFrame = rankFirstFrame;
        this.rankFirstName = rankFirstName;
        this.rankFirstView = rankFirstView;
        this.rankFirstViewContainer = rankFirstViewContainer;
        this.rankNoticeView = rankNoticeView;
        this.rankSecondFrame = rankSecondFrame;
        this.rankSecondName = rankSecondName;
        this.rankSecondView = rankSecondView;
        this.rankSecondViewContainer = rankSecondViewContainer;
        this.rankThirdFrame = rankThirdFrame;
        this.rankThirdName = rankThirdName;
        this.rankThirdView = rankThirdView;
        this.rankThirdViewContainer = rankThirdViewContainer;
        this.rankViewContainer = rankViewContainer;
    }

    /**
     * Sixteen lookups run in a fixed order. For example, if rank_second_name and rank_third_view
     * are both missing, the eight checks before rank_second_name pass, that check breaks out, and
     * the message names rank_second_name; the rest are never searched.
     */
    public static ViewHomeworkUserRankCardBinding bind(final View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.rank_card_top_icon;
            final ImageView rankCardTopIcon = ViewBindings.findChildViewById(rootView, id);
            if (rankCardTopIcon == null) {
                break missingId;
            }

            id = R.id.rank_divider;
            final View rankDivider = ViewBindings.findChildViewById(rootView, id);
            if (rankDivider == null) {
                break missingId;
            }

            id = R.id.rank_first_frame;
            final ImageView rankFirstFrame = ViewBindings.findChildViewById(rootView, id);
            if (rankFirstFrame == null) {
                break missingId;
            }

            id = R.id.rank_first_name;
            final TextView rankFirstName = ViewBindings.findChildViewById(rootView, id);
            if (rankFirstName == null) {
                break missingId;
            }

            id = R.id.rank_first_view;
            final AvatarView rankFirstView = ViewBindings.findChildViewById(rootView, id);
            if (rankFirstView == null) {
                break missingId;
            }

            id = R.id.rank_first_view_container;
            final RelativeLayout rankFirstViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (rankFirstViewContainer == null) {
                break missingId;
            }

            // Checked between the first-place and second-place groups, so a missing notice view is
            // reported before any second-place or third-place view is searched.
            id = R.id.rank_notice_view;
            final TextView rankNoticeView = ViewBindings.findChildViewById(rootView, id);
            if (rankNoticeView == null) {
                break missingId;
            }

            id = R.id.rank_second_frame;
            final ImageView rankSecondFrame = ViewBindings.findChildViewById(rootView, id);
            if (rankSecondFrame == null) {
                break missingId;
            }

            id = R.id.rank_second_name;
            final TextView rankSecondName = ViewBindings.findChildViewById(rootView, id);
            if (rankSecondName == null) {
                break missingId;
            }

            id = R.id.rank_second_view;
            final AvatarView rankSecondView = ViewBindings.findChildViewById(rootView, id);
            if (rankSecondView == null) {
                break missingId;
            }

            id = R.id.rank_second_view_container;
            final RelativeLayout rankSecondViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (rankSecondViewContainer == null) {
                break missingId;
            }

            id = R.id.rank_third_frame;
            final ImageView rankThirdFrame = ViewBindings.findChildViewById(rootView, id);
            if (rankThirdFrame == null) {
                break missingId;
            }

            id = R.id.rank_third_name;
            final TextView rankThirdName = ViewBindings.findChildViewById(rootView, id);
            if (rankThirdName == null) {
                break missingId;
            }

            id = R.id.rank_third_view;
            final AvatarView rankThirdView = ViewBindings.findChildViewById(rootView, id);
            if (rankThirdView == null) {
                break missingId;
            }

            id = R.id.rank_third_view_container;
            final RelativeLayout rankThirdViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (rankThirdViewContainer == null) {
                break missingId;
            }

            // The last check. Only after it succeeds is the root cast and the binding built.
            id = R.id.rank_view_container;
            final ConstraintLayout rankViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (rankViewContainer == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout or this cast throws ClassCastException,
            // even though every child was found.
            return new ViewHomeworkUserRankCardBinding((ConstraintLayout) rootView, rankCardTopIcon, rankDivider, rankFirstFrame, rankFirstName, rankFirstView, rankFirstViewContainer, rankNoticeView, rankSecondFrame, rankSecondName, rankSecondView, rankSecondViewContainer, rankThirdFrame, rankThirdName, rankThirdView, rankThirdViewContainer, rankViewContainer);
        }
        // id holds the last value assigned before the break, which is always the ID whose lookup
        // returned null.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
