/*
 * Gives typed access to the views of the video_brief_info layout. inflate builds the view tree and
 * hands its root to bind. bind looks up the two required text views by ID and wraps them, together
 * with the root, in one instance whose fields never change. bind can also be called alone on a
 * view that is already inflated. A missing child ends in a NullPointerException that names its
 * resource ID. A root that is not a LinearLayout fails the cast in bind.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoBriefInfoBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView introductionTitle;

    public final TextView introductionTitleExtra;

    /**
     * Not looked up by ID: bind assigns the root itself here, so this field and getRoot return the
     * same LinearLayout.
     */
    public final LinearLayout videoBriefInfo;

    public static VideoBriefInfoBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoBriefInfoBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use parent for layout
        // parameters without adding the view. The explicit addView below then attaches it, so
        // parent must be non-null whenever attachToParent is true.
        final View root = inflater.inflate(R.layout.video_brief_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private VideoBriefInfoBinding(final LinearLayout rootView,
                                final TextView introductionTitle,
                                final TextView introductionTitleExtra,
                                final LinearLayout videoBriefInfo
                                ) {
        this.rootView = rootView;
        this.introductionTitle = introductionTitle;
        this.introductionTitleExtra = introductionTitleExtra;
        this.videoBriefInfo = videoBriefInfo;
    }

    public static VideoBriefInfoBinding bind(final View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.introduction_title;
            final TextView introductionTitle = ViewBindings.findChildViewById(rootView, id);
            if (introductionTitle == null) {
                break missingId;
            }

            id = R.id.introduction_title_extra;
            final TextView introductionTitleExtra = ViewBindings.findChildViewById(rootView, id);
            if (introductionTitleExtra == null) {
                break missingId;
            }

            final LinearLayout videoBriefInfo = (LinearLayout) rootView;
            return new VideoBriefInfoBinding((LinearLayout) rootView, introductionTitle, introductionTitleExtra, videoBriefInfo);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
