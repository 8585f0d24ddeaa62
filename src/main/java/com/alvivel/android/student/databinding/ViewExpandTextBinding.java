/*
 * Binds the view_expand_text layout, which holds an expand indicator and the expanding text, into
 * a parent the caller supplies. There is no way to inflate it detached: the layout is inflated
 * straight into the parent, and that parent is then handed to bind as the root.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewExpandTextBinding implements ViewBinding {
    /**
     * Typed as plain View because it is the caller's parent or the view passed to bind, not a view
     * of this layout.
     */
    private final View rootView;

    public final TextView expandIndicator;

    public final TextView expandText;

    private ViewExpandTextBinding(final View rootView, final TextView expandIndicator,
                                final TextView expandText) {
        this.rootView = rootView;
        this.expandIndicator = expandIndicator;
        this.expandText = expandText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewExpandTextBinding bind(final View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.expand_indicator;
            final TextView expandIndicator = ViewBindings.findChildViewById(rootView, id);
            if (expandIndicator == null) {
                break missingId;
            }

            id = R.id.expand_text;
            final TextView expandText = ViewBindings.findChildViewById(rootView, id);
            if (expandText == null) {
                break missingId;
            }

            return new ViewExpandTextBinding(rootView, expandIndicator, expandText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewExpandTextBinding inflate(final LayoutInflater inflater,
                                                final ViewGroup parent) {
        // Checked up front because the two-argument inflate attaches into parent and bind then
        // searches it. A null parent would leave nothing to attach to.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_expand_text, parent);
        // parent, now holding the inflated views, is the root passed to bind, so getRoot returns
        // parent.
        return bind(parent);
    }
}
