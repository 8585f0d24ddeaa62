/*
 * Collects the views of the item card layout into one object with typed, final references. inflate
 * builds the layout and forwards its root to bind; bind can also be called directly on a root
 * inflated elsewhere. bind resolves ten children by id, stops at the first one absent, and throws
 * with that id's resource name, so a returned instance never holds a null view. The root is cast
 * to ConstraintLayout and exposed through getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

public final class ItemCardBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ConstraintLayout container;
    public final TextView title;
    public final TextView subtitle;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    /**
     * Typed as plain View, so bind stores whatever class the divider id resolves to without any
     * cast.
     */
    public final View divider;
    private final ConstraintLayout rootView;

    private ItemCardBinding(ConstraintLayout rootView, ImageView icon1, ImageView icon2,
            ImageView icon3, ConstraintLayout container, TextView title, TextView subtitle,
            TextView label1, TextView label2, TextView label3, View divider) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.divider = divider;
    }

    public static ItemCardBinding bind(View view) {
        int viewId;

        // Lookups run top to bottom, and viewId is overwritten just before each one; after a break
        // it therefore holds the id that failed, e.g. R.id.label2 when icon1 through label1 were
        // all found.
        missingId: {
            viewId = R.id.icon1;
            ImageView icon1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon1);
            if (icon1 == null) break missingId;

            viewId = R.id.icon2;
            ImageView icon2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon2);
            if (icon2 == null) break missingId;

            viewId = R.id.icon3;
            ImageView icon3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon3);
            if (icon3 == null) break missingId;

            viewId = R.id.container;
            ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.container);
            if (container == null) break missingId;

            viewId = R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
            if (title == null) break missingId;

            viewId = R.id.subtitle;
            TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subtitle);
            if (subtitle == null) break missingId;

            viewId = R.id.label1;
            TextView label1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.label1);
            if (label1 == null) break missingId;

            viewId = R.id.label2;
            TextView label2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.label2);
            if (label2 == null) break missingId;

            viewId = R.id.label3;
            TextView label3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.label3);
            if (label3 == null) break missingId;

            viewId = R.id.divider;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.divider);
            if (divider == null) break missingId;

            // Only reached after all ten lookups succeeded; the root must itself be a
            // ConstraintLayout or the cast throws ClassCastException.
            return new ItemCardBinding((ConstraintLayout) view, icon1, icon2, icon3, container, title, subtitle, label1, label2, label3, divider);
        }

        // getResourceName turns the numeric id into its package, type and entry name, so the
        // message shows a readable resource name instead of a bare integer.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }

    public static ItemCardBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the root's
        // own layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is handled here instead of by the inflater, because inflating with attach
        // set returns the parent, while bind needs the card's root; a true flag requires a
        // non-null parent.
        View view = inflater.inflate(R.layout.item_card, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
