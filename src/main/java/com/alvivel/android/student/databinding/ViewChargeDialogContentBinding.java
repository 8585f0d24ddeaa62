/*
 * Holds the four text views of the view_charge_dialog_content layout under its LinearLayout root:
 * two titles and two item titles, each with a subtitle variant. inflate produces the tree and
 * passes its root to bind. bind fetches the children in the alphabetical order of their fields. It
 * either returns a fully populated binding or throws, so callers never see a partial one.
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

public final class ViewChargeDialogContentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView contentItemSubTitle;

    public final TextView contentItemTitle;

    public final TextView contentSubTitle;

    public final TextView contentTitle;

    public static ViewChargeDialogContentBinding inflate(final LayoutInflater inflater) {
        // Shortcut that inflates with no parent and no attaching, the same as calling the
        // three-argument form with null and false.
        return inflate(inflater, null, false);
    }

    public static ViewChargeDialogContentBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // The false here is fixed. attachToParent is honoured by the addView below, which needs a
        // non-null parent.
        final View root = inflater.inflate(R.layout.view_charge_dialog_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ViewChargeDialogContentBinding(final LinearLayout rootView,
                                         final TextView contentItemSubTitle,
                                         final TextView contentItemTitle,
                                         final TextView contentSubTitle,
                                         final TextView contentTitle
                                         ) {
        this.rootView = rootView;
        this.contentItemSubTitle = contentItemSubTitle;
        this.contentItemTitle = contentItemTitle;
        this.contentSubTitle = contentSubTitle;
        this.contentTitle = contentTitle;
    }

    /**
     * The same rootView is used both for the child searches and for getResources. A root with none
     * of the IDs therefore reports content_item_sub_title, the first one tried.
     */
    public static ViewChargeDialogContentBinding bind(final View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.content_item_sub_title;
            final TextView contentItemSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (contentItemSubTitle == null) {
                break missingId;
            }

            id = R.id.content_item_title;
            final TextView contentItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (contentItemTitle == null) {
                break missingId;
            }

            id = R.id.content_sub_title;
            final TextView contentSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (contentSubTitle == null) {
                break missingId;
            }

            id = R.id.content_title;
            final TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
            if (contentTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws. Each child takes its type from
            // the variable it is assigned to, so a child of another class fails at that assignment
            // instead.
            return new ViewChargeDialogContentBinding((LinearLayout) rootView, contentItemSubTitle, contentItemTitle, contentSubTitle, contentTitle);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
