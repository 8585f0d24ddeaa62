/*
 * Wraps the video_item layout, whose RelativeLayout root holds a cover frame and image, a for-sale
 * image, a play icon, a count text, a name text, a divider and a mask view. inflate creates the
 * tree and always goes through bind. bind fetches all eight children by ID in a fixed order before
 * calling the private constructor, so a returned binding never holds a null view. The
 * single-argument inflate leaves the view unattached, so the caller must add it to a container.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final FrameLayout flItemCover;

    public final View itemDivider;

    public final ImageView ivForSale;

    public final ImageView ivItemCover;

    public final ImageView playIcon;

    public final TextView tvItemCount;

    public final TextView tvItemName;

    public final View viewMask;

    public static VideoItemBinding inflate(final LayoutInflater inflater) {
        // With no parent, the inflater has no container to take layout parameters from, and the
        // view is left detached.
        return inflate(inflater, null, false);
    }

    public static VideoItemBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Setting attachToParent to true with a null parent fails at addView, so pass a parent
        // whenever attaching.
        final View root = inflater.inflate(R.layout.video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so bind is the only way to build an instance, and each argument has already passed
     * its null check.
     */
    private VideoItemBinding(final RelativeLayout rootView,
                           final FrameLayout flItemCover,
                           final View itemDivider,
                           final ImageView ivForSale,
                           final ImageView ivItemCover,
                           final ImageView playIcon,
                           final TextView tvItemCount,
                           final TextView tvItemName,
                           final View viewMask
                           ) {
        this.rootView = rootView;
        this.flItemCover = flItemCover;
        this.itemDivider = itemDivider;
        this.ivForSale = ivForSale;
        this.ivItemCover = ivItemCover;
        this.playIcon = playIcon;
        this.tvItemCount = tvItemCount;
        this.tvItemName = tvItemName;
        this.viewMask = viewMask;
    }

    /**
     * Lookups run in field order and stop at the first null. For example, if both tv_item_count
     * and view_mask are absent, the exception names tv_item_count, because its check comes first
     * and view_mask is never searched.
     */
    public static VideoItemBinding bind(final View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.flItemCover;
            final FrameLayout flItemCover = ViewBindings.findChildViewById(rootView, id);
            if (flItemCover == null) {
                break missingId;
            }

            id = R.id.item_divider;
            final View itemDivider = ViewBindings.findChildViewById(rootView, id);
            if (itemDivider == null) {
                break missingId;
            }

            id = R.id.iv_for_sale;
            final ImageView ivForSale = ViewBindings.findChildViewById(rootView, id);
            if (ivForSale == null) {
                break missingId;
            }

            id = R.id.ivItemCover;
            final ImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
            if (ivItemCover == null) {
                break missingId;
            }

            id = R.id.play_icon;
            final ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.tv_item_count;
            final TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCount == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            final TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            id = R.id.view_mask;
            final View viewMask = ViewBindings.findChildViewById(rootView, id);
            if (viewMask == null) {
                break missingId;
            }

            // When the root is not a RelativeLayout, this cast throws ClassCastException rather
            // than the NullPointerException below. It runs only after every child was found.
            return new VideoItemBinding((RelativeLayout) rootView, flItemCover, itemDivider, ivForSale, ivItemCover, playIcon, tvItemCount, tvItemName, viewMask);
        }
        // getResourceName turns the stored int ID into its package:type/name form, so the message
        // names the missing view.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
